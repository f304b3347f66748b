/*
 * Binds the category screen layout, made of a list and an included load-state block. The block is
 * wrapped in its own binding, so callers reach its views through loadState. Inflation routes
 * through bind, which checks both children and throws on the first absent one.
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
 * View binding of {@code R.layout.fragment_category}, written by hand in the shape of a generated one.
 */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not the raw included view; its root is the view found under
   * load_state.
   */
  @NonNull
  public final LoadStateBinding loadState;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  private FragmentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadStateBinding loadState,
      @NonNull RecyclerView recyclerViewCategory) {
    this.rootView = rootView;
    this.loadState = loadState;
    this.recyclerViewCategory = recyclerViewCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the returned view is the layout root that bind
    // casts; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_state;
      // Found as a plain View, because only the nested binding knows its real type.
      View loadState = ViewBindings.findChildViewById(rootView, id);
      if (loadState == null) {
        break missingId;
      }
      // Bound before the list is looked up, so the nested binding is built even when the list then
      // turns out to be missing.
      LoadStateBinding binding_loadState = LoadStateBinding.bind(loadState);

      id = R.id.recycler_view_category;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      return new FragmentCategoryBinding((ConstraintLayout) rootView, binding_loadState, recyclerViewCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
