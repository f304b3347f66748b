/*
 * Runs the wallpaper preview inside FullPreviewActivity against the WallpaperServer and checks its
 * effects both on screen and on the service. Test data comes from the service itself. wallpaper()
 * looks up a record by name, and signIn() creates a fresh user and writes its ids into the
 * preferences the app reads. Favourites and downloads recorded for that user are then read back
 * with favouritesOf and downloadsOf. open() builds a new activity on each call and waits until the
 * preview has its bitmap, and sheet() opens the set-wallpaper dialog whose buttons drive
 * downloading and setting. Service calls finish asynchronously, so results are polled with waitFor
 * rather than read once.
 */
package com.vellavia.pritavel.ui.preview

import android.app.WallpaperManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.ui.preview.details.WallpaperPreviewFragment
import format.formatCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The wallpaper preview as FullPreviewActivity shows it for a wallpaper of a list, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperPreviewTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Base URL returned by ensureStarted, set before each test and prefixed to every request path.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        base = WallpaperServer.ensureStarted()
        // the one-time tour is not under test here
        app.getSharedPreferences("PritaVel", 0).edit().putBoolean("key_wallpaper_options_tour", true).commit()
    }

    @Test
    fun showsTheImageOfTheServiceWithItsSizeAndCountsOneView() {
        // Snapshot taken before the preview opens, so its views field is the count before this
        // test's view.
        val wallpaper = wallpaper("Misty Forest")
        val f = open(wallpaper)
        // Fetches the same image file directly from the service so the preview can be compared
        // against it.
        val served = BitmapFactory.decodeStream(URL(base + "stock/" + wallpaper.imageUrl).openStream())
        // The size label shows the decoded image's width and height, as in 1080x1920.
        assertEquals("${served.width}x${served.height}", f.binding!!.size.text.toString())
        // sizeText shows the record's size field as served, not a measured value.
        assertEquals(wallpaper.size, f.binding!!.sizeText.text.toString())
        // The centre pixel must match exactly at the same coordinates, so the preview holds the
        // served picture at its full size.
        assertEquals(served.getPixel(served.width / 2, served.height / 2), f.wallpaperBitmap.getPixel(served.width / 2, served.height / 2))
        assertTrue(f.binding!!.setWallpaper.isEnabled)
        // the view is counted once, however often the wallpaper is opened again
        waitFor { wallpaper("Misty Forest").views == wallpaper.views + 1 }
        // A second activity for the same wallpaper must not raise the count again.
        open(wallpaper)
        idle()
        // Fetched fresh from the service; the count is still views + 1.
        assertEquals(wallpaper.views + 1, wallpaper("Misty Forest").views)
    }

    @Test
    fun heartTogglesTheLocalStoreAndTheServiceFavouritesOfASignedInUser() {
        // A fresh user, so the favourites list starts empty and the size checks are exact.
        val userId = signIn("preview-heart")
        val f = open(wallpaper("Golden Hour"))
        f.binding!!.favoriteWallpaper.performClick()
        // The heart's click reaches the service asynchronously, hence the poll.
        waitFor { favouritesOf(userId).size() == 1 }
        assertEquals(app.getString(R.string.added_favorite), ShadowToast.getTextOfLatestToast())
        assertEquals(wallpaper("Golden Hour").id, favouritesOf(userId)[0].asJsonObject["id"].asInt)
        // the local store has it: a new preview of it shows the heart set
        open(wallpaper("Golden Hour")).viewModel().let { waitFor { it.isFavorite.value } }
        // The first fragment is still attached, so its heart now removes the favourite.
        f.binding!!.favoriteWallpaper.performClick()
        waitFor { favouritesOf(userId).size() == 0 }
        assertEquals(app.getString(R.string.removed_favorite), ShadowToast.getTextOfLatestToast())
        // A fresh preview reads the favourite state again, now from a store without the item.
        val again = open(wallpaper("Golden Hour")).viewModel()
        idle()
        // isFavorite holds a plain Boolean; after the idle it must be false.
        assertTrue(!again.isFavorite.value)
        // a favourite taken back from a preview opened from a list leaves the service too
        f.binding!!.favoriteWallpaper.performClick()
        waitFor { favouritesOf(userId).size() == 1 }
        // A later preview, opened while the favourite exists, must show the heart set before its
        // own click can take it back.
        val fromList = open(wallpaper("Golden Hour"))
        waitFor { fromList.viewModel().isFavorite.value }
        fromList.binding!!.favoriteWallpaper.performClick()
        waitFor { favouritesOf(userId).size() == 0 }
    }

    @Test
    fun downloadWritesTheImageAndRecordsTheDownload() {
        // A fresh user, so the downloads list starts empty and the count is exact.
        val userId = signIn("preview-download")
        val f = open(wallpaper("Neon City"))
        sheet(f).dialog!!.findViewById<View>(R.id.download).performClick()
        waitFor { downloadsOf(userId).size() == 1 }
        // The toast may come after the service records the download, so it is polled on its own.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.downloaded) }
        assertEquals(wallpaper("Neon City").id, downloadsOf(userId)[0].asJsonObject["id"].asInt)
        // the picture is in the pictures collection, under the app's folder
        val images = MediaStore.Images.Media.getContentUri("external_primary")
        val columns = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH)
        val (file, path) = app.contentResolver.query(images, columns, null, null, null)!!.use { c ->
            assertTrue("no picture was saved", c.moveToLast())
            assertTrue(c.getString(1).endsWith(".jpg"))
            // Column 0 is the file path and column 2 the relative path.
            c.getString(0) to c.getString(2)
        }
        assertTrue(path, path.startsWith("Pictures/PritaVel"))
        // Reads the file back and decodes it; decodeByteArray returns null for bytes that are not
        // an image.
        val saved = java.io.File(file).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertNotNull("the saved file is no image", saved)
        // The saved picture has the preview bitmap's full width.
        assertEquals(f.wallpaperBitmap.width, saved.width)
        // a second tap reports the download without saving and recording it again
        ShadowToast.reset()
        sheet(f).dialog!!.findViewById<View>(R.id.download).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.downloaded) }
        // Gives a second recording time to reach the service before the count is read, since
        // waitFor cannot show that something does not happen.
        Thread.sleep(300)
        idle()
        assertEquals(1, downloadsOf(userId).size())
    }

    @Test
    fun homeAndLockReachWallpaperManagerWithTheirFlags() {
        val f = open(wallpaper("Arctic Lights"))
        // Shadow of WallpaperManager, which keeps the bitmap set for each flag.
        val manager = shadowOf(WallpaperManager.getInstance(app))
        sheet(f).dialog!!.findViewById<View>(R.id.home).performClick()
        // FLAG_SYSTEM holds the home screen's wallpaper.
        waitFor { manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertEquals(app.getString(R.string.wallpaper_updated), ShadowToast.getTextOfLatestToast())
        val home = manager.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        // cropped to the screen, with the wallpaper's colour
        assertEquals(f.wallpaperBitmap.getPixel(45, 80), home.getPixel(home.width / 2, home.height / 2))
        sheet(f).dialog!!.findViewById<View>(R.id.lock).performClick()
        waitFor { manager.getBitmap(WallpaperManager.FLAG_LOCK) != null }
        // Lock gets the same cropped bitmap as home, compared pixel for pixel.
        assertTrue(manager.getBitmap(WallpaperManager.FLAG_LOCK)!!.sameAs(home))
        // "Both" hands the chosen picture, not the current wallpaper, to home and lock
        val other = open(wallpaper("Crimson Peak"))
        sheet(other).dialog!!.findViewById<View>(R.id.both).performClick()
        // The colour the new wallpaper's crop must show at its centre.
        val colour = other.wallpaperBitmap.getPixel(45, 80)
        for (flag in listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)) {
            // Home and lock were both set earlier in this test, so getBitmap is non-null and the
            // poll waits for each to change to the new colour.
            waitFor { manager.getBitmap(flag)!!.let { it.getPixel(it.width / 2, it.height / 2) } == colour }
        }
    }

    @Test
    fun infoDialogShowsTheFiguresAndItsReportChoiceSendsTheEmail() {
        val wallpaper = wallpaper("Desert Bloom")
        val f = open(wallpaper)
        fun info(): View {
            // Opens the options dialog afresh on each call; it is the newest fragment in the
            // preview's parent manager other than the preview itself.
            f.binding!!.moreOptions.performClick()
            idle()
            return (f.parentFragmentManager.fragments.last { it !== f } as DialogFragment).requireView()
        }
        val root = info()
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        // The category field shows the wallpaper's name, while the date field ends with its
        // category.
        assertEquals(wallpaper.name, text(R.id.category))
        assertTrue(text(R.id.item_id).endsWith(" ${wallpaper.id}"))
        assertTrue(text(R.id.date).endsWith(" ${wallpaper.category}"))
        assertEquals(wallpaper.size, text(R.id.size))
        // Downloads go through the same formatCount the app uses, so the test does not repeat its
        // formatting rules.
        assertEquals(wallpaper.downloads.formatCount(), text(R.id.downloads))
        // a tap on the report icon at the end of the id, then a reason
        fun report(index: Int, dialog: View): Intent {
            val itemId = dialog.findViewById<TextView>(R.id.item_id)
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Touches one pixel in from the right end and one down from the top of the id
                // view, where the report icon sits.
                itemId.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, itemId.width - 1f, 1f, 0))
            }
            idle()
            // The list of reasons opens as the newest AlertDialog.
            val choice = ShadowDialog.getLatestDialog() as AlertDialog
            // Selects the reason at index; performItemClick needs its child view, so the list must
            // already be laid out.
            choice.listView.performItemClick(choice.listView.getChildAt(index), index, index.toLong())
            choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does.
            return shadowOf(f.requireActivity()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        }
        // The dialog opened first is used for the first report.
        val mail = report(1, root)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(app.getString(R.string.report_item_id, wallpaper.id), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body ends with the chosen reason's text from report_item.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.resources.getStringArray(R.array.report_item)[1]))
        // the fifth reason is the copyright one
        assertEquals(app.getString(R.string.copyrighted_msg), report(4, info()).getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun open(wallpaper: Wallpaper): WallpaperPreviewFragment {
        // The Wallpaper itself is passed as the extra named wallpaper.
        val intent = Intent(app, FullPreviewActivity::class.java).putExtra("wallpaper", wallpaper)
        val activity = Robolectric.buildActivity(FullPreviewActivity::class.java, intent).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The preview is the navigation host's first child fragment.
        val f = host.childFragmentManager.fragments.first() as WallpaperPreviewFragment
        // wallpaperBitmap throws until loaded, and the wait ends once it can be read.
        waitFor { runCatching { f.wallpaperBitmap }.isSuccess }
        return f
    }

    private fun sheet(f: WallpaperPreviewFragment): DialogFragment {
        // Opens the sheet from the preview's own button; the sheet is in the preview's child
        // manager under its tag.
        f.binding!!.setWallpaper.performClick()
        idle()
        return f.childFragmentManager.findFragmentByTag("SetWallpaperDialogFragment") as DialogFragment
    }

    /**
     * ViewModelProvider with the fragment as owner returns the instance already stored for that
     * owner, or creates one.
     */
    private fun WallpaperPreviewFragment.viewModel() =
        androidx.lifecycle.ViewModelProvider(this)[com.vellavia.pritavel.ui.preview.details.WallpaperPreviewViewModel::class.java]

    private fun waitFor(condition: () -> Boolean) {
        // Checks first, then idles and sleeps 10 ms, for up to 300 rounds.
        repeat(300) {
            if (condition()) return
            idle()
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun wallpaper(name: String): Wallpaper {
        // Searches by the URL-encoded name, then keeps the result whose name matches exactly;
        // first throws if none does.
        val found = JsonParser.parseString(URL(base + "wallpapers/search?q=" + URLEncoder.encode(name, "UTF-8")).readText()).asJsonArray
        return Gson().fromJson(found.first { it.asJsonObject["name"].asString == name }, Wallpaper::class.java)
    }

    /** Signs the stand-in account in: the app's user is one the service created for it. */
    private fun signIn(name: String): String {
        // nanoTime makes the id new on every run, so each test gets its own user with empty lists.
        val googleId = name + "-" + System.nanoTime()
        val form = mapOf("firstName" to "Paula", "lastName" to "Preview", "email" to "$googleId@example.org",
            "userName" to googleId, "googleId" to googleId)
            .entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val c = URL(base + "users").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(form.toByteArray()) }
        // The created user's id is read from User.id in the response.
        val userId = JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject["User"].asJsonObject["id"].asString
        // commit writes before returning, so the id is stored before the next activity starts.
        app.getSharedPreferences("PritaVel", 0).edit().putString("user_id", userId).commit()
        // The same new id goes into the google_sign_in preferences as the account id.
        app.getSharedPreferences("google_sign_in", 0).edit().putString("id", googleId).commit()
        return userId
    }

    /**
     * Reads the user's favourites from the Wallpapers array of the service's answer.
     */
    private fun favouritesOf(userId: String): JsonArray =
        JsonParser.parseString(URL(base + "users/$userId/favorites").readText()).asJsonObject["Wallpapers"].asJsonArray

    /**
     * Reads the user's recorded downloads the same way.
     */
    private fun downloadsOf(userId: String): JsonArray =
        JsonParser.parseString(URL(base + "users/$userId/downloads").readText()).asJsonObject["Wallpapers"].asJsonArray
}
