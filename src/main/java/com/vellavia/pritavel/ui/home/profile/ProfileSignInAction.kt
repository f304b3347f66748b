/*
 * Function object that calls signIn on the fragment's sign-in/sign-out listener.
 */
package com.vellavia.pritavel.ui.home.profile

internal class ProfileSignInAction (private val fragment: ProfileFragment) : () -> Unit{
    override fun invoke() {
        fragment.signInSignOutListener.signIn()
    }

}
