package app.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellavia.pritavel.ui.activity.FullPreviewActivity;

/**
 * Does the same once-only injection as HiltFullPreviewActivity.inject(). Both share fullPreviewInjected, so
 * whichever path runs first does the work and the other finds the flag set.
 */
public final class FullPreviewInjectorListener implements OnContextAvailableListener {

    public final HiltFullPreviewActivity activity;

    public FullPreviewInjectorListener(HiltFullPreviewActivity hiltFullPreviewActivity) {
        activity = hiltFullPreviewActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        HiltFullPreviewActivity previewActivity = activity;
        if (!previewActivity.fullPreviewInjected) {
            previewActivity.fullPreviewInjected = true;
            FullPreviewActivityInjector injector = (FullPreviewActivityInjector) previewActivity.generatedComponent();
            FullPreviewActivity fullPreviewActivity = (FullPreviewActivity) previewActivity;
            injector.injectFullPreviewActivity();
        }
    }
}
