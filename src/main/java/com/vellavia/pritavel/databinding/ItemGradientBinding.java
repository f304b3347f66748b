/*
 * Binds the gradient card layout, which has no child views to look up, so the binding carries only
 * its MaterialCardView root. Both inflate overloads end in bind, which rejects a null root and
 * casts it.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.item_gradient}, written by hand in the shape of a generated one.
 */
public final class ItemGradientBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  public ItemGradientBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradientBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored, since casting null
    // never fails; rejecting it keeps getRoot non-null. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a MaterialCardView.
    return new ItemGradientBinding((MaterialCardView) rootView);
  }
}
