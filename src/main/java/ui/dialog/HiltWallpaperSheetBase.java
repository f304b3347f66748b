/*
 * Base bottom sheet that connects the set-wallpaper sheet to Hilt. It creates a
 * FragmentComponentManager when first asked and wraps the sheet's context and layout inflater
 * through it. It performs member injection once, whichever onAttach overload runs first.
 * ensureContext() keeps the wrapped context that getContext() returns, and both attach paths fill
 * it. The attach code casts this to SetWallpaperDialogFragment, so that is the only subclass it
 * accepts.
 */
package ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vellavia.pritavel.ui.dialog.SetWallpaperDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltWallpaperSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile keeps the lazily created manager visible and fully built across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Checks for null twice, once outside and once inside componentLock, so only the first caller
     * constructs the manager and later calls avoid the lock.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ContextWrapper contextWrapper;

    /**
     * The wrapper is made from the host context only once and stays cached, because nothing here
     * clears it.
     */
    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException on a reattach to a different activity, which would
        // otherwise keep the old wrapper.
        Preconditions.checkState((wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // Members injection runs only on the first attach
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException when the component lacks the
            // SetWallpaperDialogFragmentInjector type.
            SetWallpaperDialogFragmentInjector component = (SetWallpaperDialogFragmentInjector) generatedComponent();
            SetWallpaperDialogFragment fragment = (SetWallpaperDialogFragment) this;
            component.injectSetWallpaperDialogFragment();
        }
    }

    /**
     * Wraps a fresh copy of the host inflater on each call, so inflated views use Hilt's context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                super.onGetLayoutInflater(savedInstanceState), this));
    }

    /**
     * Shares the injected flag with the Activity overload, but has no activity-mismatch check.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Members injection runs only on the first attach
        if (!injected) {
            injected = true;
            SetWallpaperDialogFragmentInjector component = (SetWallpaperDialogFragmentInjector) generatedComponent();
            SetWallpaperDialogFragment fragment = (SetWallpaperDialogFragment) this;
            component.injectSetWallpaperDialogFragment();
        }
    }

    /**
     * Null only when neither a host context nor a cached wrapper exists; otherwise the cached
     * wrapper is returned.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped by Hilt's factory for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
