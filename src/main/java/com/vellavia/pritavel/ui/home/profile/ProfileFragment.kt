/*
 * Builds the profile screen: it finds every required view, throwing if one is missing, then shows
 * either a signed-in layout filled from the last Google account or a signed-out layout with a
 * login prompt. Each button gets a listener object built from this fragment and an integer index.
 * Some listeners share a class and differ only by that index. The host's sign-in/sign-out callback
 * is captured in onAttach, which runs before onViewCreated, so listeners reading
 * signInSignOutListener find it set. The options menu hides the filter action.
 */
package com.vellavia.pritavel.ui.home.profile

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import listener.SignInSignOutListener
import base.BaseFragment
import coil.load
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.vellavia.pritavel.R
import com.vellavia.pritavel.util.ext.isOffline
import com.vellavia.pritavel.util.ext.isSignedIn
import common.ProfileOfflineUnlockListener
import app.ext.hide
import app.ext.makeInvisible
import viewhelpers.hideAll
import views.makeVisible as showAll

class ProfileFragment: BaseFragment(R.layout.fragment_profile) {

    /**
     * Assigned in onAttach, and reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var signInSignOutListener: SignInSignOutListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val downloads = findRequiredView<MaterialButton>(view, R.id.downloads)
        val email = findRequiredView<TextView>(view, R.id.email)
        val favorites = findRequiredView<MaterialButton>(view, R.id.favorites)
        val gradients = findRequiredView<MaterialButton>(view, R.id.gradients)
        val logOut = findRequiredView<MaterialButton>(view, R.id.log_out)
        val login = findRequiredView<MaterialButton>(view, R.id.login)
        val loginMessage = findRequiredView<TextView>(view, R.id.login_message)
        val name = findRequiredView<TextView>(view, R.id.name)
        // Only required to be present in the layout
        val profileCard = findRequiredView<MaterialCardView>(view, R.id.profile_card)
        val profileImage = findRequiredView<ShapeableImageView>(view, R.id.profile_image)
        val unlockPremium = findRequiredView<MaterialButton>(view, R.id.unlock_premium)

        // The last signed-in account can still be null, so every field is read through safe calls.
        // A null account leaves name and email empty.
        if(isSignedIn()) {
            showAll(name, email, logOut)
            login.hide()
            loginMessage.makeInvisible()
            val account = GoogleSignIn.getLastSignedInAccount(requireContext())
            name.text = account?.displayName
            email.text = account?.email
            // Coil loads the photo only when a URI exists, so otherwise the image keeps its layout
            // default.
            account?.photoUrl?.let { uri -> profileImage.load(uri) }
            logOut.setOnClickListener(ProfileLogoutFavoritesListener(this, 0))
        } else {
            hideAll(name, email, logOut)
            showAll(loginMessage, login)
            login.setOnClickListener(ProfileSignInDownloadsListener(this, 0))
        }

        // When offline, ProfilePremiumGradientsListener gets index 0. Otherwise
        // ProfileOfflineUnlockListener gets index 5.
        unlockPremium.setOnClickListener(if(isOffline()) ProfilePremiumGradientsListener(this, 0) else ProfileOfflineUnlockListener(this, 5))
        favorites.setOnClickListener(ProfileLogoutFavoritesListener(this, 1))
        downloads.setOnClickListener(ProfileSignInDownloadsListener(this, 1))
        gradients.setOnClickListener(ProfilePremiumGradientsListener(this, 1))

        // Without this, the framework would not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)

    }

    /**
     * Generic lookup that turns a null findViewById into an exception naming the resource, so a
     * missing layout view fails here and not later.
     */
    private fun <T : View> findRequiredView(view: View, id: Int): T =
        view.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement SignInSignOutListener.
        signInSignOutListener = context as SignInSignOutListener
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Requires action_filter to be in the menu already, because a null findItem result would
        // throw here.
        menu.findItem(R.id.action_filter).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
