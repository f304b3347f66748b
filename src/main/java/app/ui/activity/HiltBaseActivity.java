package app.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vellavia.pritavel.ui.activity.BaseActivity;

import components.ComponentProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import runtime.Intrinsics;

import viewmodel.ViewModelFactories;

import java.util.Objects;

/**
 * Subclasses must also be BaseActivity instances, because inject() casts this to BaseActivity.
 */
public abstract class HiltBaseActivity extends AppCompatActivity implements ComponentProvider {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        // Registered in the constructor so injection runs on the first context-available callback,
        // before subclass code can use injected fields.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second null check stops two threads from each creating a manager.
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
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        ViewModelFactories.FactoryProvider factoryProvider = ((ViewModelFactories.FactoryEntryPoint) Intrinsics.getEntryPoint(this, ViewModelFactories.FactoryEntryPoint.class)).getFactoryProvider();
        Objects.requireNonNull(factoryProvider);
        // Extras are null when the activity has no intent. The default factory is handed on
        // together with them.
        return factoryProvider.create(this, getIntent() != null ? getIntent().getExtras() : null, defaultViewModelProviderFactory);
    }

    public void inject() {
        // The flag limits injection to one run. Subclasses override this method with their own
        // flag, so this body runs only when it is not overridden.
        if (!this.injected) {
            this.injected = true;
            BaseActivityInjector injector = (BaseActivityInjector) generatedComponent();
            BaseActivity baseActivity = (BaseActivity) this;
            injector.injectBaseActivity();
        }
    }
}
