/*
 * Stores the chosen duration index under "duration", closes the dialog and redraws the settings
 * rows.
 */
package com.vellavia.pritavel.ui.home.setting

import android.content.DialogInterface
import androidx.core.content.edit
import com.vellavia.pritavel.util.ext.getPreferences

class DurationChoiceListener(private val fragment: SettingFragment) : (DialogInterface,Int) ->Unit{
    override fun invoke(dialog: DialogInterface, choice: Int) {
        fragment.getPreferences()
            .edit(commit = true) {
                // SettingFragment uses this index both for the duration label and for the repeat
                // interval list, so both must share order.
                putInt("duration", choice)
            }
        dialog.dismiss()
        fragment.bindPreferences()
    }
}
