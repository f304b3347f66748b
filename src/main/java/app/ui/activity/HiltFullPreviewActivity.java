package app.ui.activity;

import com.vellavia.pritavel.ui.activity.BaseActivity;
import com.vellavia.pritavel.ui.activity.FullPreviewActivity;

/**
 * Adds a second listener after the base one. The base listener already reaches this override, so
 * the second one usually finds injected2 set.
 */
public abstract class HiltFullPreviewActivity extends BaseActivity {
    public boolean injected2 = false;

    public HiltFullPreviewActivity() {
        addOnContextAvailableListener(new FullPreviewInjectorListener(this));
    }

    @Override
    public final void inject() {
        if (!this.injected2) {
            this.injected2 = true;
            FullPreviewActivityInjector injector = (FullPreviewActivityInjector) generatedComponent();
            FullPreviewActivity fullPreviewActivity = (FullPreviewActivity) this;
            injector.injectFullPreviewActivity();
        }
    }
}
