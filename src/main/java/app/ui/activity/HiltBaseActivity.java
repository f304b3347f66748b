/*
 * Base activity that lazily builds a Hilt activity component and injects into itself once a
 * context becomes available. The constructor registers a ContextAvailableListener, which calls
 * inject(). inject() fetches the component through generatedComponent() and calls
 * injectBaseActivity, guarded by the injected flag so repeat calls do nothing. A subclass that
 * overrides inject() gets its own version called by that same listener instead.
 */
package app.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vellavia.pritavel.ui.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is fetched first because Hilt's factory is built around it.
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Hilt's factory wraps the default one, so view models get their constructor arguments.
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            BaseActivityInjector injector = (BaseActivityInjector) generatedComponent();
            BaseActivity baseActivity = (BaseActivity) this;
            injector.injectBaseActivity();
        }
    }
}
