/*
 * Gives typed access to the unlock-premium dialog's close button, image and unlock button,
 * inflating the layout if needed. Every path goes through bind, which either returns a binding
 * with all three views or throws naming the first one it could not find.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.fragment_dialog_unlock_premium}, written by hand in the shape of a generated one.
 */
public final class DialogUnlockPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final MaterialButton unlockPremium;

  /**
   * Private, so the only way to get a binding is inflate or bind, and both check every view.
   */
  private DialogUnlockPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton close,
      @NonNull ShapeableImageView imageView,
      @NonNull MaterialButton unlockPremium) {
    this.rootView = rootView;
    this.close = close;
    this.imageView = imageView;
    this.unlockPremium = unlockPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind then casts; with
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_dialog_unlock_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out to the error below and skips the constructor.
    missingId: {
      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.unlock_premium;
      MaterialButton unlockPremium = ViewBindings.findChildViewById(rootView, id);
      if (unlockPremium == null) {
        break missingId;
      }

      // Example: if only unlock_premium is absent, close and image_view succeed, id is left at
      // R.id.unlock_premium and the exception names it.
      return new DialogUnlockPremiumBinding((ConstraintLayout) rootView, close, imageView, unlockPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
