package app.ui.activity;

import com.vellavia.pritavel.ui.activity.BaseActivity;
import com.vellavia.pritavel.ui.activity.FullPreviewActivity;

/**
 * Adds a second listener after the base one. The base listener already reaches this override, so
 * the second one usually finds fullPreviewInjected set.
 */
public abstract class HiltFullPreviewActivity extends BaseActivity {
    public boolean fullPreviewInjected = false;

    public HiltFullPreviewActivity() {
        addOnContextAvailableListener(new FullPreviewInjectorListener(this));
    }

    @Override
    public final void inject() {
        if (!this.fullPreviewInjected) {
            this.fullPreviewInjected = true;
            FullPreviewActivityInjector injector = (FullPreviewActivityInjector) generatedComponent();
            FullPreviewActivity fullPreviewActivity = (FullPreviewActivity) this;
            injector.injectFullPreviewActivity();
        }
    }
}
