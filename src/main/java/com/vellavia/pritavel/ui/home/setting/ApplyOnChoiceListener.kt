/*
 * Saves the picked screen option's index under "apply_on", closes the dialog, then redraws the
 * settings rows.
 */
package com.vellavia.pritavel.ui.home.setting

import android.content.DialogInterface
import androidx.core.content.edit
import com.vellavia.pritavel.util.ext.getPreferences

class ApplyOnChoiceListener(private val fragment: SettingFragment): (DialogInterface,Int) ->Unit{
    override fun invoke(dialog: DialogInterface, choice: Int) {
        // commit = true writes synchronously, so bindPreferences below already reads the new
        // index.
        fragment.getPreferences().edit(commit = true){
            putInt("apply_on",choice)
        }
        dialog.dismiss()
        fragment.bindPreferences()
    }
}
