package app.ui.activity;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vellavia.pritavel.ui.activity.MainActivity;
import com.vellavia.pritavel.ui.dialog.UnlockPremiumDialogFragment;
import com.vellavia.pritavel.ui.home.about.AboutFragment;

import app.ext.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves two drawer items and picks the action by actionType. In both cases the drawer
 * closes after the action starts.
 */
public final class PremiumSocialMenuListener implements MenuItem.OnMenuItemClickListener {

    /* 0 opens the premium dialog, any other value opens Instagram. */
    public final int actionType;

    public final MainActivity activity;

    public final DrawerLayout drawerLayout;

    public PremiumSocialMenuListener(MainActivity mainActivity, DrawerLayout layout, int type) {
        this.actionType = type;
        this.activity = mainActivity;
        this.drawerLayout = layout;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.actionType) {
            case 0:
                MainActivity mainActivity = this.activity;
                DrawerLayout drawerLayout = this.drawerLayout;
                int initialValue = MainActivity.INITIAL_VALUE;
                // These checks throw if the activity or drawer reference is null, before any
                // dialog or link is opened.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(drawerLayout, "$drawerLayout");
                UnlockPremiumDialogFragment.Companion companion = UnlockPremiumDialogFragment.Companion;
                // Shown through the activity's fragment manager under the dialog's own TAG.
                new UnlockPremiumDialogFragment().show(mainActivity.getSupportFragmentManager(), UnlockPremiumDialogFragment.TAG);
                drawerLayout.close();
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                DrawerLayout drawerLayout2 = this.drawerLayout;
                int initialValue2 = MainActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                Intrinsics.checkNotNullParameter(drawerLayout2, "$drawerLayout");
                AppExtensionsKt.openSocialLink(mainActivity2, AboutFragment.SocialType.INSTAGRAM);
                drawerLayout2.close();
                break;
        }
        // Returning true marks the click as handled, so no other handler receives it.
        return true;
    }
}
