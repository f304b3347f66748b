/*
 * Two no-argument callbacks; the implementer decides how each one is carried out.
 */
package listener

/**
 * The host activity signs the user in and out for its screens.
 */
interface SignInSignOutListener {
    fun signIn()

    fun signOut()
}
