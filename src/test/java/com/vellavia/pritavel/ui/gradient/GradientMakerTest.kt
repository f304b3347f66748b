/*
 * Starts FullPreviewActivity at the gradient maker, optionally with a saved gradient, and checks
 * the drawn bitmap and the controls. It covers colour slots and the RGB picker, clearing, gradient
 * types and radius, random colours with the ad after ten clicks, saving for a signed-in user, a
 * saved gradient's view-only mode, and the unlock dialog on download. Redraws are detected by
 * bitmap identity, pixels are compared with a small tolerance per channel, and what the service
 * stored is read back over plain HTTP.
 */
package com.vellavia.pritavel.ui.gradient

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.GradientWallpaper
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.ui.dialog.UnlockPremiumDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubs.server.WallpaperServer
import ui.dialog.RgbColorDialogFragment
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.math.abs

/** The gradient maker as FullPreviewActivity shows it (start_destination 2), against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GradientMakerTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * The server's base URL; registerUser and gradientsOf append paths to it directly, so it must
     * end with a slash.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        base = WallpaperServer.ensureStarted()
    }

    @Test
    fun newGradientDrawsItsTwoStartColours() {
        val f = start()
        val colors = f.viewModel.colorsState.value!!
        // Of the five colour slots, a new gradient fills the first two; -2 marks every unset slot.
        assertTrue(colors[0] != -2 && colors[1] != -2 && colors.drop(2).all { it == -2 })
        val b = waitForBitmap(f) { true }
        // linear, top to bottom: first colour at the top, second at the bottom
        assertNear(colors[0], b.getPixel(b.width / 2, 0))
        assertNear(colors[1], b.getPixel(b.width / 2, b.height - 1))
        // A set slot's swatch is tinted with its colour; an unset one has no tint list.
        assertEquals(colors[0], f.binding.colorOne.imageTintList!!.defaultColor)
        assertNull(f.binding.colorThree.imageTintList)
    }

    @Test
    fun colourPickedInRgbDialogLandsInTheNextSlotAndIsDrawn() {
        val f = start()
        // Kept so a later wait can accept only a different Bitmap object, which is how a redraw is
        // recognised.
        val first = waitForBitmap(f) { true }
        // Slot three is the next free one, so the picker is allowed to open.
        val dialog = openPicker(f, f.binding.colorThree)
        // The picker's sliders are set in code, and the positive button then applies them as one
        // colour.
        dialog.binding.redSlider.value = 10f
        dialog.binding.greenSlider.value = 200f
        dialog.binding.blueSlider.value = 30f
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val picked = Color.rgb(10, 200, 30)
        val b = waitForBitmap(f) { it !== first }
        assertEquals(picked, f.viewModel.colorsState.value!![2])
        assertEquals(picked, f.binding.colorThree.imageTintList!!.defaultColor)
        // three colours now: the picked one is at the bottom, the second in the middle
        assertNear(picked, b.getPixel(b.width / 2, b.height - 1))
        // With three stops, the second colour sits at half height.
        assertNear(f.viewModel.colorsState.value!![1], b.getPixel(b.width / 2, b.height / 2))
    }

    @Test
    fun slotsNeedTheOneBeforeAndOnlyTheHighestIsCleared() {
        val f = start()
        val first = waitForBitmap(f) { true }
        // slot four before slot three: refused with a message, no picker
        f.binding.colorFour.performClick()
        // A refusal is seen as no picker fragment under its tag.
        idle()
        assertNull(f.childFragmentManager.findFragmentByTag(RgbColorDialogFragment.TAG))
        // The message is found by exact text anywhere in the window.
        assertTrue(screenShows(f.requireActivity().window.decorView, app.getString(R.string.select_previous_color_msg)))
        // the first two slots have no Clear button
        var dialog = openPicker(f, f.binding.colorTwo)
        assertEquals(View.GONE, (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Negative closes the picker without changing slot two.
        idle()
        // set slot three, then clear it: back to two colours and the same drawing
        dialog = openPicker(f, f.binding.colorThree)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Slot three was confirmed with untouched sliders, so any new drawing counts.
        val three = waitForBitmap(f) { it !== first }
        // Reopened for slot three, whose Neutral button is Clear because it is the highest set
        // slot.
        dialog = openPicker(f, f.binding.colorThree)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        val cleared = waitForBitmap(f) { it !== three }
        assertEquals(-2, f.viewModel.colorsState.value!![2])
        assertNull(f.binding.colorThree.imageTintList)
        // Pixel equality with the first drawing shows the gradient is back to the same two
        // colours.
        assertTrue(cleared.sameAs(first))
    }

    @Test
    fun radialAndSweepDrawDifferentlyFromLinear() {
        val f = start()
        val linear = waitForBitmap(f) { true }
        f.binding.radial.performClick()
        val radial = waitForBitmap(f) { it !== linear }
        // Radial shows the radius controls and hides the orientation ones.
        assertEquals(View.VISIBLE, f.binding.radiusGroup.visibility)
        assertEquals(View.GONE, f.binding.orientationGroup.visibility)
        // a new radius is drawn at once
        f.binding.radiusSlider.value = f.binding.radiusSlider.valueTo / 8
        // The radius was set to an eighth of the slider's maximum, and a new bitmap must follow.
        val smaller = waitForBitmap(f) { it !== radial }
        f.binding.sweep.performClick()
        val sweep = waitForBitmap(f) { it !== smaller }
        assertFalse(radial.sameAs(linear))
        assertFalse(smaller.sameAs(radial))
        assertFalse(sweep.sameAs(linear))
        assertFalse(sweep.sameAs(radial))
        // linear is constant along a row, radial is not
        assertEquals(linear.getPixel(0, linear.height / 3), linear.getPixel(linear.width - 1, linear.height / 3))
        assertTrue(radial.getPixel(radial.width / 2, radial.height / 2) != radial.getPixel(0, 0))
    }

    @Test
    fun randomColoursRedrawAndFromTheEleventhClickANonPremiumUserGetsTheAd() {
        val f = start()
        var last = waitForBitmap(f) { true }
        repeat(10) {
            f.binding.randomColors.performClick()
            // Each click must produce a new bitmap before the next one, so ten separate redraws
            // are counted.
            last = waitForBitmap(f) { b -> b !== last }
        }
        // Shown dialogs are counted before the eleventh click, so exactly one new dialog can be
        // detected.
        val shown = ShadowDialog.getShownDialogs().size
        // Random colours leave slot three unset, so the gradient keeps two colours.
        assertEquals(-2, f.viewModel.colorsState.value!![2])
        f.binding.randomColors.performClick()
        waitForBitmap(f) { b -> b !== last }
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        // the ad's progress dialog closes by itself after 1.5 s
        val adProgress = ShadowDialog.getLatestDialog()
        assertTrue(adProgress.isShowing)
        // 1600 ms of looper time passes the 1.5 s close delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600))
        assertFalse(adProgress.isShowing)
    }

    @Test
    fun addSendsTheGradientForASignedInUserAndAsksOthersToSignIn() {
        // signed out: the login message, nothing sent
        var f = start()
        f.binding.add.performClick()
        idle()
        // The message is searched in the latest dialog's window, not the activity's.
        assertTrue(screenShows(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.login_required)))

        // nanoTime makes the id unique per run, so the new user starts with no gradients and
        // exactly one is expected after add.
        val googleId = "gradient-add-" + System.nanoTime()
        val userId = registerUser(googleId)
        // These two preference entries are what the maker treats as signed in; commit writes them
        // before the fragment is started again.
        app.getSharedPreferences("PritaVel", 0).edit().putString("user_id", userId).commit()
        app.getSharedPreferences("google_sign_in", 0).edit().putString("id", googleId).commit()
        // A fresh start reads the new sign-in state.
        f = start()
        f.binding.linear.performClick()
        f.binding.right.performClick()
        // Copied before add, so later changes to the state array can't affect the comparison.
        val colors = f.viewModel.colorsState.value!!.copyOf()
        f.binding.add.performClick()
        var saved = gradientsOf(userId)
        // Polls up to 100 idles until the service lists the new gradient.
        repeat(100) { if (saved.size() == 0) { idle(); saved = gradientsOf(userId) } }
        assertEquals(1, saved.size())
        val g = saved[0].asJsonObject
        // Colours are stored as the JSON text of the whole array, unset slots included.
        assertEquals(Gson().toJson(colors), g["colors"].asString)
        // 0 is the stored type after clicking linear, and the right button is stored as
        // RIGHT_LEFT.
        assertEquals(0, g["type"].asInt)
        assertEquals("RIGHT_LEFT", g["angle"].asString)
    }

    @Test
    fun savedGradientOpensViewOnlyWithItsColours() {
        val red = Color.rgb(200, 20, 20)
        val blue = Color.rgb(20, 20, 200)
        val saved = GradientWallpaper.Gradient("g-view", Gson().toJson(arrayOf(red, blue, -2, -2, -2)), 0, "LEFT_RIGHT", 300)
        // A linear gradient from left to right with radius 300, opened in view-only mode.
        val f = start(saved)
        val b = waitForBitmap(f) { true }
        assertNear(red, b.getPixel(0, b.height / 2))
        assertNear(blue, b.getPixel(b.width - 1, b.height / 2))
        // View-only mode hides the add and random buttons and the type card.
        assertEquals(View.GONE, f.binding.add.visibility)
        assertEquals(View.GONE, f.binding.randomColors.visibility)
        assertEquals(View.GONE, f.binding.gradientCard.visibility)
        // the swatches carry the saved colours, the radius slider the saved radius
        assertEquals(300f, f.binding.radiusSlider.value)
        assertEquals(blue, f.binding.colorTwo.imageTintList!!.defaultColor)
        // close leaves the maker (it is the start of its graph)
        f.binding.close.performClick()
        assertTrue(f.requireActivity().isFinishing)
    }

    @Test
    fun downloadOfTheGradientSheetOpensTheUnlockDialogForANonPremiumUser() {
        val f = start()
        waitForBitmap(f) { true }
        // Done opens the set-wallpaper sheet as a child dialog under its tag.
        f.binding.done.performClick()
        idle()
        val sheet = f.childFragmentManager.findFragmentByTag("SetWallpaperDialogFragment") as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.download).performClick()
        idle()
        // The ad_free flag is unset, so the user counts as non-premium.
        assertFalse(app.getSharedPreferences("PritaVel", 0).getBoolean("ad_free", false))
        val unlock = f.childFragmentManager.findFragmentByTag(UnlockPremiumDialogFragment.TAG) as UnlockPremiumDialogFragment
        assertTrue(unlock.dialog!!.isShowing)
        // it shows a random wallpaper of the service
        repeat(200) { if (unlock.binding!!.imageView.drawable == null) idle() }
        assertNotNull(unlock.binding!!.imageView.drawable)
    }

    private fun start(gradient: GradientWallpaper.Gradient? = null): GradientMakerFragment {
        // the one-time tour is not under test here
        app.getSharedPreferences("PritaVel", 0).edit().putBoolean("key_gradient_tour", true).commit()
        // start_destination 2 makes the activity open the gradient maker.
        val intent = Intent(app, FullPreviewActivity::class.java).putExtra("start_destination", 2)
        if (gradient != null) intent.putExtra("gradient", gradient)
        val activity = Robolectric.buildActivity(FullPreviewActivity::class.java, intent).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The maker is the first child of the nav host, the start of its graph.
        return host.childFragmentManager.fragments.first() as GradientMakerFragment
    }

    /**
     * Clicks the slot, lets the dialog attach, and returns it by tag; the cast throws if the slot
     * refused to open a picker.
     */
    private fun openPicker(f: GradientMakerFragment, slot: View): RgbColorDialogFragment {
        slot.performClick()
        idle()
        return f.childFragmentManager.findFragmentByTag(RgbColorDialogFragment.TAG) as RgbColorDialogFragment
    }

    /**
     * Up to 200 idle rounds; each reads the image view's current bitmap and returns the first one
     * accept approves.
     */
    private fun waitForBitmap(f: GradientMakerFragment, accept: (Bitmap) -> Boolean): Bitmap {
        repeat(200) {
            val b = (f.binding.imageView.drawable as? BitmapDrawable)?.bitmap
            if (b != null && accept(b)) return b
            idle()
        }
        throw AssertionError("no new gradient was drawn")
    }

    /**
     * Advancing the looper clock by 16 ms runs frame callbacks and delayed posts due by then; the
     * sleep gives background threads real time.
     */
    private fun idle() {
        // one frame on, so that dialogs are laid out too
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        Thread.sleep(10)
    }

    /**
     * Matches exact text, searched depth-first; visibility is not checked.
     */
    private fun screenShows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { screenShows(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Each of red, green and blue may differ by at most 4, so 200 against 197 passes and 200
     * against 195 fails; alpha is ignored.
     */
    private fun assertNear(expected: Int, actual: Int) {
        val close = listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) <= 4 }
        assertTrue("expected #%06X, got #%06X".format(expected and 0xffffff, actual and 0xffffff), close)
    }

    /**
     * Creates a user on the service with a form POST, building the email and user name from
     * googleId, and returns the id from the JSON reply's User object.
     */
    private fun registerUser(googleId: String): String {
        val form = mapOf("firstName" to "Grace", "lastName" to "Dient", "email" to "$googleId@example.org",
            "userName" to googleId, "googleId" to googleId)
            .entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val c = URL(base + "users").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(form.toByteArray()) }
        val body = c.inputStream.bufferedReader().readText()
        return JsonParser.parseString(body).asJsonObject["User"].asJsonObject["id"].asString
    }

    /**
     * Reads the user's first page of gradients from the Gradients array of the reply.
     */
    private fun gradientsOf(userId: String) = JsonParser.parseString(
        URL(base + "users/$userId/gradients?offset=0").readText()).asJsonObject["Gradients"].asJsonArray
}
