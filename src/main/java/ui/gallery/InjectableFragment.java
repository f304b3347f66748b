/*
 * Gives a fragment base a Hilt component and a wrapped context, and injects it as a category
 * fragment the first time it attaches. The component manager is created lazily, with
 * double-checked locking on componentLock. The context wrapper is built from the base context the
 * first time it is needed. getContext, both onAttach overloads and onGetLayoutInflater hand out
 * contexts tied to a Hilt wrapper, and view models come from Hilt's fragment factory, which wraps
 * the standard one.
 */
package ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vellavia.pritavel.ui.home.category.CategoryFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment
        extends Fragment
        implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the outer null check in generatedComponent, made without the lock, see a
     * manager fully built on another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableFragment() {
    }

    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Before attach, with neither a base context nor a wrapper, this returns null as a
        // detached fragment would; otherwise the wrapper is built on first use and returned.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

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

    public final void initContextWrapper() {
        // The wrapper is built only once and then kept, so later attaches reuse the first one.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment attached again to a different activity would still hold a wrapper for the old
        // one; this throws IllegalStateException rather than reuse that stale context.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        initContextWrapper();

        if (!injected) {
            // The flag is set before injecting, so a later onAttach on the same instance does not
            // inject a second time.
            injected = true;

            CategoryFragmentInjector injectable = (CategoryFragmentInjector) generatedComponent();
            // The cast fails fast if this base is extended by another fragment type.
            CategoryFragment fragment = (CategoryFragment) this;
            injectable.injectCategoryFragment();
        }
    }

    @Override
    public void onAttach(Context context) {
        // The base Fragment can call onAttach(Activity) from here, so this flag keeps injection
        // from running twice in one attach.
        super.onAttach(context);

        initContextWrapper();

        if (!injected) {
            injected = true;

            CategoryFragmentInjector injectable = (CategoryFragmentInjector) generatedComponent();
            CategoryFragment fragment = (CategoryFragment) this;
            injectable.injectCategoryFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Wrapping the inflater's context gives views inflated by this fragment the Hilt fragment
        // context.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the view models it knows about; the default factory passed in
        // handles the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
