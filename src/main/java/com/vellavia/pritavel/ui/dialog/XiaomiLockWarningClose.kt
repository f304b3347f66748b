/*
 * Acts as the OK button of the lock screen warning and only dismisses that dialog.
 */
package com.vellavia.pritavel.ui.dialog

import android.content.DialogInterface

internal object XiaomiLockWarningClose : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
