/*
 * Wraps the drawer header layout. bind finds the e-mail text, the profile image and the name text
 * under a LinearLayout root and keeps them in final fields. inflate only creates the view and then
 * hands it to bind. A missing view fails the whole binding with its resource name, so a caller
 * gets either every field or an exception.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.nav_header_main}, written by hand in the shape of a generated one.
 * Header of the drawer's NavigationView: bind(navView.getHeaderView(0)).
 */
public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerEmail;

  @NonNull
  public final ShapeableImageView headerImage;

  @NonNull
  public final TextView headerName;

  /**
   * Private, so every instance comes from bind and has passed all three lookups.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerEmail,
      @NonNull ShapeableImageView headerImage,
      @NonNull TextView headerName) {
    this.rootView = rootView;
    this.headerEmail = headerEmail;
    this.headerImage = headerImage;
    this.headerName = headerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // and still returns the root, not the parent. When attachToParent is true, the root is added
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view in the order e-mail, image, name.
    missingId: {
      id = R.id.header_email;
      TextView headerEmail = ViewBindings.findChildViewById(rootView, id);
      if (headerEmail == null) {
        break missingId;
      }

      id = R.id.header_image;
      ShapeableImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_name;
      TextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new NavHeaderMainBinding((LinearLayout) rootView, headerEmail, headerImage, headerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
