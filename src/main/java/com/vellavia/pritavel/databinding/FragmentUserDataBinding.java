/*
 * Binds R.layout.fragment_user_data, a ConstraintLayout, to a no-data label, an included
 * load-state layout, a Lottie animation view and a RecyclerView. bind looks these up in that
 * order, wraps the included layout in a LoadStateBinding, and throws an exception naming the first
 * missing id. Unlike the sibling bindings, its constructor is public.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.fragment_user_data}, written by hand in the shape of a generated one.
 */
public final class FragmentUserDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblNoDataFound;

  @NonNull
  public final LoadStateBinding loadState;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentUserDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lblNoDataFound,
      @NonNull LoadStateBinding loadState,
      @NonNull LottieAnimationView lottie,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lblNoDataFound = lblNoDataFound;
    this.loadState = loadState;
    this.lottie = lottie;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; the explicit addView that follows attaches it and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lbl_no_data_found;
      TextView lblNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (lblNoDataFound == null) {
        break missingId;
      }

      id = R.id.load_state;
      // The included layout is fetched as a plain View because only its LoadStateBinding wrapper
      // is kept.
      View loadState = ViewBindings.findChildViewById(rootView, id);
      if (loadState == null) {
        break missingId;
      }
      // This nested bind runs before lottie and recycler_view are looked up, so whatever it raises
      // takes precedence over a report of those views missing.
      LoadStateBinding binding_loadState = LoadStateBinding.bind(loadState);

      id = R.id.lottie;
      // The generic lookup casts to LottieAnimationView at this assignment; a view of another
      // class with this id fails with ClassCastException.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children were resolved, and the
      // nested binding object replaces the raw included view.
      return new FragmentUserDataBinding((ConstraintLayout) rootView, lblNoDataFound, binding_loadState, lottie, recyclerView);
    }
    // If lbl_no_data_found is the first missing view, the message names it in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
