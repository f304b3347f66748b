package customise;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.k_2;
import androidx.lifecycle.ViewModelProvider;

import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import utils.AppUtils;

import viewmodels.ViewModelFactories;

/**
 * Hilt base for CustomiseWallpaperFragment: builds the component lazily, wraps the context and
 * injects once.
 */
public abstract class BaseHiltFragment extends k_2 implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    @Override
    public final Object getComponent() {
        // Double-checked locking. The field is volatile, so other threads see a fully built
        // manager, and at most one is created.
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
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The injected flag keeps a repeated onAttach from injecting a second time.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) getComponent();
            // This cast throws if the instance is not a CustomiseWallpaperFragment, even though
            // the result is unused.
            CustomiseWallpaperFragment fragment = (CustomiseWallpaperFragment) this;
            injector.inject2();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // The wrapper is null on first attach. A later attach must come from the same activity, or
        // this check fails.
        AppUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) getComponent();
            CustomiseWallpaperFragment fragment = (CustomiseWallpaperFragment) this;
            injector.inject2();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, when there is neither a base context nor a wrapper;
        // otherwise it returns the wrapper.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the Hilt fragment context wrapper instead of
        // the plain context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed in as the fallback for the Hilt factory.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public BaseHiltFragment() {
    }

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
