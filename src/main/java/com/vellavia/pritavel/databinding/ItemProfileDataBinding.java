/*
 * Binds a ConstraintLayout holding three MaterialButtons, downloads, favorites and gradients, and
 * exposes them as final fields. inflate produces the tree and calls bind. bind looks the buttons
 * up in that order and stops at the first one absent, throwing a NullPointerException that names
 * its ID; otherwise it casts the root and returns the binding.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.item_profile_data}, written by hand in the shape of a generated one.
 */
public final class ItemProfileDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton downloads;

  @NonNull
  public final MaterialButton favorites;

  @NonNull
  public final MaterialButton gradients;

  /**
   * Public, so callers may build a binding from existing views without bind's lookups.
   */
  public ItemProfileDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton downloads,
      @NonNull MaterialButton favorites,
      @NonNull MaterialButton gradients) {
    this.rootView = rootView;
    this.downloads = downloads;
    this.favorites = favorites;
    this.gradients = gradients;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the returned view is the
    // layout root that bind expects. The parent is used only for layout params until the optional
    // addView.
    View root = inflater.inflate(R.layout.item_profile_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileDataBinding bind(@NonNull View rootView) {
    int id;
    // Example: if favorites is missing, downloads is found first, id becomes R.id.favorites, and
    // that lookup returns null. The message then names the favorites resource, and gradients is
    // never searched.
    missingId: {
      id = R.id.downloads;
      MaterialButton downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.favorites;
      MaterialButton favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.gradients;
      MaterialButton gradients = ViewBindings.findChildViewById(rootView, id);
      if (gradients == null) {
        break missingId;
      }

      // Reached only when all three buttons were found.
      return new ItemProfileDataBinding((ConstraintLayout) rootView, downloads, favorites, gradients);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
