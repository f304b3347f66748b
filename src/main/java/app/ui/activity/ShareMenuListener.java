/*
 * Handles the drawer's share item. It builds a plain-text ACTION_SEND intent carrying a localized
 * share message and a fixed subject, launches it through a system chooser with a localized title,
 * then closes the drawer.
 */
package app.ui.activity;

import android.content.Intent;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.activity.MainActivity;

import app.ext.AppExtensionsKt;


public final class ShareMenuListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;

    public final DrawerLayout drawerLayout;

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.share_app_msg));
        intent.putExtra("android.intent.extra.SUBJECT", "WallsPy");
        // The chooser makes the user pick a target app each time instead of reusing a saved
        // default.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_via)));
        drawerLayout.close();
        return true;
    }

    public ShareMenuListener(MainActivity mainActivity, DrawerLayout layout) {
        activity = mainActivity;
        drawerLayout = layout;
    }
}
