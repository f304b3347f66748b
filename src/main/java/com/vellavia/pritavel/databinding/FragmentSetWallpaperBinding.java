/*
 * Binds the LinearLayout root of R.layout.fragment_set_wallpaper to five required MaterialButtons.
 * inflate inflates the layout detached, optionally adds it to a parent, and calls bind. bind finds
 * each button in a fixed order and either returns a binding holding all five or throws an
 * exception naming the first missing id.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.fragment_set_wallpaper}, written by hand in the shape of a generated one.
 */
public final class FragmentSetWallpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton both;

  @NonNull
  public final MaterialButton customise;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final MaterialButton home;

  @NonNull
  public final MaterialButton lock;

  /**
   * The five parameters share the type MaterialButton, so the compiler cannot catch a change in
   * their order. bind's call must pass them in exactly this sequence.
   */
  private FragmentSetWallpaperBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton both,
      @NonNull MaterialButton customise,
      @NonNull MaterialButton download,
      @NonNull MaterialButton home,
      @NonNull MaterialButton lock) {
    this.rootView = rootView;
    this.both = both;
    this.customise = customise;
    this.download = download;
    this.home = home;
    this.lock = lock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; parent only shapes the layout parameters. When
    // attachToParent is true, the addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go both, customise, download, home, lock. With download and lock both missing, the
    // message names download because the jump happens on the first null.
    missingId: {
      id = R.id.both;
      // The generic lookup casts at this assignment, so a view with this id but another class
      // raises ClassCastException instead of taking the missing-id path.
      MaterialButton both = ViewBindings.findChildViewById(rootView, id);
      if (both == null) {
        break missingId;
      }

      id = R.id.customise;
      MaterialButton customise = ViewBindings.findChildViewById(rootView, id);
      if (customise == null) {
        break missingId;
      }

      id = R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.home;
      MaterialButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.lock;
      MaterialButton lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all five buttons were found; a different root type
      // fails here.
      return new FragmentSetWallpaperBinding((LinearLayout) rootView, both,
          customise,
          download,
          home,
          lock);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
