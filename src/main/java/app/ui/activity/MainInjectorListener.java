package app.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellavia.pritavel.ui.activity.MainActivity;

/**
 * Mirrors HiltMainActivity.inject(). The shared injected3 flag means injectMainActivity runs once,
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
        if (!hiltMainActivity.injected3) {
            hiltMainActivity.injected3 = true;
            MainActivityInjector injector = (MainActivityInjector) hiltMainActivity.generatedComponent();
            MainActivity mainActivity = (MainActivity) hiltMainActivity;
            injector.injectMainActivity();
        }
    }
}
