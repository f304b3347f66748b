/*
 * Applies the picked theme through AppCompatDelegate's default night mode, stores the choice index
 * as "key_theme", closes the dialog and redraws the settings.
 */
package com.vellavia.pritavel.ui.home.setting

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import com.vellavia.pritavel.util.ext.getPreferences

class ThemeChoiceListener(
    private val includesSystemOption: Boolean,
    private val fragment: SettingFragment
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, choice: Int) {
        // With the system option, the positions are follow-system, light, dark (0, 1, 2); without
        // it, they are light and dark (0, 1). Any other index changes no mode but is still saved.
        if (includesSystemOption) {
            when (choice) {
                0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        } else {
            when (choice) {
                0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
        // The raw index is saved rather than the mode constant, so bindPreferences can use it
        // directly as a position in the theme label array.
        fragment.getPreferences()
            .edit(commit = true) {
                putInt("key_theme", choice)
            }
        dialog.dismiss()
        fragment.bindPreferences()
    }
}
