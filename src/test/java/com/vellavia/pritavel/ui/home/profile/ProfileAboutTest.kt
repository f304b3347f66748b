/*
 * Tests the profile, about and drawer screens of MainActivity under Robolectric with native
 * graphics. The screens run against the local WallpaperServer, and the tests use the app's own
 * dependency component. open() builds a fresh activity and navigates to a destination, and click()
 * taps a view and drains the main looper. started() returns the intent a tap started, and chosen()
 * unwraps the intent a chooser carries. The sign-in tests answer the sign-in request through
 * receiveResult, then check the user id that getUserId reads and the favourite rows in the DAO.
 * The other tests check which intent, dialog or destination each button leads to.
 */
package com.vellavia.pritavel.ui.home.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.material.appbar.CollapsingToolbarLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import app.ext.getUserId
import app.pritavel.di.AppComponent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.SignInActivity
import com.google.android.material.navigation.NavigationView
import com.vellavia.pritavel.App
import com.vellavia.pritavel.R
import com.vellavia.pritavel.ui.activity.MainActivity
import com.vellavia.pritavel.ui.dialog.UnlockPremiumDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.WallpaperServer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileAboutTest {
    /**
     * The application Robolectric created for this test, cast to App so its generated component
     * can be reached.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Providers from this component are the ones the screens use, so calls made here reach the
     * same server and local database.
     */
    private val component = app.generatedComponent() as AppComponent
    /**
     * Lets the tests count the favourites that sign-in copies and sign-out removes.
     */
    private val dao = component.favoriteDaoProvider.get()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        WallpaperServer.ensureStarted()
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 250 rounds with 20 ms of real sleep between them, about 5 s. Unlike the home tests,
     * this does not advance the clock, so only tasks due now run.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun navController() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Builds a new MainActivity on every call and points `activity` at it, so the helpers that
     * follow act on the newest one.
     */
    private fun open(destination: Int) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navController().navigate(destination)
        idle()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Clicks [id] and returns what it started. */
    private fun started(id: Int): Intent {
        click(id)
        // nextStartedActivity takes the intent off Robolectric's queue, so each call sees the next
        // started intent. It returns null when nothing was started.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Reads the target intent that a chooser wraps; `!!` fails the test when the intent is not a
     * chooser.
     */
    private fun Intent.chosen(): Intent = getParcelableExtra(Intent.EXTRA_INTENT)!!

    @Test
    fun signInStoresTheUserAndCopiesTheFavouritesAndSignOutClearsThem() {
        // The random suffix gives each run a new user on the server.
        val googleId = "profile-test-" + UUID.randomUUID()
        // Creates the user and one favourite with id 7 on the server before the screen opens, so
        // sign-in has a favourite to copy.
        val userId = runBlocking {
            val api = component.userApiProvider.get()
            val id = api.addOrGetUser("Ada", "Local", "ada@localhost", "N/A", googleId).user.id
            api.addFavorite(UUID.randomUUID().toString(), id, 7)
            id
        }
        open(R.id.nav_profile)
        // A signed-out profile shows the login message.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_message).visibility)
        click(R.id.login)
        val signIn = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SignInActivity::class.java.name, signIn.component!!.className)
        // Answers the sign-in request with RESULT_OK and an account whose "id" extra is googleId.
        // The app therefore finds the user created above.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, SignInActivity.accountOfThisMachine().putExtra("id", googleId))
        // Passes only when the stored id is the server's id and the local favourites hold exactly
        // one row.
        waitFor("the user and favourites") { getUserId(app) == userId && runBlocking { dao.count() } == 1 }
        // After sign-in the activity finishes and starts a new MainActivity, which the next line
        // checks.
        waitFor("the restart") { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // With one favourite stored, getRandom can only return it, so its id must be 7.
        assertEquals(7, runBlocking { dao.getRandom() }.id)

        // the restarted profile shows the account and signs out
        open(R.id.nav_profile)
        // The name shown is the signed-in account's display name.
        assertEquals(GoogleSignIn.getLastSignedInAccount(app)!!.displayName, activity.findViewById<TextView>(R.id.name).text.toString())
        click(R.id.log_out)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the sign-out dialog puts the stored id back to "N/A" and removes every local
        // favourite.
        waitFor("the sign-out") { getUserId(app) == "N/A" && runBlocking { dao.count() } == 0 }
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
        waitFor("the logged-out message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.logged_out) }
    }

    @Test
    fun cancelledSignInShowsTheFailure() {
        open(R.id.nav_profile)
        click(R.id.login)
        // A cancelled result with no data leaves the app signed out and shows the login_failed
        // toast.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast())
        assertEquals("N/A", getUserId(app))
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
        // the service failing after Google's sign-in leaves the app signed out too
        click(R.id.login)
        // The failure is set after the login tap but before the result, so the one failing request
        // is the call made when the result arrives.
        WallpaperServer.failNextRequests(1, 500)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            SignInActivity.accountOfThisMachine().putExtra("id", "profile-failing"))
        // The wait passes once a toast with different text has replaced the login_failed one.
        waitFor("the error") { ShadowToast.getTextOfLatestToast() != app.getString(R.string.login_failed) }
        assertEquals("N/A", getUserId(app))
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
    }

    @Test
    fun signedOutProfileButtonsAskForLoginOrOpenTheirScreens() {
        open(R.id.nav_profile)
        // signed out, downloads ask for a login, which signs in
        click(R.id.downloads)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        click(R.id.unlock_premium)
        val profile = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        // The premium dialog is added to the profile fragment's child manager, not the activity's
        // manager as in the drawer test.
        assertNotNull(profile.childFragmentManager.findFragmentByTag(UnlockPremiumDialogFragment.TAG))
        click(R.id.favorites)
        // Favourites open even when signed out, with a "type" argument of FAVORITES.
        assertEquals(R.id.userDataFragment, navController().currentDestination!!.id)
        assertEquals("FAVORITES", navController().currentBackStackEntry!!.arguments!!.get("type").toString())
    }

    @Test
    fun aboutLinksStartTheirIntents() {
        open(R.id.nav_about)
        // A local function, so the toolbar title is read again after each navigation.
        fun title() = activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title.toString()
        assertEquals(app.getString(R.string.about), title())
        assertTrue(activity.findViewById<TextView>(R.id.app_copyright_msg).text.contains(java.util.Calendar.getInstance().get(1).toString()))
        assertTrue(started(R.id.facebook).dataString!!.contains("facebook.com"))
        assertTrue(started(R.id.instagram).dataString!!.contains("instagram.com"))
        assertTrue(started(R.id.linkedin).dataString!!.contains("linkedin.com"))
        // Only the path and query key of the store link are checked, not the package it names.
        assertTrue(started(R.id.rate_app).dataString!!.contains("details?id="))
        assertEquals(app.getString(R.string.privacy_policy_url), started(R.id.privacy_policy).dataString)
        // Reporting bugs starts a chooser around an ACTION_SENDTO intent whose subject is the
        // feedback_and_bugs string.
        val report = started(R.id.report_bugs).chosen()
        assertEquals(Intent.ACTION_SENDTO, report.action)
        assertEquals(app.getString(R.string.feedback_and_bugs), report.getStringExtra(Intent.EXTRA_SUBJECT))
        // Donate navigates inside the app instead of starting an intent, and the toolbar title
        // follows.
        click(R.id.donate)
        assertEquals(R.id.donationFragment, navController().currentDestination!!.id)
        assertEquals(app.getString(R.string.donate), title())
    }

    @Test
    fun drawerActionsStartTheirIntents() {
        // The drawer is reached on the start screen, so no navigation is needed.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        fun action(id: Int): Intent? {
            // performIdentifierAction runs the item's action as a tap would. The helper returns
            // the started intent, or null when none was started.
            menu.performIdentifierAction(id, 0)
            idle()
            return shadowOf(activity).nextStartedActivity
        }
        assertTrue(action(R.id.rate)!!.dataString!!.contains("details?id="))
        assertEquals(Intent.ACTION_SENDTO, action(R.id.feedback)!!.chosen().action)
        assertTrue(action(R.id.social_page)!!.dataString!!.contains("instagram.com"))
        val share = action(R.id.share)!!.chosen()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(app.getString(R.string.share_app_msg), share.getStringExtra(Intent.EXTRA_TEXT))
        // Premium starts no activity; it shows the premium dialog in the activity's fragment
        // manager instead.
        assertNull(action(R.id.premium))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(UnlockPremiumDialogFragment.TAG))
    }
}
