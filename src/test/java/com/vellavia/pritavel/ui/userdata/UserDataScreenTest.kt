/*
 * Exercises the user-data screen for favourites, downloads and gradients inside MainActivity,
 * reaching it through navigation and the app's own dependency graph. The local favourites store
 * and the user repository from AppComponent seed data directly. serverDownloads reads the service
 * through the same paging source the app uses. Each test opens the screen, waits for its paged
 * list, selects items with a long press, acts through the selection's action mode and confirms the
 * delete dialog. items() reads the paging adapter's snapshot, so the assertions see what the list
 * holds, compared where needed with the store or the service.
 */
package com.vellavia.pritavel.ui.userdata

import android.content.DialogInterface
import android.os.Looper
import android.view.View.MeasureSpec
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import app.constants.TaggedValue
import app.pritavel.di.AppComponent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.SignInActivity
import com.vellavia.pritavel.App
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.GradientWallpaper
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.data.paging.CategoryWallpaperPagingSource
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.ui.activity.MainActivity
import com.vellavia.pritavel.ui.userdata.UserDataFragment.TYPE
import kotlinx.coroutines.runBlocking
import navigation.UserDataAction
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.WallpaperServer

/** Favourites, downloads and gradients lists: they show the user's items and delete the selected ones. */
@RunWith(RobolectricTestRunner::class)
class UserDataScreenTest {
    /**
     * Cast to App so generatedComponent is reachable.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var component: AppComponent
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        WallpaperServer.ensureStarted()
        // The app's dependency graph; the tests take the DAO, the Retrofit instances and the
        // repository from it.
        component = app.generatedComponent() as AppComponent
    }

    /**
     * Builds a new component scope on every call, with a null argument and an empty
     * SavedStateHandle, only to reach the user repository.
     */
    private fun users() = AppComponent.ViewModelCImpl(component, null, SavedStateHandle()).userRepository()
    /**
     * The favourites DAO behind the local store.
     */
    private fun favorites() = component.favoriteDaoProvider.get()

    /** Signs this machine's account in under a new Google id, as the sign-in flow does: the service's user id is stored. */
    private fun signIn(name: String): String = runBlocking {
        GoogleSignIn.getLastSignedInAccount(app)
        val googleId = "$name-${System.nanoTime()}"
        // The account comes from this machine's sign-in intent, with the new id as its id extra.
        val account = GoogleSignIn.getSignedInAccountFromIntent(SignInActivity.accountOfThisMachine().putExtra("id", googleId)).result
        // addOrGetUser must return Success, since any other result fails the cast; the service's
        // user id is taken from it.
        val id = (users().addOrGetUser(account) as TaggedValue.Success).value!!.user.id
        // Stored under user_id, so the screen's service lists belong to this user.
        app.getSharedPreferences("PritaVel", 0).edit().putString("user_id", id).commit()
        id
    }

    /**
     * Clears the sign-in preferences only; the stored user_id stays.
     */
    private fun signOut() = app.getSharedPreferences("google_sign_in", 0).edit().clear().commit()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Idles first, then checks, for up to 300 rounds of 20 ms, about six seconds.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun open(type: TYPE): UserDataFragment {
        // Kept in the field so a test can read the activity's started intents later.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigates the main host to the user-data screen for the given type.
        host.navController.navigate(UserDataAction(type))
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment navigated to becomes the host's primary navigation fragment.
        return host.childFragmentManager.primaryNavigationFragment as UserDataFragment
    }

    private fun UserDataFragment.list() = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Returns empty if the adapter is not a ConcatAdapter, and drops the snapshot's null
     * placeholders.
     */
    private fun UserDataFragment.items(): List<Any> = (list().adapter as? ConcatAdapter)?.adapters
        ?.filterIsInstance<PagingDataAdapter<*, *>>()?.first()?.snapshot()?.items.orEmpty().filterNotNull()

    private fun UserDataFragment.press(index: Int, long: Boolean) = with(list()) {
        // Measures at 1080 wide and up to 6000 high, then lays out, so view holders exist for the
        // rows that fit.
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        // The first adapter of the ConcatAdapter is the header, and its item count offsets the
        // list index: one header row puts item 0 at position 1.
        val header = (adapter as ConcatAdapter).adapters.first().itemCount
        // The !! fails if the row was not laid out within the 6000 pixels.
        val view = findViewHolderForAdapterPosition(header + index)!!.itemView
        if (long) view.performLongClick() else view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The empty state's animation and label are gone once items show. */
    private fun UserDataFragment.assertNoEmptyState() = listOf(R.id.lottie, R.id.lbl_no_data_found)
        .forEach { assertEquals(android.view.View.GONE, requireView().findViewById<android.view.View>(it).visibility) }

    private fun UserDataFragment.actionMode() =
        UserDataFragment::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(this) as ActionMode

    /** Taps an item of the selection's action mode. */
    private fun UserDataFragment.action(id: Int) {
        // Runs the menu item's action as if it were tapped.
        actionMode().menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until no request of the app is on its way to the service. */
    private fun quiet() = waitFor("no request in flight") {
        // Both Retrofit clients' dispatchers must have no running calls.
        listOf(component.wallpaperRetrofitProvider, component.cachedRetrofitProvider)
            .all { (it.get().callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
    }

    private fun confirmDelete() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun localFavorite(id: Int, favoriteId: String) = runBlocking {
        // Inserts straight into the favourites DAO with the given id and favourite id; the other
        // fields are the same for every item.
        favorites().insert(Wallpaper(0, id, "Local $id", "Nokia", "1080x1920", "thumb/$id.png", "full/$id.png", "2024-01-01", 0, 0, favoriteId))
    }

    private fun serverDownloads(userId: String) = runBlocking {
        // The paging source the app uses for user lists, pointed at this user.
        val page = CategoryWallpaperPagingSource(component.userApiProvider.get()).apply { this.userId = userId }
            .load(PagingSource.LoadParams.Refresh(null, 30, false)) as PagingSource.LoadResult.Page
        page.data.map { it.id }
    }

    @Test
    fun favoritesListTheLocalStoreAndDeleteTheSelectedOneLocally() {
        val screen = open(TYPE.FAVORITES)
        // A new screen with nothing stored shows the empty-state animation.
        waitFor("empty state") { screen.requireView().findViewById<android.view.View>(R.id.lottie).visibility == android.view.View.VISIBLE }
        // favourites stored while the screen shows none replace the empty state
        listOf(3, 9, 15).forEach { localFavorite(it, "local-fav-$it") }
        // The stored items appear without the screen being reopened.
        waitFor("favourites") { screen.items().size == 3 }
        screen.assertNoEmptyState()
        // newest first: the last one stored leads
        screen.press(0, long = true)
        // The action mode's title counts the selection.
        assertEquals("1 selected", screen.actionMode().title)
        screen.action(R.id.delete)
        confirmDelete()
        waitFor("favourite deleted") { screen.items().size == 2 }
        // 15, stored last, was at index 0 and is gone; 9 and 3 remain in reverse order of storing.
        assertEquals(listOf(9, 3), screen.items().map { (it as Wallpaper).id })
        // The store itself now holds two, so the delete reached the local store.
        assertEquals(2, runBlocking { favorites().count() })
    }

    @Test
    fun downloadsListTheServiceAndAFailedDeleteEndsWithAnErrorThenDeletes() {
        val user = signIn("screens-downloads")
        // Two downloads are recorded for the user on the service before the screen opens.
        runBlocking { listOf(9, 27).forEach { users().addDownload(user, it) } }
        val screen = open(TYPE.DOWNLOADS)
        waitFor("downloads") { screen.items().size == 2 }
        // Kept so the test can check later that this item left the service.
        val first = screen.items()[0] as Wallpaper
        screen.press(0, long = true)
        screen.action(R.id.delete)
        // Waits for the list's own loads to end, so the single failing request set next is the
        // delete.
        quiet()
        // The service answers the next request with status 500.
        WallpaperServer.failNextRequests(1, 500)
        confirmDelete()
        // the progress dialog ends and the error is shown; nothing left the list
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.general_error) }
        waitFor("progress ended") { !ShadowDialog.getLatestDialog().isShowing }
        // The service still has both downloads after the failed delete.
        assertEquals(2, serverDownloads(user).size)

        // The selection outlived the failure, so delete acts on the same item again.
        screen.action(R.id.delete)
        confirmDelete()
        waitFor("download deleted") { screen.items().size == 1 }
        // The screen and the service agree on the one remaining id.
        assertEquals(serverDownloads(user), screen.items().map { (it as Wallpaper).id })
        assertEquals(false, serverDownloads(user).contains(first.id))
    }

    @Test
    fun gradientsListTheServiceOpenTheMakerAndDeleteAllWithoutTouchingFavorites() {
        val user = signIn("screens-gradients")
        runBlocking {
            // Two gradients are stored on the service for this user before the screen opens.
            users().addGradient(user, GradientWallpaper.Gradient("", "[-16776961,-65536,-2,-2,-2]", 0, "TOP_BOTTOM", 0))
            users().addGradient(user, GradientWallpaper.Gradient("", "[-256,-16711936,-2,-2,-2]", 1, "LEFT_RIGHT", 40))
        }
        // A local favourite whose count must survive the gradient delete.
        localFavorite(21, "kept-fav-21")
        val kept = runBlocking { favorites().count() }
        val screen = open(TYPE.GRADIENTS)
        waitFor("gradients") { screen.items().size == 2 }
        // A short tap opens the item instead of selecting it.
        screen.press(0, long = false)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FullPreviewActivity::class.java.name, intent.component!!.className)
        // The intent carries start_destination 2 along with the tapped gradient.
        assertEquals(2, intent.getIntExtra("start_destination", 0))
        // LEFT_RIGHT belongs to the gradient added second, so the list puts it at index 0.
        assertEquals("LEFT_RIGHT", intent.getParcelableExtra<GradientWallpaper.Gradient>("gradient")!!.angle)

        // A long press starts the selection, and select all then takes both.
        screen.press(0, long = true)
        screen.action(R.id.select_all)
        assertEquals("2 selected", screen.actionMode().title)
        // the account signs out meanwhile: the gradients still go on the service, the local favourites stay
        signOut()
        screen.action(R.id.delete)
        confirmDelete()
        // Waits until the list is empty and the progress dialog has closed.
        waitFor("gradients deleted") { screen.items().isEmpty() && !ShadowDialog.getLatestDialog().isShowing }
        // The favourites count equals the one taken before, so deleting gradients left the local
        // store alone.
        assertEquals(kept, runBlocking { favorites().count() })
    }
}
