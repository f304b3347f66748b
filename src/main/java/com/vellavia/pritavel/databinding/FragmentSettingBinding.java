/*
 * Binds R.layout.fragment_setting, whose root is a NestedScrollView, to eighteen required
 * children. These are LinearLayout rows, TextViews, two MaterialCheckBoxes and two
 * SwitchMaterials. inflate inflates the layout detached, optionally attaches it, and passes the
 * root to bind. bind resolves each id in alphabetical order and hands the views positionally to
 * the private constructor. The first null lookup aborts the process and is reported by resource
 * name.
 */
package com.vellavia.pritavel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.vellavia.pritavel.R;

/**
 * View binding of {@code R.layout.fragment_setting}, written by hand in the shape of a generated one.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns that type. bind's cast is the only check that
   * the layout root really is one.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The LinearLayout fields and the TextView fields with similar names (applyOn and
   * currentApplyOne, duration and currentDuration, and so on) are separate views, each with its
   * own id and null check.
   */
  @NonNull
  public final LinearLayout applyOn;

  @NonNull
  public final MaterialCheckBox checkboxCharging;

  @NonNull
  public final MaterialCheckBox checkboxWifi;

  @NonNull
  public final TextView currentApplyOne;

  @NonNull
  public final TextView currentCache;

  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final TextView currentLanguage;

  @NonNull
  public final TextView currentTheme;

  @NonNull
  public final TextView currentWallpaperColumns;

  @NonNull
  public final TextView currentWallpaperSource;

  @NonNull
  public final LinearLayout duration;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final TextView lblAutoWallpaperChangerInfo;

  @NonNull
  public final SwitchMaterial switchAutoWallpaperChanger;

  @NonNull
  public final SwitchMaterial switchNotification;

  @NonNull
  public final LinearLayout theme;

  @NonNull
  public final LinearLayout wallpaperColumns;

  @NonNull
  public final LinearLayout wallpaperSource;

  /**
   * Several parameters share a type: eight TextViews, six LinearLayouts, two check boxes and two
   * switches. Reordering them at the call in bind would compile but store the wrong views, so the
   * order must match exactly.
   */
  private FragmentSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout applyOn,
      @NonNull MaterialCheckBox checkboxCharging,
      @NonNull MaterialCheckBox checkboxWifi,
      @NonNull TextView currentApplyOne,
      @NonNull TextView currentCache,
      @NonNull TextView currentDuration,
      @NonNull TextView currentLanguage,
      @NonNull TextView currentTheme,
      @NonNull TextView currentWallpaperColumns,
      @NonNull TextView currentWallpaperSource,
      @NonNull LinearLayout duration,
      @NonNull LinearLayout language,
      @NonNull TextView lblAutoWallpaperChangerInfo,
      @NonNull SwitchMaterial switchAutoWallpaperChanger,
      @NonNull SwitchMaterial switchNotification,
      @NonNull LinearLayout theme,
      @NonNull LinearLayout wallpaperColumns,
      @NonNull LinearLayout wallpaperSource) {
    // Straight assignments; non-null values are guaranteed by bind's checks, not by checks here.
    this.rootView = rootView;
    this.applyOn = applyOn;
    this.checkboxCharging = checkboxCharging;
    this.checkboxWifi = checkboxWifi;
    this.currentApplyOne = currentApplyOne;
    this.currentCache = currentCache;
    this.currentDuration = currentDuration;
    this.currentLanguage = currentLanguage;
    this.currentTheme = currentTheme;
    this.currentWallpaperColumns = currentWallpaperColumns;
    this.currentWallpaperSource = currentWallpaperSource;
    this.duration = duration;
    this.language = language;
    this.lblAutoWallpaperChangerInfo = lblAutoWallpaperChangerInfo;
    this.switchAutoWallpaperChanger = switchAutoWallpaperChanger;
    this.switchNotification = switchNotification;
    this.theme = theme;
    this.wallpaperColumns = wallpaperColumns;
    this.wallpaperSource = wallpaperSource;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root returned has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching the view; attachment is a separate addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the shared error code. Because id is overwritten
    // before each lookup, it always identifies the lookup that failed.
    missingId: {
      // The order is alphabetical by id name, starting with apply_on. With both theme and duration
      // missing, duration is reported because it comes first.
      id = R.id.apply_on;
      LinearLayout applyOn = ViewBindings.findChildViewById(rootView, id);
      if (applyOn == null) {
        break missingId;
      }

      id = R.id.checkbox_charging;
      // The generic lookup casts at the assignment, so a view with this id whose class is not
      // MaterialCheckBox raises ClassCastException rather than the missing-id exception.
      MaterialCheckBox checkboxCharging = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCharging == null) {
        break missingId;
      }

      id = R.id.checkbox_wifi;
      MaterialCheckBox checkboxWifi = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWifi == null) {
        break missingId;
      }

      // The id name current_apply_one is used as it stands; it must match the layout exactly, or
      // this lookup returns null and binding fails.
      id = R.id.current_apply_one;
      TextView currentApplyOne = ViewBindings.findChildViewById(rootView, id);
      if (currentApplyOne == null) {
        break missingId;
      }

      id = R.id.current_cache;
      TextView currentCache = ViewBindings.findChildViewById(rootView, id);
      if (currentCache == null) {
        break missingId;
      }

      id = R.id.current_duration;
      TextView currentDuration = ViewBindings.findChildViewById(rootView, id);
      if (currentDuration == null) {
        break missingId;
      }

      id = R.id.current_language;
      TextView currentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguage == null) {
        break missingId;
      }

      id = R.id.current_theme;
      TextView currentTheme = ViewBindings.findChildViewById(rootView, id);
      if (currentTheme == null) {
        break missingId;
      }

      id = R.id.current_wallpaper_columns;
      TextView currentWallpaperColumns = ViewBindings.findChildViewById(rootView, id);
      if (currentWallpaperColumns == null) {
        break missingId;
      }

      id = R.id.current_wallpaper_source;
      TextView currentWallpaperSource = ViewBindings.findChildViewById(rootView, id);
      if (currentWallpaperSource == null) {
        break missingId;
      }

      // duration is the LinearLayout lookup, separate from current_duration above; the two are
      // checked independently.
      id = R.id.duration;
      LinearLayout duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.lbl_auto_wallpaper_changer_info;
      TextView lblAutoWallpaperChangerInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblAutoWallpaperChangerInfo == null) {
        break missingId;
      }

      // Both switches are typed SwitchMaterial, so the layout must declare views of that class or
      // a subclass under these ids.
      id = R.id.switch_auto_wallpaper_changer;
      SwitchMaterial switchAutoWallpaperChanger = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoWallpaperChanger == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchMaterial switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.theme;
      LinearLayout theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.wallpaper_columns;
      LinearLayout wallpaperColumns = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperColumns == null) {
        break missingId;
      }

      // This is the last lookup; a missing wallpaper_source is reported only when all seventeen
      // earlier ids were found.
      id = R.id.wallpaper_source;
      LinearLayout wallpaperSource = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperSource == null) {
        break missingId;
      }

      // The root cast to NestedScrollView comes after every child lookup succeeded, so a wrong
      // root type surfaces only once all children exist.
      return new FragmentSettingBinding((NestedScrollView) rootView, applyOn,
          checkboxCharging,
          checkboxWifi,
          currentApplyOne,
          currentCache,
          currentDuration,
          currentLanguage,
          currentTheme,
          currentWallpaperColumns,
          currentWallpaperSource,
          duration,
          language,
          lblAutoWallpaperChangerInfo,
          switchAutoWallpaperChanger,
          switchNotification,
          theme,
          wallpaperColumns,
          wallpaperSource);
    }
    // id is the failing lookup's id here, and getResourceName renders it as package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
