/*
 * Registered by HiltBaseActivity's constructor, this listener calls the activity's inject() once a
 * context is available; inject() can be overridden, so subclasses decide which injection actually
 * runs.
 */
package app.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {

    public final HiltBaseActivity activity;

    public ContextAvailableListener(HiltBaseActivity hiltBaseActivity) {
        activity = hiltBaseActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
