/*
 * Saves the charging-only checkbox of the settings screen into the fragment's preferences each
 * time it toggles.
 */
package base;

import android.widget.CompoundButton;

import com.vellavia.pritavel.ui.home.setting.SettingFragment;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import app.common.CommonKt;

/**
 * The charging-only checkbox of the settings: stores "charging", which the wallpaper changer's
 * schedule reads.
 */
public final class ChargingListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingFragment fragment;

    public ChargingListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Written on every change with no separate save step, so readers must use exactly the key
        // "charging".
        CommonKt.putValue(ExtFragmentKt.getPreferences(fragment), "charging", isChecked, true);
    }
}
