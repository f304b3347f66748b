/*
 * Dialog callback that calls signOut on the fragment's listener and leaves the given dialog
 * untouched.
 */
package com.vellavia.pritavel.ui.home.profile

import android.content.DialogInterface

internal class ProfileSignOutDialogAction(private val fragment: ProfileFragment) :
    (DialogInterface) -> Unit{
    override fun invoke(dialog: DialogInterface) {
        fragment.signInSignOutListener.signOut()
    }
}
