/*
 * Binds a gradient row card: a MaterialCardView root with an image, a ConstraintLayout Group and a
 * text view. Callers reach the views through final fields. Both inflate overloads feed bind, which
 * finds image_view, selection_group and views in that order. It throws a NullPointerException
 * naming the first missing ID before any cast of the root.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.item_row_gradient}, written by hand in the shape of a generated one.
 * checked_mark and selection_view are in the layout (members of selection_group) but not bound.
 */
public final class ItemRowGradientBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView imageView;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of every view it references, so
   * one call shows or hides them together.
   */
  @NonNull
  public final Group selectionGroup;

  @NonNull
  public final TextView views;

  /**
   * Public; callers can construct it from views they already hold without bind's checks.
   */
  public ItemRowGradientBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView imageView,
      @NonNull Group selectionGroup,
      @NonNull TextView views) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selectionGroup = selectionGroup;
    this.views = views;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowGradientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params unless attachToParent is true, in which case it must be
   * non-null for addView.
   */
  @NonNull
  public static ItemRowGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_row_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowGradientBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the throw below names the ID that was being searched.
    missingId: {
      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selection_group;
      Group selectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectionGroup == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // All three views were found; the root cast happens only now.
      return new ItemRowGradientBinding((MaterialCardView) rootView, imageView, selectionGroup, views);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
