/*
 * Binds the dialog_wallpaper_source layout. bind finds two MaterialButtons, a toggle group, a
 * TextInputLayout and an AutoCompleteTextView under a ConstraintLayout root. inflate creates the
 * view and passes it to bind, which throws with the first missing id's name rather than return a
 * partial binding.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.dialog_wallpaper_source}, written by hand in the shape of a generated one.
 */
public final class WallpaperSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton categories;

  @NonNull
  public final TextInputLayout categoriesMenu;

  @NonNull
  public final MaterialButton favorites;

  @NonNull
  public final AutoCompleteTextView spinner;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Public, unlike in the other bindings: a binding built here skips bind's lookups and checks, so
   * the caller must pass views that belong to one layout.
   */
  public WallpaperSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton categories,
      @NonNull TextInputLayout categoriesMenu,
      @NonNull MaterialButton favorites,
      @NonNull AutoCompleteTextView spinner,
      @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.categories = categories;
    this.categoriesMenu = categoriesMenu;
    this.favorites = favorites;
    this.spinner = spinner;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The root is attached below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wallpaper_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperSourceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break tells the code below which view was missing.
    // The order is categories, categories_menu, favorites, spinner, toggle_group.
    missingId: {
      id = R.id.categories;
      MaterialButton categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.categories_menu;
      TextInputLayout categoriesMenu = ViewBindings.findChildViewById(rootView, id);
      if (categoriesMenu == null) {
        break missingId;
      }

      id = R.id.favorites;
      MaterialButton favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.spinner;
      AutoCompleteTextView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root must be a ConstraintLayout for
      // the cast.
      return new WallpaperSourceBinding((ConstraintLayout) rootView, categories,
          categoriesMenu,
          favorites,
          spinner,
          toggleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that has the other four views but no toggle group fails here naming
    // toggle_group, even though the first four lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
