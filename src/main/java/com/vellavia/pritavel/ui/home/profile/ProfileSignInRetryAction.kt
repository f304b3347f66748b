/*
 * Like ProfileSignInAction, invoking it calls signIn on the fragment's listener.
 */
package com.vellavia.pritavel.ui.home.profile

internal class ProfileSignInRetryAction(private val fragment: ProfileFragment) : () -> Unit{
    override fun invoke() {
        fragment.signInSignOutListener.signIn()
    }

}
