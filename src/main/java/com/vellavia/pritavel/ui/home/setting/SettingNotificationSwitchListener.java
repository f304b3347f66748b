/*
 * Forwards every checked change of the notification switch to the view model's
 * onNotificationSwitchChanged.
 */
package com.vellavia.pritavel.ui.home.setting;

import android.widget.CompoundButton;

public final class SettingNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingFragment fragment;

    public SettingNotificationSwitchListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingFragment settingFragment = this.fragment;
        // The view model is fetched from the fragment on each change rather than kept in this
        // listener.
        SettingViewModel viewModel = settingFragment.getViewModel();
        viewModel.onNotificationSwitchChanged(isChecked);
    }
}
