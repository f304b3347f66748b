/*
 * Gives typed access to the root ConstraintLayout of R.layout.fragment_donation and to its two
 * required children, an image view and a text view. Both inflate overloads end in bind. bind looks
 * up each child by id in a fixed order, then either builds the instance or throws an exception
 * naming the first id it could not find. The fields are final and are set once, in the private
 * constructor, so a binding never changes after bind returns it.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.fragment_donation}, written by hand in the shape of a generated one.
 */
public final class FragmentDonationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView introMessage;

  private FragmentDonationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView,
      @NonNull TextView introMessage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.introMessage = introMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so parent only supplies layout parameters.
    // Attaching happens afterwards through addView, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonationBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to one shared error path. Because id
    // still holds the last id tried, the error names the first missing view: if both are absent,
    // image_view is the one reported.
    missingId: {
      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.intro_message;
      TextView introMessage = ViewBindings.findChildViewById(rootView, id);
      if (introMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type raises
      // ClassCastException here rather than the missing-view error.
      return new FragmentDonationBinding((ConstraintLayout) rootView, imageView, introMessage);
    }
    // getResourceName returns the package:type/entry form, so a missing intro_message is reported
    // as something like "<package>:id/intro_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
