/*
 * Binds R.layout.fragment_gradient_maker to its root ConstraintLayout and twenty-seven required
 * child views: buttons, five shapeable image views, a card, a toggle group, two linear layouts, a
 * frame layout and a slider. inflate inflates the layout detached, optionally adds it to a parent,
 * and passes the root to bind. bind resolves every child in one fixed sequence and hands them
 * positionally to the private constructor. The first lookup that returns null ends the sequence,
 * and its id is turned into the exception message. The instance holds only final references, so a
 * binding never changes after it is built.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.fragment_gradient_maker}, written by hand in the shape of a generated one.
 */
public final class FragmentGradientMakerBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot with the ConstraintLayout type; bind's cast is the
   * only place that type is checked.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final ShapeableImageView colorFive;

  @NonNull
  public final ShapeableImageView colorFour;

  @NonNull
  public final ShapeableImageView colorOne;

  @NonNull
  public final ShapeableImageView colorThree;

  @NonNull
  public final ShapeableImageView colorTwo;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final MaterialButton down;

  @NonNull
  public final MaterialButton downLeft;

  @NonNull
  public final MaterialButton downRight;

  @NonNull
  public final MaterialCardView gradientCard;

  @NonNull
  public final MaterialButtonToggleGroup gradientToggleGroup;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final MaterialButton left;

  @NonNull
  public final MaterialButton linear;

  @NonNull
  public final FrameLayout maxBannerAd;

  @NonNull
  public final LinearLayout orientationGroup;

  @NonNull
  public final MaterialButton radial;

  @NonNull
  public final LinearLayout radiusGroup;

  @NonNull
  public final Slider radiusSlider;

  @NonNull
  public final MaterialButton randomColors;

  @NonNull
  public final MaterialButton right;

  @NonNull
  public final MaterialButton sweep;

  @NonNull
  public final MaterialButton top;

  @NonNull
  public final MaterialButton topLeft;

  @NonNull
  public final MaterialButton topRight;

  /**
   * Every argument is positional and most share the type MaterialButton, so if two buttons are
   * swapped at the call in bind the code still compiles but puts the wrong views in those fields.
   * The order here has to match the call exactly.
   */
  private FragmentGradientMakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton add,
      @NonNull MaterialButton close,
      @NonNull ShapeableImageView colorFive,
      @NonNull ShapeableImageView colorFour,
      @NonNull ShapeableImageView colorOne,
      @NonNull ShapeableImageView colorThree,
      @NonNull ShapeableImageView colorTwo,
      @NonNull MaterialButton done,
      @NonNull MaterialButton down,
      @NonNull MaterialButton downLeft,
      @NonNull MaterialButton downRight,
      @NonNull MaterialCardView gradientCard,
      @NonNull MaterialButtonToggleGroup gradientToggleGroup,
      @NonNull ShapeableImageView imageView,
      @NonNull MaterialButton left,
      @NonNull MaterialButton linear,
      @NonNull FrameLayout maxBannerAd,
      @NonNull LinearLayout orientationGroup,
      @NonNull MaterialButton radial,
      @NonNull LinearLayout radiusGroup,
      @NonNull Slider radiusSlider,
      @NonNull MaterialButton randomColors,
      @NonNull MaterialButton right,
      @NonNull MaterialButton sweep,
      @NonNull MaterialButton top,
      @NonNull MaterialButton topLeft,
      @NonNull MaterialButton topRight) {
    // Plain assignments with no null checks; bind supplies only views it has already found to be
    // non-null.
    this.rootView = rootView;
    this.add = add;
    this.close = close;
    this.colorFive = colorFive;
    this.colorFour = colorFour;
    this.colorOne = colorOne;
    this.colorThree = colorThree;
    this.colorTwo = colorTwo;
    this.done = done;
    this.down = down;
    this.downLeft = downLeft;
    this.downRight = downRight;
    this.gradientCard = gradientCard;
    this.gradientToggleGroup = gradientToggleGroup;
    this.imageView = imageView;
    this.left = left;
    this.linear = linear;
    this.maxBannerAd = maxBannerAd;
    this.orientationGroup = orientationGroup;
    this.radial = radial;
    this.radiusGroup = radiusGroup;
    this.radiusSlider = radiusSlider;
    this.randomColors = randomColors;
    this.right = right;
    this.sweep = sweep;
    this.top = top;
    this.topLeft = topLeft;
    this.topRight = topRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGradientMakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the returned root has no
    // parent and no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGradientMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested, so inflation and attachment stay separate
    // steps. When attachToParent is true, the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gradient_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGradientMakerBinding bind(@NonNull View rootView) {
    int id;
    // Exiting the labeled block is the only way to reach the error path. A complete set of views
    // returns from inside the block and never touches getResources.
    missingId: {
      // Lookups run in the alphabetical order of the id names, not in screen order. When several
      // views are missing, the one reported is the alphabetically first: with both radial and
      // sweep absent, radial is named.
      id = R.id.add;
      // findChildViewById is generic, so the cast to MaterialButton happens at this assignment. A
      // view with this id but a different class fails here with ClassCastException, not through
      // the missing-id path.
      MaterialButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The colour views are fetched five, four, one, three, two, following their names
      // alphabetically. If color_one and color_four are both missing, the error therefore names
      // color_four.
      id = R.id.color_five;
      ShapeableImageView colorFive = ViewBindings.findChildViewById(rootView, id);
      if (colorFive == null) {
        break missingId;
      }

      id = R.id.color_four;
      ShapeableImageView colorFour = ViewBindings.findChildViewById(rootView, id);
      if (colorFour == null) {
        break missingId;
      }

      id = R.id.color_one;
      ShapeableImageView colorOne = ViewBindings.findChildViewById(rootView, id);
      if (colorOne == null) {
        break missingId;
      }

      id = R.id.color_three;
      ShapeableImageView colorThree = ViewBindings.findChildViewById(rootView, id);
      if (colorThree == null) {
        break missingId;
      }

      id = R.id.color_two;
      ShapeableImageView colorTwo = ViewBindings.findChildViewById(rootView, id);
      if (colorTwo == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.down;
      MaterialButton down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.down_left;
      MaterialButton downLeft = ViewBindings.findChildViewById(rootView, id);
      if (downLeft == null) {
        break missingId;
      }

      id = R.id.down_right;
      MaterialButton downRight = ViewBindings.findChildViewById(rootView, id);
      if (downRight == null) {
        break missingId;
      }

      // A MaterialCardView lookup; like every other lookup it is required, and a null result
      // aborts the whole binding.
      id = R.id.gradient_card;
      MaterialCardView gradientCard = ViewBindings.findChildViewById(rootView, id);
      if (gradientCard == null) {
        break missingId;
      }

      // The toggle group is bound as a MaterialButtonToggleGroup separately from the linear,
      // radial and sweep buttons. Those buttons get their own fields and lookups whatever their
      // place in the hierarchy.
      id = R.id.gradient_toggle_group;
      MaterialButtonToggleGroup gradientToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (gradientToggleGroup == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.left;
      MaterialButton left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.linear;
      MaterialButton linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // This is a FrameLayout field, looked up and null-checked the same way as the buttons.
      id = R.id.max_banner_ad;
      FrameLayout maxBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (maxBannerAd == null) {
        break missingId;
      }

      id = R.id.orientation_group;
      LinearLayout orientationGroup = ViewBindings.findChildViewById(rootView, id);
      if (orientationGroup == null) {
        break missingId;
      }

      id = R.id.radial;
      MaterialButton radial = ViewBindings.findChildViewById(rootView, id);
      if (radial == null) {
        break missingId;
      }

      id = R.id.radius_group;
      LinearLayout radiusGroup = ViewBindings.findChildViewById(rootView, id);
      if (radiusGroup == null) {
        break missingId;
      }

      // The slider is required like the rest: a layout without radius_slider cannot be bound at
      // all, even though every other view may be present.
      id = R.id.radius_slider;
      Slider radiusSlider = ViewBindings.findChildViewById(rootView, id);
      if (radiusSlider == null) {
        break missingId;
      }

      id = R.id.random_colors;
      MaterialButton randomColors = ViewBindings.findChildViewById(rootView, id);
      if (randomColors == null) {
        break missingId;
      }

      id = R.id.right;
      MaterialButton right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.sweep;
      MaterialButton sweep = ViewBindings.findChildViewById(rootView, id);
      if (sweep == null) {
        break missingId;
      }

      id = R.id.top;
      MaterialButton top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_left;
      MaterialButton topLeft = ViewBindings.findChildViewById(rootView, id);
      if (topLeft == null) {
        break missingId;
      }

      // This is the last lookup, so a missing top_right is reported only when all twenty-six
      // earlier ids were found.
      id = R.id.top_right;
      MaterialButton topRight = ViewBindings.findChildViewById(rootView, id);
      if (topRight == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every child was found. A root of the
      // wrong type therefore surfaces as ClassCastException, and only once all children exist.
      return new FragmentGradientMakerBinding((ConstraintLayout) rootView, add,
          close,
          colorFive,
          colorFour,
          colorOne,
          colorThree,
          colorTwo,
          done,
          down,
          downLeft,
          downRight,
          gradientCard,
          gradientToggleGroup,
          imageView,
          left,
          linear,
          maxBannerAd,
          orientationGroup,
          radial,
          radiusGroup,
          radiusSlider,
          randomColors,
          right,
          sweep,
          top,
          topLeft,
          topRight);
    }
    // id holds the failing lookup's id, and getResourceName turns it into the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
