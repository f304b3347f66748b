/*
 * Inflates or wraps the app bar layout and checks that its collapsing toolbar and toolbar exist,
 * then hands both out as typed fields. Both inflate forms end in bind, which does every lookup and
 * throws if a required child is absent, so a binding never holds a null view.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.app_bar_main}, written by hand in the shape of a generated one.
 * Included in activity_main as @id/app_bar.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  private AppBarMainBinding(@NonNull AppBarLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent's layout params apply. Attaching is
    // done by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an AppBarLayout.
      return new AppBarMainBinding((AppBarLayout) rootView, collapsingToolbar, toolbar);
    }
    // Example: if the root has collapsing_toolbar but no toolbar, id is R.id.toolbar and the
    // message ends with the full resource name of toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
