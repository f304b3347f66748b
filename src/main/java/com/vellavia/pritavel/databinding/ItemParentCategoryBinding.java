/*
 * Binds a layout whose ConstraintLayout root holds a title TextView and a nested RecyclerView,
 * giving callers typed access to both. inflate and bind share one path. The layout is inflated
 * unattached and optionally added to a parent. bind then looks up recycler_view_parent_category
 * before title and throws a NullPointerException naming whichever is found missing first.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.item_parent_category}, written by hand in the shape of a generated one.
 */
public final class ItemParentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewParentCategory;

  @NonNull
  public final TextView title;

  /**
   * Public constructor: a caller can pair any views directly, bypassing the lookups and the root
   * cast in bind.
   */
  public ItemParentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewParentCategory,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerViewParentCategory = recyclerViewParentCategory;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false only shapes the root's layout params; adding the
   * view stays with the caller.
   */
  @NonNull
  public static ItemParentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_parent_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentCategoryBinding bind(@NonNull View rootView) {
    int id;
    // If both IDs are missing, only the RecyclerView's ID is reported, because the lookup order
    // decides which break runs first.
    missingId: {
      id = R.id.recycler_view_parent_category;
      RecyclerView recyclerViewParentCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParentCategory == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs last; a root of another type throws ClassCastException.
      return new ItemParentCategoryBinding((ConstraintLayout) rootView, recyclerViewParentCategory, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
