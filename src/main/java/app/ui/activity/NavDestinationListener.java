/*
 * Keeps MainActivity's toolbar in step with navigation. On each destination change it picks the up
 * indicator and tells the activity whether the destination is one of three listed screens or
 * another screen. It then sets the collapsing toolbar title to the destination's label. The action
 * bar is optional here, but the binding must already be set.
 */
package app.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.collections.CollectionsKt;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.activity.MainActivity;

import com.vellavia.pritavel.databinding.MainBinding;

import extensions.ActivityExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        int destinationId = navDestination.getId();
        // The menu icon is the default; four destinations swap it for a back arrow. For example,
        // entering donationFragment shows the arrow, while nav_profile keeps the menu icon.
        int indicator = R.drawable.ic_ic_actions_menu;
        switch (destinationId) {
            case R.id.categoryWallpaperFragment:
            case R.id.donationFragment:
            case R.id.modelWallpaperFragment:
            case R.id.userDataFragment:
                indicator = R.drawable.ic_arrows_left;
                ActionBar supportActionBar = activity.getSupportActionBar();
                // Without a support action bar the indicator is skipped and the rest of the method
                // still runs.
                if (supportActionBar != null) {
                    supportActionBar.setHomeAsUpIndicator(indicator);
                    break;
                }
                break;
            default:
                ActionBar supportActionBar2 = activity.getSupportActionBar();
                if (supportActionBar2 != null) {
                    supportActionBar2.setHomeAsUpIndicator(indicator);
                    break;
                }
                break;
        }
        // The id is read again here, separately from the indicator choice above.
        int currentId = navDestination.getId();
        // Profile, settings and about are handled differently from the other screens.
        if (CollectionsKt.listOf(new Integer[]{R.id.nav_profile, R.id.nav_setting, R.id.nav_about}).contains(currentId)) {
            ActivityExtensionsKt.onTopLevelScreen(activity);
        } else {
            ActivityExtensionsKt.onInnerScreen(activity);
        }
        MainBinding binding = activity.binding;
        // If binding was never set, the else branch throws the uninitialized-property exception;
        // that call always throws, so the throw after it is never reached.
        if (binding != null) {
            binding.appBar.collapsingToolbar.setTitle(navDestination.getLabel());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public NavDestinationListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
