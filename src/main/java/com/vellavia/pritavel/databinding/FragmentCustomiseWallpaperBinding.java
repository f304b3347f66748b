/*
 * Binds the wallpaper customising screen: its preview image, filter card, a main slider, red,
 * green and blue sliders, rgbGroup, and the buttons for each adjustment, flips, reset, close and
 * done. Inflation ends in bind, which looks up all nineteen children in a fixed order. It either
 * builds the binding or throws naming the first missing child, so every field is non-null in a
 * built binding. The constructor is private, so bind is the only way in.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.fragment_customise_wallpaper}, written by hand in the shape of a generated one.
 */
public final class FragmentCustomiseWallpaperBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Slider blueSlider;

  @NonNull
  public final MaterialButton blur;

  @NonNull
  public final MaterialButton brightness;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final MaterialButton contrast;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final MaterialCardView filterCard;

  @NonNull
  public final MaterialButton flipHorizontal;

  @NonNull
  public final MaterialButton flipVertical;

  @NonNull
  public final Slider greenSlider;

  @NonNull
  public final MaterialButton hue;

  /**
   * Separate from the red, green and blue sliders; all four share the Slider type, so only the
   * field used tells them apart.
   */
  @NonNull
  public final Slider mainSlider;

  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final Slider redSlider;

  @NonNull
  public final MaterialButton reset;

  @NonNull
  public final MaterialButton rgb;

  /**
   * A ConstraintLayout Group, found by id like any child; setting its visibility applies to every
   * view it references in the layout.
   */
  @NonNull
  public final Group rgbGroup;

  @NonNull
  public final MaterialButton saturation;

  @NonNull
  public final TextView title;

  /**
   * Takes the views in bind's lookup order, which is alphabetical by id; swapping two arguments of
   * the same type would compile but bind the wrong views.
   */
  private FragmentCustomiseWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull Slider blueSlider,
      @NonNull MaterialButton blur,
      @NonNull MaterialButton brightness,
      @NonNull MaterialButton close,
      @NonNull MaterialButton contrast,
      @NonNull MaterialButton done,
      @NonNull MaterialCardView filterCard,
      @NonNull MaterialButton flipHorizontal,
      @NonNull MaterialButton flipVertical,
      @NonNull Slider greenSlider,
      @NonNull MaterialButton hue,
      @NonNull Slider mainSlider,
      @NonNull ShapeableImageView previewImage,
      @NonNull Slider redSlider,
      @NonNull MaterialButton reset,
      @NonNull MaterialButton rgb,
      @NonNull Group rgbGroup,
      @NonNull MaterialButton saturation,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.blueSlider = blueSlider;
    this.blur = blur;
    this.brightness = brightness;
    this.close = close;
    this.contrast = contrast;
    this.done = done;
    this.filterCard = filterCard;
    this.flipHorizontal = flipHorizontal;
    this.flipVertical = flipVertical;
    this.greenSlider = greenSlider;
    this.hue = hue;
    this.mainSlider = mainSlider;
    this.previewImage = previewImage;
    this.redSlider = redSlider;
    this.reset = reset;
    this.rgb = rgb;
    this.rgbGroup = rgbGroup;
    this.saturation = saturation;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomiseWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomiseWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs to cast.
    // Parent supplies only layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customise_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomiseWallpaperBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    missingId: {
      // The first missing id in this sequence is the one reported, even if later ones are missing
      // too.
      id = R.id.blue_slider;
      Slider blueSlider = ViewBindings.findChildViewById(rootView, id);
      if (blueSlider == null) {
        break missingId;
      }

      id = R.id.blur;
      MaterialButton blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.brightness;
      MaterialButton brightness = ViewBindings.findChildViewById(rootView, id);
      if (brightness == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contrast;
      MaterialButton contrast = ViewBindings.findChildViewById(rootView, id);
      if (contrast == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // A missing view fails binding at once rather than later, when the screen first touches it.
      id = R.id.filter_card;
      MaterialCardView filterCard = ViewBindings.findChildViewById(rootView, id);
      if (filterCard == null) {
        break missingId;
      }

      id = R.id.flip_horizontal;
      MaterialButton flipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (flipHorizontal == null) {
        break missingId;
      }

      id = R.id.flip_vertical;
      MaterialButton flipVertical = ViewBindings.findChildViewById(rootView, id);
      if (flipVertical == null) {
        break missingId;
      }

      id = R.id.green_slider;
      Slider greenSlider = ViewBindings.findChildViewById(rootView, id);
      if (greenSlider == null) {
        break missingId;
      }

      id = R.id.hue;
      MaterialButton hue = ViewBindings.findChildViewById(rootView, id);
      if (hue == null) {
        break missingId;
      }

      id = R.id.main_slider;
      Slider mainSlider = ViewBindings.findChildViewById(rootView, id);
      if (mainSlider == null) {
        break missingId;
      }

      id = R.id.preview_image;
      // The cast to ShapeableImageView is unchecked at compile time, so a different view type
      // under this id throws ClassCastException here.
      ShapeableImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.red_slider;
      Slider redSlider = ViewBindings.findChildViewById(rootView, id);
      if (redSlider == null) {
        break missingId;
      }

      id = R.id.reset;
      MaterialButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rgb;
      MaterialButton rgb = ViewBindings.findChildViewById(rootView, id);
      if (rgb == null) {
        break missingId;
      }

      id = R.id.rgb_group;
      // Group extends View, so the same lookup works for it, and a missing group fails binding
      // like a missing button.
      Group rgbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgbGroup == null) {
        break missingId;
      }

      id = R.id.saturation;
      MaterialButton saturation = ViewBindings.findChildViewById(rootView, id);
      if (saturation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Example: if every view exists except title, all eighteen lookups before it pass, id ends
      // at R.id.title and the exception gives the title's full resource name.
      return new FragmentCustomiseWallpaperBinding((ConstraintLayout) rootView, blueSlider,
          blur,
          brightness,
          close,
          contrast,
          done,
          filterCard,
          flipHorizontal,
          flipVertical,
          greenSlider,
          hue,
          mainSlider,
          previewImage,
          redSlider,
          reset,
          rgb,
          rgbGroup,
          saturation,
          title);
    }
    // getResourceName returns the package:id/entry form, and it throws NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
