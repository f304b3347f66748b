/*
 * Binds the wallpaper card: a MaterialCardView root with seven descendants, namely two image
 * views, two text views, two plain Views and a ConstraintLayout Group. inflate builds the tree and
 * calls bind. bind searches the seven IDs in a fixed order and builds the binding only if all are
 * present; otherwise it throws a NullPointerException naming the first absent one. The fields are
 * final, so a binding always refers to the views of the tree it was bound to.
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
 * View binding of {@code R.layout.item_wallpaper}, written by hand in the shape of a generated one.
 */
public final class ItemWallpaperBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView checkedMark;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView name;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View nameBg;

  /**
   * A ConstraintLayout Group, so its visibility governs all the views it references at once. Views
   * are also exposed as separate fields for changes to one view at a time.
   */
  @NonNull
  public final Group selectionGroup;

  @NonNull
  public final View selectionView;

  @NonNull
  public final TextView views;

  /**
   * Public; a caller may supply views directly, skipping bind's lookups and the root cast.
   */
  public ItemWallpaperBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView checkedMark,
      @NonNull ShapeableImageView imageView,
      @NonNull TextView name,
      @NonNull View nameBg,
      @NonNull Group selectionGroup,
      @NonNull View selectionView,
      @NonNull TextView views) {
    this.rootView = rootView;
    this.checkedMark = checkedMark;
    this.imageView = imageView;
    this.name = name;
    this.nameBg = nameBg;
    this.selectionGroup = selectionGroup;
    this.selectionView = selectionView;
    this.views = views;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent gives the root its layout params. When attachToParent is true the parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. If name and views are both absent, the
    // exception names R.id.name, since the break happens there and views is never searched.
    missingId: {
      id = R.id.checked_mark;
      ShapeableImageView checkedMark = ViewBindings.findChildViewById(rootView, id);
      if (checkedMark == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_bg;
      // Found as a plain View, so a view of any type with this ID is accepted.
      View nameBg = ViewBindings.findChildViewById(rootView, id);
      if (nameBg == null) {
        break missingId;
      }

      id = R.id.selection_group;
      Group selectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectionGroup == null) {
        break missingId;
      }

      id = R.id.selection_view;
      View selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ItemWallpaperBinding((MaterialCardView) rootView, checkedMark,
          imageView,
          name,
          nameBg,
          selectionGroup,
          selectionView,
          views);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
