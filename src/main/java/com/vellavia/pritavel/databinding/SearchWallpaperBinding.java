/*
 * Binds the search dialog layout. bind looks up eight views under a ConstraintLayout root; one of
 * them is the root of an included load-state layout, which LoadStateBinding.bind binds in turn.
 * inflate only creates the view before handing it to bind. The first missing id, checked in field
 * order, is named in a NullPointerException, so a returned binding has every field set.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.search_wallpaper}, written by hand in the shape of a generated one.
 */
public final class SearchWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group animGroup;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView lblNoDataFound;

  @NonNull
  public final LoadStateBinding loadState;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final FrameLayout maxBannerAd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private SearchWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group animGroup,
      @NonNull ImageButton close,
      @NonNull TextView lblNoDataFound,
      @NonNull LoadStateBinding loadState,
      @NonNull LottieAnimationView lottie,
      @NonNull FrameLayout maxBannerAd,
      @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.animGroup = animGroup;
    this.close = close;
    this.lblNoDataFound = lblNoDataFound;
    this.loadState = loadState;
    this.lottie = lottie;
    this.maxBannerAd = maxBannerAd;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still applies the parent's layout params and
    // returns the inflated root rather than the parent. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.search_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the code after it, with id already set to
    // the view that was not found.
    missingId: {
      id = R.id.anim_group;
      Group animGroup = ViewBindings.findChildViewById(rootView, id);
      if (animGroup == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.lbl_no_data_found;
      TextView lblNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (lblNoDataFound == null) {
        break missingId;
      }

      id = R.id.load_state;
      // Found as a plain View, because the field holds a binding of the included layout rather
      // than the view itself.
      View loadState = ViewBindings.findChildViewById(rootView, id);
      if (loadState == null) {
        break missingId;
      }
      // Bound right away, so any error from LoadStateBinding.bind comes before lottie and the
      // later views are looked up.
      LoadStateBinding binding_loadState = LoadStateBinding.bind(loadState);

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.max_banner_ad;
      FrameLayout maxBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (maxBannerAd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException.
      return new SearchWallpaperBinding((ConstraintLayout) rootView, animGroup,
          close,
          lblNoDataFound,
          binding_loadState,
          lottie,
          maxBannerAd,
          recyclerView,
          searchView);
    }
    // getResourceName gives the missing id in its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
