/*
 * Hilt fragment base that lazily builds one FragmentComponentManager, wraps the host context with
 * it, and injects the fragment once on its first attach. Both onAttach overloads call initContext
 * before injecting, so getContext returns the wrapper. The component is cast to FragmentInjector
 * and the instance to CategoryWallpaperFragment, so a subclass that is not a
 * CategoryWallpaperFragment fails with ClassCastException. getDefaultViewModelProviderFactory and
 * onGetLayoutInflater route the ViewModel factory and the inflater through Hilt as well.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vellavia.pritavel.ui.categorywallpaper.CategoryWallpaperFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object lock;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so the check outside the lock sees
        // a fully built manager, and the lock lets only one manager be created.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) this.componentManager = new FragmentComponentManager(this);
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only before the first attach. Once the wrapper exists it is returned even
        // if the fragment has since detached.
        if (super.getContext() == null && this.contextWrapper == null) return null;
        else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper cw = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity than the one its
        // existing wrapper resolves to. On the first attach cw is null and the check passes.
        Preconditions.checkState(cw == null || FragmentComponentManager.findActivity(cw) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        // injected is set before injecting, so a later attach through either overload does not
        // inject again.
        if (!injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector)this.generatedComponent();
            CategoryWallpaperFragment fragment = (CategoryWallpaperFragment)this;
            injector.injectCategoryWallpaperFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the Hilt-wrapped context instead of the plain
        // inflater context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector)this.generatedComponent();
            CategoryWallpaperFragment fragment = (CategoryWallpaperFragment)this;
            injector.injectCategoryWallpaperFragment();
        }
    }

    public BaseHiltFragment(int resId) {
        super(resId);
        this.lock = new Object();
        this.injected = false;
    }

    public BaseHiltFragment() {
        this.lock = new Object();
        this.injected = false;
    }
}
