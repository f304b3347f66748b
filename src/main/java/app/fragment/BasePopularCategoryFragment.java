/*
 * Provides dependency-injection wiring for the fragment that uses the layout_wallpaper layout,
 * with a body parallel to BaseModelFragment but injecting through PopularCategoryFragmentInjector.
 * A single FragmentComponentManager is created lazily and guarded by lock. Whichever onAttach
 * overload runs first builds contextWrapper and performs the one injection. getContext and
 * onGetLayoutInflater hand out the wrapped context, so code and views reach the component-aware
 * context. Default ViewModel creation goes through Hilt's fragment factory.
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
import com.vellavia.pritavel.ui.categorywallpaper.PopularCategoryWallpaperFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class BasePopularCategoryFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Volatile so that the unlocked null check in generatedComponent sees a manager that another
    * thread has fully constructed.
    */
   public volatile FragmentComponentManager componentManager;

   public final Object lock = new Object();

   /**
    * Shared by both onAttach overloads, so injection happens once per instance however many times
    * the fragment attaches.
    */
   public boolean injected = false;

   public BasePopularCategoryFragment() {
      // The layout id lets Fragment's default onCreateView inflate layout_wallpaper.
      super(R.layout.layout_wallpaper);
   }

   @Override
   public final Object generatedComponent() {
      // The outer check avoids locking once the manager exists; the inner check under the lock
      // keeps two racing threads from each creating a manager.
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
      // Created once from the base context and then kept for later calls.
      if (contextWrapper == null) {
         Context context = super.getContext();
         contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      }
   }

   public ContextWrapper contextWrapper;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = contextWrapper;
      // A wrapper left from an earlier attach must resolve to this same activity; otherwise
      // checkState throws with the message below.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(
              wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContextWrapper();
      // Inject only on the first attach
      if (!injected) {
         injected = true;
         // The component must implement PopularCategoryFragmentInjector, and this instance must be
         // a PopularCategoryWallpaperFragment, or the casts throw ClassCastException.
         PopularCategoryFragmentInjector injector = (PopularCategoryFragmentInjector) generatedComponent();
         PopularCategoryWallpaperFragment fragment = (PopularCategoryWallpaperFragment) this;
         injector.injectPopularCategoryFragment();
      }
   }

   @Override
   public final Context getContext() {
      // Returns null only before the first attach; after that, the cached wrapper is returned even
      // when the base context is gone.
      if (super.getContext() == null && contextWrapper == null) {
         return null;
      }
      initContextWrapper();
      return contextWrapper;
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      initContextWrapper();
      // Inject only on the first attach
      if (!injected) {
         injected = true;
         PopularCategoryFragmentInjector injector = (PopularCategoryFragmentInjector) generatedComponent();
         PopularCategoryWallpaperFragment fragment = (PopularCategoryWallpaperFragment) this;
         injector.injectPopularCategoryFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by this fragment receive the component-aware context instead of the plain
      // one.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory falls back to the default factory it is given.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
