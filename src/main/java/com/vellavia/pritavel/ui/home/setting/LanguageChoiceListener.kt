/*
 * Saves the picked language index and marks it as set by the user, closes the dialog, refreshes
 * the labels and recreates the activity.
 */
package com.vellavia.pritavel.ui.home.setting

import android.content.DialogInterface
import androidx.core.content.edit
import com.vellavia.pritavel.util.ext.getPreferences

class LanguageChoiceListener(private val fragment:SettingFragment): (DialogInterface,Int) -> Unit{
    override fun invoke(dialog: DialogInterface, choice: Int) {
        fragment.getPreferences()
            .edit(commit = true) {
                putInt("key_language", choice)
            }
        fragment.getPreferences()
            .edit(commit = true) {
                putBoolean("key_language_changed_by_user", true)
            }
        dialog.dismiss()
        fragment.bindPreferences()
        // Recreation runs last, after both commits, so the rebuilt activity reads the new
        // "key_language" and the changed-by-user flag.
        fragment.requireActivity().recreate()
    }
}
