/*
 * Binds the main screen's DrawerLayout root: an app-bar include exposed as AppBarMainBinding, a
 * FragmentContainerView and a NavigationView. inflate and bind share one path. bind finds app_bar
 * and binds it, takes the root itself as drawerLayout, then finds nav_host_fragment and nav_view.
 * It throws a NullPointerException naming the first missing ID.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationView;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.main}, written by hand in the shape of a generated one.
 * Layout of ui.activity.MainActivity.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  /**
   * Holds the same object as rootView; it is exposed as a separate public field because rootView
   * is private.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navView;

  private MainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMainBinding appBar,
      @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // The included view is passed to AppBarMainBinding.bind, whose result is stored in the
      // binding in place of the raw view.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      // The root is taken directly, with no lookup or ID check, because findChildViewById searches
      // only below the root and would never find the root by its own ID.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // rootView is cast again here, so drawerLayout and getRoot() return the same instance.
      return new MainBinding((DrawerLayout) rootView, binding_appBar, drawerLayout, navHostFragment, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
