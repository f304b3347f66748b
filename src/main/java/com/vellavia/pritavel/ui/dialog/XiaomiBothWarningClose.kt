/*
 * Acts as the OK button of the warning shown before setting both screens, dismissing it.
 */
package com.vellavia.pritavel.ui.dialog

import android.content.DialogInterface

internal object XiaomiBothWarningClose : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
