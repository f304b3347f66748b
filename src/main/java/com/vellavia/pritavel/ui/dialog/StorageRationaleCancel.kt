/*
 * Acts as the cancel button of the storage rationale dialog and only dismisses that dialog.
 */
package com.vellavia.pritavel.ui.dialog

import android.content.DialogInterface

internal object StorageRationaleCancel : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
