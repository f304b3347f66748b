/*
 * Function object that dismisses the DialogInterface passed to it, and nothing else.
 */
package com.vellavia.pritavel.ui.home.profile

import android.content.DialogInterface

internal object DialogDismissAction: (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
