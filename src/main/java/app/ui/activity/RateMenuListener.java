/*
 * Click handler for a menu item in the main activity's drawer that hands off to the Play Store
 * helper and then dismisses the drawer.
 */
package app.ui.activity;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vellavia.pritavel.ui.activity.MainActivity;

import app.ext.AppExtensionsKt;


/**
 * Calls openPlayStore with the activity, then closes the drawer. It returns true so the click
 * counts as handled.
 */
public final class RateMenuListener implements MenuItem.OnMenuItemClickListener {

    /**
     * Both references are kept for the listener's whole life and used on every click.
     */
    public final MainActivity activity;

    public final DrawerLayout drawerLayout;

    public RateMenuListener(MainActivity mainActivity, DrawerLayout layout) {
        activity = mainActivity;
        drawerLayout = layout;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AppExtensionsKt.openPlayStore(activity);
        drawerLayout.close();
        return true;
    }
}
