package com.vellavia.pritavel.ui.home.setting

import android.content.DialogInterface

/**
 * Closing the dialog keeps "wallpaper_columns" at its previous value.
 */
object ColumnsDismissListener : (DialogInterface) -> Unit{
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
