/*
 * Opens the system battery-optimization settings screen, sets "key_battery_optimization_warn" to
 * true and closes the dialog.
 */
package com.vellavia.pritavel.ui.home.setting

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.core.content.edit
import com.vellavia.pritavel.util.ext.getPreferences

class BatteryOptimizationListener(private val fragment:SettingFragment):(DialogInterface) ->Unit {
    override fun invoke(dialog: DialogInterface) {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        fragment.startActivity(intent)
        // The flag is saved right after the settings screen is launched, so it is set even if the
        // user changes nothing there.
        fragment.getPreferences()
            .edit(commit = true) {
                putBoolean("key_battery_optimization_warn", true)
            }
        dialog.dismiss()
    }
}
