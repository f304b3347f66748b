/*
 * Binds R.layout.fragment_model, a ConstraintLayout holding a RecyclerView and an included
 * load-state layout. The load-state child is wrapped in its own LoadStateBinding, so callers reach
 * its views through loadState. inflate funnels into bind, which checks load_state first and
 * recycler_view second and reports the first missing id.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.fragment_model}, written by hand in the shape of a generated one.
 */
public final class FragmentModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadStateBinding loadState;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadStateBinding loadState,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadState = loadState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_state;
      // This view is fetched as a plain View, not as a specific widget, because it is only passed
      // on to LoadStateBinding.bind and is never stored directly.
      View loadState = ViewBindings.findChildViewById(rootView, id);
      if (loadState == null) {
        break missingId;
      }
      // The nested bind runs before recycler_view is looked up, so anything it raises comes ahead
      // of this method's own report of a missing recycler view.
      LoadStateBinding binding_loadState = LoadStateBinding.bind(loadState);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the nested binding object is stored in place of
      // the raw included view.
      return new FragmentModelBinding((ConstraintLayout) rootView, binding_loadState, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
