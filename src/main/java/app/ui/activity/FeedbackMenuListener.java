/*
 * Handles the drawer's feedback menu item: opens a feedback email through an app extension with a
 * localized subject and an empty body, then closes the drawer.
 */
package app.ui.activity;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.activity.MainActivity;

import app.ext.AppExtensionsKt;


public final class FeedbackMenuListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;

    public final DrawerLayout drawerLayout;

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        String subject = activity.getString(R.string.feedback_and_bugs);
        AppExtensionsKt.sendFeedbackEmail(activity, subject, "");
        drawerLayout.close();
        // Returning true marks the click as consumed, so no further handling of it runs.
        return true;
    }

    public FeedbackMenuListener(MainActivity mainActivity, DrawerLayout layout) {
        activity = mainActivity;
        drawerLayout = layout;
    }
}
