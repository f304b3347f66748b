/*
 * Wraps the inflated wallpaper preview layout, whose root must be a MotionLayout, and exposes
 * fourteen of its descendant views as final fields. Callers either use one of the inflate
 * overloads or pass an existing root to bind. Both paths end in bind, which looks up every view in
 * a fixed order and only then calls the private constructor. If any lookup fails, bind throws a
 * NullPointerException naming the first missing ID, so a returned binding always has every field
 * non-null. The fields are assigned once and never changed, so a binding stays tied to the view
 * tree it was built from.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.fragment_wallpaper_preview}, written by hand in the shape of a generated one.
 */
public final class FragmentWallpaperPreviewBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
   * MotionLayout so callers get MotionLayout methods without a cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView blurThumb;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final TextView downloadsText;

  @NonNull
  public final FloatingActionButton favoriteWallpaper;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final FrameLayout maxBannerAd;

  @NonNull
  public final MaterialButton moreOptions;

  @NonNull
  public final LottieAnimationView pritavelLogo;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialButton setWallpaper;

  @NonNull
  public final MaterialButton shareWallpaper;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView sizeText;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check; the parameter order matches the order in which bind finds the views.
   */
  private FragmentWallpaperPreviewBinding(@NonNull MotionLayout rootView,
      @NonNull ImageView blurThumb,
      @NonNull MaterialButton close,
      @NonNull TextView downloadsText,
      @NonNull FloatingActionButton favoriteWallpaper,
      @NonNull ImageView image,
      @NonNull MaterialCardView materialCardView,
      @NonNull FrameLayout maxBannerAd,
      @NonNull MaterialButton moreOptions,
      @NonNull LottieAnimationView pritavelLogo,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull MaterialButton setWallpaper,
      @NonNull MaterialButton shareWallpaper,
      @NonNull TextView size,
      @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.blurThumb = blurThumb;
    this.close = close;
    this.downloadsText = downloadsText;
    this.favoriteWallpaper = favoriteWallpaper;
    this.image = image;
    this.materialCardView = materialCardView;
    this.maxBannerAd = maxBannerAd;
    this.moreOptions = moreOptions;
    this.pritavelLogo = pritavelLogo;
    this.progressBar = progressBar;
    this.setWallpaper = setWallpaper;
    this.shareWallpaper = shareWallpaper;
    this.size = size;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and added by hand only when asked.
   * LayoutInflater therefore returns the layout root rather than the parent, and bind can treat
   * that as the binding root. A non-null parent still supplies layout params for the root. When
   * attachToParent is true, parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, then jumps out of the labelled block on null, so the
   * code after the block knows which ID failed. For example, if blur_thumb is found but close is
   * absent, id still holds R.id.close when the break runs, and the message names that resource.
   * The root is cast to MotionLayout only at the end, so a root of another type fails with
   * ClassCastException after all fourteen views were found.
   */
  @NonNull
  public static FragmentWallpaperPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blur_thumb;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches or when the root is not a ViewGroup.
      ImageView blurThumb = ViewBindings.findChildViewById(rootView, id);
      if (blurThumb == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.downloads_text;
      TextView downloadsText = ViewBindings.findChildViewById(rootView, id);
      if (downloadsText == null) {
        break missingId;
      }

      id = R.id.favorite_wallpaper;
      FloatingActionButton favoriteWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (favoriteWallpaper == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.material_card_view;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.max_banner_ad;
      FrameLayout maxBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (maxBannerAd == null) {
        break missingId;
      }

      id = R.id.more_options;
      MaterialButton moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.pritavel_logo;
      LottieAnimationView pritavelLogo = ViewBindings.findChildViewById(rootView, id);
      if (pritavelLogo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.set_wallpaper;
      MaterialButton setWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (setWallpaper == null) {
        break missingId;
      }

      id = R.id.share_wallpaper;
      MaterialButton shareWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (shareWallpaper == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      return new FragmentWallpaperPreviewBinding((MotionLayout) rootView, blurThumb,
          close,
          downloadsText,
          favoriteWallpaper,
          image,
          materialCardView,
          maxBannerAd,
          moreOptions,
          pritavelLogo,
          progressBar,
          setWallpaper,
          shareWallpaper,
          size,
          sizeText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message, and the exception is thrown instead of returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
