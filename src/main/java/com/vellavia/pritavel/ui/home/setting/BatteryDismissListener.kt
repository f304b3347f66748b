/*
 * Closes the dialog it is handed and saves nothing.
 */
package com.vellavia.pritavel.ui.home.setting

import android.content.DialogInterface

object BatteryDismissListener : (DialogInterface) -> Unit{
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
