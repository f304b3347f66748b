/*
 * Handles two about-screen buttons with one class, branching on the action fixed at construction:
 * 0 opens the Instagram link, and any other value hands the feedback_and_bugs string to
 * sendFeedbackEmail.
 */
package aboutscreen;

import android.view.View;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.home.about.AboutFragment;

import app.ext.AppExtensionsKt;

/**
 * Action 0 opens the Instagram page; action 1 starts the bug-report e-mail.
 */
public final class AboutInstagramBugReportListener implements View.OnClickListener {
    public final AboutFragment fragment;
    public final int action;

    public AboutInstagramBugReportListener(AboutFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            AppExtensionsKt.openSocialLink(fragment.requireContext(), AboutFragment.SocialType.INSTAGRAM);
        } else {
            // requireContext() and getString() both throw IllegalStateException if the fragment is
            // no longer attached when the click arrives.
            AppExtensionsKt.sendFeedbackEmail(fragment.requireContext(), fragment.getString(R.string.feedback_and_bugs), "");
        }
    }
}
