package com.vellavia.pritavel.ui.home.setting

import android.content.DialogInterface

/**
 * Cancelling only closes the dialog; "duration" stays as stored before.
 */
object DurationDismissListener : (DialogInterface) -> Unit{
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
