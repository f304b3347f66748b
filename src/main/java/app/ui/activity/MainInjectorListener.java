/*
 * Registered by HiltMainActivity's constructor. When a context becomes available, it gets the
 * activity's component through generatedComponent(), casts it to MainActivityInjector and calls
 * injectMainActivity.
 */
package app.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellavia.pritavel.ui.activity.MainActivity;

/**
 * Mirrors HiltMainActivity.inject(). The shared mainInjected flag means injectMainActivity runs once,
 * whichever path reaches it first.
 */
public final class MainInjectorListener implements OnContextAvailableListener {

    public final HiltMainActivity activity;

    public MainInjectorListener(HiltMainActivity hiltMainActivity) {
        activity = hiltMainActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        HiltMainActivity hiltMainActivity = activity;
        if (!hiltMainActivity.mainInjected) {
            // The flag is set before injecting, so a call that reaches this point again during
            // injection finds it set and returns.
            hiltMainActivity.mainInjected = true;
            MainActivityInjector injector = (MainActivityInjector) hiltMainActivity.generatedComponent();
            MainActivity mainActivity = (MainActivity) hiltMainActivity;
            injector.injectMainActivity();
        }
    }
}
