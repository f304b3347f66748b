/*
 * Lazily creates one FragmentComponentManager and uses it to wrap the host context returned by
 * getContext and the layout inflater. It also routes the default ViewModel factory through Hilt.
 * Both attach callbacks build the wrapper before the component is cast to
 * LatestCategoryFragmentInjector and the instance to LatestCategoryWallpaperFragment, so any other
 * subclass fails with ClassCastException.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.categorywallpaper.LatestCategoryWallpaperFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for LatestCategoryWallpaperFragment, with layout_wallpaper as its layout. It injects
 * through LatestCategoryFragmentInjector once on the first attach.
 */
public abstract class LatestCategoryBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Built on the first initContext call from the base context and kept afterwards; initContext
     * never replaces it once set.
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile so the unlocked null check in generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final monitor guarding the one-time creation of componentManager; set in the constructor.
     */
    public final Object lock;
    /**
     * Set true before injection, so repeated attaches do not inject twice.
     */
    public boolean injected;

    @Override
    public final Object generatedComponent() {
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
        // null only while there is no host context and no wrapper has been built. After that the
        // wrapper is returned, even after detach.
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
        // Rejects a later attach whose activity differs from the one the existing wrapper resolves
        // to. On the first attach cw is null and the check passes.
        Preconditions.checkState(cw == null || FragmentComponentManager.findActivity(cw) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!injected) {
            this.injected = true;
            LatestCategoryFragmentInjector injector = (LatestCategoryFragmentInjector)this.generatedComponent();
            LatestCategoryWallpaperFragment fragment = (LatestCategoryWallpaperFragment)this;
            injector.injectLatestCategoryWallpaperFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the Hilt-wrapped context rather than the inflater's plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!injected) {
            this.injected = true;
            LatestCategoryFragmentInjector injector = (LatestCategoryFragmentInjector)this.generatedComponent();
            LatestCategoryWallpaperFragment fragment = (LatestCategoryWallpaperFragment)this;
            injector.injectLatestCategoryWallpaperFragment();
        }
    }

    /**
     * Passing layout_wallpaper to Fragment's constructor makes the default onCreateView inflate
     * that layout.
     */
    public LatestCategoryBaseFragment() { super(R.layout.layout_wallpaper); lock = new Object(); injected = false; }
}
