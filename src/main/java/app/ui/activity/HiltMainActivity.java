package app.ui.activity;

import com.vellavia.pritavel.ui.activity.BaseActivity;
import com.vellavia.pritavel.ui.activity.MainActivity;

public abstract class HiltMainActivity extends BaseActivity {
    public boolean injected3 = false;

    public HiltMainActivity() {
        addOnContextAvailableListener(new MainInjectorListener(this));
    }

    /**
     * The base listener, registered first, also ends up here through this override. injected3
     * stops a second run.
     */
    @Override
    public final void inject() {
        if (!this.injected3) {
            this.injected3 = true;
            MainActivityInjector injector = (MainActivityInjector) generatedComponent();
            MainActivity mainActivity = (MainActivity) this;
            injector.injectMainActivity();
        }
    }
}
