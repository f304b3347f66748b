/*
 * Turns the chosen column label into a column count, saves it as "wallpaper_columns", closes the
 * dialog and redraws the settings.
 */
package com.vellavia.pritavel.ui.home.setting

import android.content.DialogInterface
import androidx.core.content.edit
import com.vellavia.pritavel.util.ext.getPreferences

class ColumnsChoiceListener(
    private val fragment: SettingFragment,
    private val columnOptions: Array<String>
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, choice: Int) {
        fragment.getPreferences()
            .edit(commit = true) {
                // Only the label's first character is parsed, so a label such as "3 x 3" stores 3;
                // a label not starting with a digit throws NumberFormatException.
                putInt("wallpaper_columns", columnOptions[choice].take(1).toInt())
            }
        dialog.dismiss()
        fragment.bindPreferences()
    }
}
