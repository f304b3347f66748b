package app.ui.activity;

import com.vellavia.pritavel.ui.activity.BaseActivity;
import com.vellavia.pritavel.ui.activity.MainActivity;

public abstract class HiltMainActivity extends BaseActivity {
    public boolean mainInjected = false;

    public HiltMainActivity() {
        addOnContextAvailableListener(new MainInjectorListener(this));
    }

    /**
     * The base listener, registered first, also ends up here through this override. mainInjected
     * stops a second run.
     */
    @Override
    public final void inject() {
        if (!this.mainInjected) {
            this.mainInjected = true;
            MainActivityInjector injector = (MainActivityInjector) generatedComponent();
            MainActivity mainActivity = (MainActivity) this;
            injector.injectMainActivity();
        }
    }
}
