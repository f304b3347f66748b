/*
 * Hilt-style base dialog fragment that lazily builds a component manager, wraps its context, and
 * injects itself once on first attach. Both onAttach overloads run the same wrap-then-inject
 * steps, guarded by the injected flag. The Activity overload also rejects reattachment to a
 * different activity. getContext, the layout inflater and the ViewModel factory all go through the
 * component manager instead of the plain framework versions.
 */
package customise;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContextWrapper and reused afterwards.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set before injecting, so a repeated onAttach skips injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check avoids the lock once built; the inner one stops two threads that both
        // saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext because this class's getContext calls initContextWrapper and
            // would recurse.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The cast requires the generated component to implement FragmentInjector, otherwise
            // it throws ClassCastException.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            CustomiseWallpaperFragment fragment = (CustomiseWallpaperFragment) this;
            injector.injectCustomiseWallpaperFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or the wrapper belongs to this same activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            CustomiseWallpaperFragment fragment = (CustomiseWallpaperFragment) this;
            injector.injectCustomiseWallpaperFragment();
        }
    }

    @Override
    public final Context getContext() {
        // Null only before any context exists; once wrapped, the wrapper is returned even if the
        // host context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the component-backed context instead of the raw one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public BaseHiltFragment() {
    }

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
