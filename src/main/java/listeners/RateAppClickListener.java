/*
 * Keeps a fragment and an action code. The click does something only for code 4, passing the
 * fragment's context to openPlayStore.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ext.AppExtensionsKt;

/**
 * Click actions shared by screens; action 4 opens the app's store page.
 */
public final class RateAppClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int action;

    public RateAppClickListener(Fragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 4) {
            // requireContext throws if the fragment is detached when the click arrives.
            AppExtensionsKt.openPlayStore(fragment.requireContext());
        }
    }
}
