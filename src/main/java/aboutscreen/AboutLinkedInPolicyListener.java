/*
 * Handles two about-screen buttons with one class, branching on the action fixed at construction:
 * 0 opens the LinkedIn link, and any other value opens the privacy policy URL in whatever app
 * handles ACTION_VIEW.
 */
package aboutscreen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.home.about.AboutFragment;

import app.ext.AppExtensionsKt;

/**
 * Action 0 opens the LinkedIn page; action 1 opens the privacy policy.
 */
public final class AboutLinkedInPolicyListener implements View.OnClickListener {
    public final AboutFragment fragment;
    public final int action;

    public AboutLinkedInPolicyListener(AboutFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            AppExtensionsKt.openSocialLink(fragment.requireContext(), AboutFragment.SocialType.LINKEDIN);
        } else {
            // If no installed app can view the parsed URL, startActivity throws
            // ActivityNotFoundException, and nothing in this method catches it.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacy_policy_url))));
        }
    }
}
