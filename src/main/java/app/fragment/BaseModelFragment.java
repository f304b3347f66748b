/*
 * Provides dependency-injection wiring for a fragment that uses the fragment_model layout. It
 * lazily creates a single FragmentComponentManager and wraps the fragment's context and layout
 * inflater so that views see the injection-aware context. It injects the fragment on its first
 * attach and sends default ViewModel creation through Hilt's fragment factory. Both onAttach
 * overloads share contextWrapper and the injected flag, so whichever runs first builds the wrapper
 * and does the injection, and later attaches reuse them.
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
import com.vellavia.pritavel.ui.categorywallpaper.ModelFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class BaseModelFragment extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Volatile so that the unsynchronized first check in generatedComponent sees a fully built
    * manager that another thread may have written.
    */
   public volatile FragmentComponentManager componentManager;

   public final Object lock = new Object();

   /**
    * Set to true before injecting, so a second attach through either overload skips injection.
    */
   public boolean injected = false;

   public BaseModelFragment() {
      // Passing the layout id lets Fragment's default onCreateView inflate fragment_model.
      super(R.layout.fragment_model);
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the lock is taken only while the manager is still null, and the
      // inner check stops two threads that both saw null from creating two managers.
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
      // Built only once, so later calls keep the first wrapper even if the base context changes.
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
      // On a re-attach, the existing wrapper must belong to the same activity, so attaching to a
      // different activity fails here rather than keeping a wrapper around the old one.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(
              wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContextWrapper();
      // Inject only on the first attach
      if (!injected) {
         injected = true;
         FragmentInjector component = (FragmentInjector) generatedComponent();
         // This cast requires the concrete subclass to be a ModelFragment; otherwise a
         // ClassCastException stops the attach.
         ModelFragment fragment = (ModelFragment) this;
         component.injectModelFragment();
      }
   }

   @Override
   public final Context getContext() {
      // Returns null only when the fragment is detached and no wrapper was ever built; once a
      // wrapper exists, it is returned even after detach.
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
         FragmentInjector component = (FragmentInjector) generatedComponent();
         ModelFragment fragment = (ModelFragment) this;
         component.injectModelFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Wrapping the inflater's context means that views inflated for this fragment get the
      // component-aware context.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The framework's default factory is passed as the delegate for view models that Hilt does
      // not supply.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
