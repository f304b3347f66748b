/*
 * One listener class serves two drawer menu items, chosen by the actionType given to the
 * constructor. One item shows the premium unlock dialog and the other opens the Instagram social
 * link. Both branches close the drawer afterwards and report the click as handled.
 */
package app.ui.activity;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vellavia.pritavel.ui.activity.MainActivity;
import com.vellavia.pritavel.ui.dialog.UnlockPremiumDialogFragment;
import com.vellavia.pritavel.ui.home.about.AboutFragment;

import app.ext.AppExtensionsKt;


public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {

    /* 0 opens the premium dialog, any other value opens Instagram. */
    public final int actionType;

    public final MainActivity activity;

    public final DrawerLayout drawerLayout;

    public MenuClickListener(MainActivity mainActivity, DrawerLayout layout, int type) {
        this.actionType = type;
        this.activity = mainActivity;
        this.drawerLayout = layout;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.actionType) {
            case 0:
                // The dialog is added through the activity's support fragment manager under the
                // fragment's TAG, so the fragment manager can find it by that tag.
                new UnlockPremiumDialogFragment().show(activity.getSupportFragmentManager(), UnlockPremiumDialogFragment.TAG);
                drawerLayout.close();
                break;
            default:
                AppExtensionsKt.openSocialLink(activity, AboutFragment.SocialType.INSTAGRAM);
                drawerLayout.close();
                break;
        }
        return true;
    }
}
