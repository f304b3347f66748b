/*
 * Binds the load-state layout: a ConstraintLayout root with an error label, a ProgressBar and a
 * retry Button. It is built either by inflate or by LayoutWallpaperBinding.bind, which passes it
 * an included view. In both cases bind looks up error_lbl, progress_bar and retry_button in order
 * and throws a NullPointerException naming the first missing ID.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.load_state}, written by hand in the shape of a generated one.
 * Included as load_state / error_state, and the item layout of the load-state adapters.
 */
public final class LoadStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorLbl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  /**
   * Private, so an instance exists only after bind found all three views.
   */
  private LoadStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorLbl,
      @NonNull ProgressBar progressBar,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorLbl = errorLbl;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached; it is added to parent only when attachToParent is true, and
   * parent must then be non-null.
   */
  @NonNull
  public static LoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadStateBinding bind(@NonNull View rootView) {
    int id;
    // When called from LayoutWallpaperBinding, rootView is the included view, so these lookups
    // search only inside the include and cannot pick up views with the same ID elsewhere in the
    // outer layout.
    missingId: {
      id = R.id.error_lbl;
      TextView errorLbl = ViewBindings.findChildViewById(rootView, id);
      if (errorLbl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The include's root must itself be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new LoadStateBinding((ConstraintLayout) rootView, errorLbl, progressBar, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
