/*
 * Binds a ConstraintLayout that holds a RecyclerView and an included load-state layout, exposing
 * the include as its own LoadStateBinding. bind finds error_state and binds its children through
 * LoadStateBinding.bind. It then finds recycler_view and throws a NullPointerException naming the
 * first missing ID.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.layout_wallpaper}, written by hand in the shape of a generated one.
 * The wallpaper grid of the home tabs and the category and model screens.
 */
public final class LayoutWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so its errorLbl, progressBar and retryButton are reached
   * through this field.
   */
  @NonNull
  public final LoadStateBinding errorState;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadStateBinding errorState,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is found as a plain View and handed to LoadStateBinding.bind. If that inner
      // bind throws for one of its own IDs, the exception passes through here before recycler_view
      // is ever searched.
      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      LoadStateBinding binding_errorState = LoadStateBinding.bind(errorState);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The nested binding is stored, not the raw include view, and the root cast runs last.
      return new LayoutWallpaperBinding((ConstraintLayout) rootView, binding_errorState, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
