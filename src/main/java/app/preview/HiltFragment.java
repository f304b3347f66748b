/*
 * Builds a Hilt fragment component lazily, wraps the fragment's context and layout inflater with
 * it, and triggers injection once on first attach. generatedComponent creates the
 * FragmentComponentManager with double-checked locking. Both onAttach overloads set up the context
 * wrapper before asking for the component. getContext and onGetLayoutInflater hand out wrapped
 * contexts so lookups made through them see the component, and the default view-model factory is
 * routed through Hilt's fragment factory.
 */
package app.preview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.vellavia.pritavel.ui.preview.details.WallpaperPreviewFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Created once from the base context; the Activity overload of onAttach compares its activity
   * with the new one.
   */
  public ContextWrapper contextWrapper;

  /**
   * Set before injection runs, so a later onAttach call, through either overload, skips it.
   */
  public boolean injected;

  /**
   * Volatile so that a thread reading it outside the lock sees a fully built manager, which the
   * double-checked creation in generatedComponent relies on.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public HiltFragment() {
  }

  public HiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // Passes on the first attach, while the wrapper is still null; a later attach must be to the
    // same activity, or an IllegalStateException is thrown.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    initContextWrapper();
    if (!injected) {
      injected = true;
      final var component = (WallpaperPreviewFragmentInjector) generatedComponent();
      // The component only injects a WallpaperPreviewFragment.
      final var fragment = (WallpaperPreviewFragment) this;
      component.injectWallpaperPreviewFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      final var component = (WallpaperPreviewFragmentInjector) generatedComponent();
      // The component only injects a WallpaperPreviewFragment.
      final var fragment = (WallpaperPreviewFragment) this;
      component.injectWallpaperPreviewFragment();
    }
  }

  /**
   * Returns the wrapped context, or null while the fragment has no context.
   */
  @Override
  public final Context getContext() {
    // Returns null only when both are missing: after the base context is gone the wrapper already
    // built is still returned.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    } else {
      initContextWrapper();
      return contextWrapper;
    }
  }

  /**
   * Creates the context wrapper on first use.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is wrapped anew on each call rather than cached.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
