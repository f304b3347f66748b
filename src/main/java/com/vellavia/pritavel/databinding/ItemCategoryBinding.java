/*
 * Binds the category card layout, whose root must be a MaterialCardView holding an image and two
 * text views, and hands those views to callers as final fields. inflate creates the view tree and
 * delegates to bind. bind finds category_image, category_name and count in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.item_category}, written by hand in the shape of a generated one.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView categoryImage;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView count;

  /**
   * Public, so a caller can build a binding from any views it already holds; nothing here checks
   * that they sit under rootView, and bind's lookups are skipped.
   */
  public ItemCategoryBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView categoryImage,
      @NonNull TextView categoryName,
      @NonNull TextView count) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
    this.count = count;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only provides layout params at inflation. The view is added to it afterwards
   * only if attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // id is written before each lookup so the throw after the block reports the ID that was being
    // searched when the break ran.
    int id;
    missingId: {
      id = R.id.category_image;
      ShapeableImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a root that is not a MaterialCardView surfaces
      // as ClassCastException, not as a missing-ID error.
      return new ItemCategoryBinding((MaterialCardView) rootView, categoryImage, categoryName, count);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
