/*
 * Opens one of two single-choice dialogs on the settings screen, chosen by the constructor index.
 * Index 0 shows the theme choices, with a different array and default on Android 10 and newer. Any
 * other index shows the auto wallpaper change durations, preselected from the stored duration.
 * Each Set button hands off to a choice listener bound to the fragment, and each Cancel uses a
 * shared dismiss instance.
 */
package com.vellavia.pritavel.ui.home.setting;

import android.os.Build;
import android.view.View;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import kotlin.Pair;

public final class SettingThemeDurationListener implements View.OnClickListener {
    public final int index;
    public final SettingFragment fragment;

    public SettingThemeDurationListener(SettingFragment settingFragment, int index) {
        this.index = index;
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SettingFragment settingFragment = this.fragment;
                // True on Android 10 (API 29) and later, and the same flag is passed to
                // ThemeChoiceListener. For example, with nothing stored, API 29 and later
                // preselect position 1 of R.array.theme, while older releases preselect position 0
                // of R.array.theme_older.
                boolean supportsSystemTheme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
                String title = settingFragment.getString(R.string.theme);
                // The default theme index depends on whether the system theme option is offered
                Pair choices = new Pair(supportsSystemTheme ? Integer.valueOf(R.array.theme) : Integer.valueOf(R.array.theme_older), Integer.valueOf(ExtFragmentKt.getPreferences(settingFragment).getInt("key_theme", supportsSystemTheme ? 1 : 0)));
                String setLabel = settingFragment.getString(R.string.set);
                Pair positive = new Pair(setLabel, new ThemeChoiceListener(supportsSystemTheme, settingFragment));
                String cancelLabel = settingFragment.getString(R.string.cancel);
                ThemeDismissListener dismissAction = ThemeDismissListener.INSTANCE;
                ExtFragmentKt.showSingleChoiceDialog(settingFragment, title, choices, positive, new Pair(cancelLabel, dismissAction));
                return;
            default:
                SettingFragment settingFragment2 = this.fragment;
                String durationTitle = settingFragment2.getString(R.string.duration);
                // The stored duration is a position in R.array.auto_wallpaper_changer_duration,
                // defaulting to its first entry.
                Pair durationChoices = new Pair(Integer.valueOf(R.array.auto_wallpaper_changer_duration), Integer.valueOf(ExtFragmentKt.getPreferences(settingFragment2).getInt("duration", 0)));
                String durationSetLabel = settingFragment2.getString(R.string.set);
                Pair durationPositive = new Pair(durationSetLabel, new DurationChoiceListener(settingFragment2));
                String durationCancelLabel = settingFragment2.getString(R.string.cancel);
                DurationDismissListener durationDismissAction = DurationDismissListener.INSTANCE;
                ExtFragmentKt.showSingleChoiceDialog(settingFragment2, durationTitle, durationChoices, durationPositive, new Pair(durationCancelLabel, durationDismissAction));
                return;
        }
    }
}
