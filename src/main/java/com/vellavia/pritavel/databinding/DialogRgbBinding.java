/*
 * Turns the RGB dialog layout into typed references to its three sliders and its background view,
 * and fails fast when one is missing. Inflation and binding both go through bind, so each field is
 * non-null once a binding exists.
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
import com.google.android.material.slider.Slider;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.fragment_dialog_rgb}, written by hand in the shape of a generated one.
 * The slider fields are named by colour (the code's names), not after their ids.
 */
public final class DialogRgbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Slider blueSlider;

  @NonNull
  public final View background;

  @NonNull
  public final Slider greenSlider;

  @NonNull
  public final Slider redSlider;

  /**
   * Public, unlike the private constructors of the other bindings here, so callers can build one
   * from views they already hold; nothing is checked.
   */
  public DialogRgbBinding(@NonNull ConstraintLayout rootView,
      @NonNull Slider blueSlider,
      @NonNull View background,
      @NonNull Slider greenSlider,
      @NonNull Slider redSlider) {
    this.rootView = rootView;
    this.blueSlider = blueSlider;
    this.background = background;
    this.greenSlider = greenSlider;
    this.redSlider = redSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRgbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRgbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for its layout params; when attachToParent is true it must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_dialog_rgb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRgbBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the code after the block can report it.
    int id;
    missingId: {
      // Lookups run b_slider, background, g_slider, r_slider; if two are missing, the first in
      // this order is the one reported.
      id = R.id.b_slider;
      Slider blueSlider = ViewBindings.findChildViewById(rootView, id);
      if (blueSlider == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.g_slider;
      Slider greenSlider = ViewBindings.findChildViewById(rootView, id);
      if (greenSlider == null) {
        break missingId;
      }

      id = R.id.r_slider;
      Slider redSlider = ViewBindings.findChildViewById(rootView, id);
      if (redSlider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new DialogRgbBinding((ConstraintLayout) rootView, blueSlider, background, greenSlider, redSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
