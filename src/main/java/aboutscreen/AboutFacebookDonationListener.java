/*
 * Handles two about-screen buttons with one class, branching on the action fixed at construction:
 * 0 opens the Facebook link through the app extension, and any other value navigates within the
 * fragment's navigation graph.
 */
package aboutscreen;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.home.about.AboutFragment;

import app.ext.AppExtensionsKt;

/**
 * Action 0 opens the Facebook page; action 1 opens the donation screen.
 */
public final class AboutFacebookDonationListener implements View.OnClickListener {
    public final AboutFragment fragment;
    public final int action;

    public AboutFacebookDonationListener(AboutFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Only 0 is tested, so every other action value, not just 1, navigates to the donation
        // destination.
        if (action == 0) {
            AppExtensionsKt.openSocialLink(fragment.requireContext(), AboutFragment.SocialType.FACEBOOK);
        } else {
            NavHostFragment.findNavController(fragment).navigate(R.id.donationFragment);
        }
    }
}
