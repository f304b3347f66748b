/*
 * Binds the category wallpaper layout: a count button, a tab strip and a pager, all required. Both
 * inflate overloads end in bind, which fails with a NullPointerException naming the first missing
 * id, so the fields are non-null once a binding exists.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.fragment_category_wallpaper}, written by hand in the shape of a generated one.
 */
public final class FragmentCategoryWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton count;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Public and unchecked, so callers can wrap views found elsewhere; the non-null promise then
   * rests on those callers.
   */
  public FragmentCategoryWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton count,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.count = count;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only. Attaching is a separate step, so the view returned is the
    // layout root, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_category_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order count, tab_layout, view_pager; that order decides which id is
      // reported when several are absent.
      id = R.id.count;
      MaterialButton count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentCategoryWallpaperBinding((ConstraintLayout) rootView, count, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
