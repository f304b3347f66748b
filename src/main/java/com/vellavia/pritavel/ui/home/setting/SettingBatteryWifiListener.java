/*
 * Reacts to two switches on the settings screen, chosen by the constructor index. Index 0 controls
 * automatic wallpaper changing. Turning it on may first show a battery-optimization dialog, then
 * either asks the view model to check favorites or schedules work. Turning it off cancels all
 * WorkManager work and stores auto_change_wallpaper as false. Any other index only writes the
 * checked state to the wifi preference.
 */
package com.vellavia.pritavel.ui.home.setting;

import android.os.Build;
import android.widget.CompoundButton;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import androidx.work.WorkManager;

import app.common.CommonKt;

import kotlin.Pair;

public final class SettingBatteryWifiListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final SettingFragment fragment;

    public SettingBatteryWifiListener(SettingFragment settingFragment, int index) {
        this.index = index;
        this.fragment = settingFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.index) {
            case 0:
                SettingFragment settingFragment = this.fragment;
                // On Android 6.0 (API 23) and later, while key_battery_optimization_warn is false,
                // switching on shows the dialog instead. The setChecked(false) below runs this
                // listener again with isChecked false while it is still registered, which takes
                // the off branch.
                if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !ExtFragmentKt.getPreferences(settingFragment).getBoolean("key_battery_optimization_warn", false)) {
                    String title = settingFragment.getString(R.string.disable_battery_optimization);
                    String message = settingFragment.getString(R.string.disable_battery_optimization_msg);
                    String disableLabel = settingFragment.getString(R.string.disable);
                    BatteryOptimizationListener openSettingsAction = new BatteryOptimizationListener(settingFragment);
                    Pair positive = new Pair(disableLabel, openSettingsAction);
                    String cancelLabel = settingFragment.getString(R.string.cancel);
                    BatteryDismissListener dismissAction = BatteryDismissListener.INSTANCE;
                    ExtFragmentKt.showAlertDialog(settingFragment, title, message, positive, new Pair(cancelLabel, dismissAction), true);
                    compoundButton.setChecked(false);
                    return;
                }
                // When favorite_wallpaper_source is true, which is the default, switching on goes
                // through checkForFavorites instead of scheduling here, and bindPreferences is not
                // called in that case.
                if (isChecked && ExtFragmentKt.getPreferences(settingFragment).getBoolean("favorite_wallpaper_source", true)) {
                    SettingViewModel viewModel = settingFragment.getViewModel();
                    viewModel.checkForFavorites();
                } else {
                    if (isChecked) {
                        settingFragment.scheduleWallpaperWork();
                    } else {
                        // Cancel all scheduled work on a background thread
                        WorkManager.getInstance(settingFragment.requireContext()).cancelAllWork();
                        CommonKt.putValue(ExtFragmentKt.getPreferences(settingFragment), "auto_change_wallpaper", Boolean.FALSE, true);
                    }
                    settingFragment.bindPreferences();
                }
                return;
            default:
                SettingFragment settingFragment2 = this.fragment;
                CommonKt.putValue(ExtFragmentKt.getPreferences(settingFragment2), "wifi", isChecked, true);
                return;
        }
    }
}
