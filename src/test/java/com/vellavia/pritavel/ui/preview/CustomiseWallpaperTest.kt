/*
 * Drives the customise screen through the real preview flow and checks what it renders, pixel by
 * pixel, against colours worked out by hand. open() goes from a served wallpaper's preview through
 * the set-wallpaper sheet to the customise fragment. It then swaps the fragment's original for a
 * 40x20 bitmap whose columns 0-19 are left and 20-39 are right, so every filter starts from a
 * known input. pick, drag and reset act as the user does and idle the main looper after each step,
 * so shown() reads the image rendered by then. assertPixel samples the middle row and allows 3 per
 * channel, which absorbs rounding in the colour matrices.
 */
package com.vellavia.pritavel.ui.preview

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import com.google.android.material.slider.Slider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment
import com.vellavia.pritavel.ui.preview.details.WallpaperPreviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.WallpaperServer
import java.net.URL
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt

/**
 * The customise screen, opened from the preview's set-wallpaper sheet, on a known two-colour
 * bitmap: left half LEFT, right half RIGHT.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomiseWallpaperTest {
    /**
     * Application context from Robolectric, used for the shared preferences and for
     * WallpaperManager.
     */
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Worked through the saturation matrix: grey(left) is 0.213*40 + 0.715*50 + 0.072*60 = 48.59,
     * so rgb(49, 49, 49).
     */
    private val left = Color.rgb(40, 50, 60)
    private val right = Color.rgb(200, 100, 20)

    @Before
    fun setUp() {
        WallpaperServer.ensureStarted()
        // Marks the options tour as seen; commit rather than apply writes before returning, so the
        // flag is stored before open() builds the activity.
        app.getSharedPreferences("PritaVel", 0).edit().putBoolean("key_wallpaper_options_tour", true).commit()
    }

    @Test
    fun eachFilterChangesThePixelsAsItsMatrixSays() {
        // Each filter is checked from a reset state, so the previous filter's change does not
        // stack onto the next one's expected value.
        val f = open()
        // saturation 0: grey of the luminance weights
        pick(f, R.id.saturation); drag(f.binding!!.mainSlider, 0f)
        assertPixel(grey(left), shown(f), 0)
        reset(f)
        // brightness 300: +150 on each channel
        pick(f, R.id.brightness); drag(f.binding!!.mainSlider, 1f)
        // That is 40+150, 50+150, 60+150; every case except RGB samples x = 0, inside the left
        // half.
        assertPixel(Color.rgb(190, 200, 210), shown(f), 0)
        reset(f)
        // contrast 45: scale 5.5, offset -125
        pick(f, R.id.contrast); drag(f.binding!!.mainSlider, 0.5f)
        // 95 = 40*5.5 - 125, 150 = 50*5.5 - 125, 205 = 60*5.5 - 125.
        assertPixel(Color.rgb(95, 150, 205), shown(f), 0)
        reset(f)
        // hue 90: rotation by pi around the luminance axis
        pick(f, R.id.hue); drag(f.binding!!.mainSlider, 0.5f)
        // At pi, cos is -1 and sin is nearly 0, so hueRotated(left) comes to about rgb(57, 47,
        // 37).
        assertPixel(hueRotated(left, PI.toFloat()), shown(f), 0)
        reset(f)
        // RGB: red slider at 0 takes the red out
        pick(f, R.id.rgb)
        // The separate colour sliders show only once RGB is picked.
        assertEquals(View.VISIBLE, f.binding!!.redSlider.visibility)
        drag(f.binding!!.redSlider, 0f)
        // Sampled at the last column, x = 39, in the right half: rgb(200, 100, 20) with its red
        // removed.
        assertPixel(Color.rgb(0, 100, 20), shown(f), shown(f).width - 1)
        reset(f)
        // blur 100: pixels at the border mix both colours, the far edges keep theirs
        pick(f, R.id.blur); drag(f.binding!!.mainSlider, 1f)
        val blurred = shown(f)
        // width / 2 is column 20, the first right-hand column, right at the colour border.
        val mid = blurred.getPixel(blurred.width / 2, 0)
        // Its red must lie from 50 to 190, strictly between the two halves, so it is a mix rather
        // than either source colour.
        assertTrue(Color.red(mid) in (Color.red(left) + 10)..(Color.red(right) - 10))
        // Column 0 is 20 pixels from the border and must stay within 3 of left.
        assertPixel(left, blurred, 0)
    }

    @Test
    fun flipsMirrorAndResetRestoresTheOriginal() {
        val f = open()
        f.binding!!.flipHorizontal.performClick()
        idle()
        // A horizontal flip swaps the halves, so column 0 now shows right and column 39 shows
        // left.
        assertPixel(right, shown(f), 0)
        assertPixel(left, shown(f), shown(f).width - 1)
        // A second horizontal flip undoes the first.
        f.binding!!.flipHorizontal.performClick()
        idle()
        assertPixel(left, shown(f), 0)
        pick(f, R.id.brightness); drag(f.binding!!.mainSlider, 1f)
        // Reset follows a brightness change, so it has a filter to undo and not only flips.
        f.binding!!.reset.performClick()
        idle()
        // sameAs compares size, config and every pixel with the assigned 40x20 original.
        assertTrue(shown(f).sameAs(f.originalBitmap))
        // after a reset the next render is the original again
        f.binding!!.flipVertical.performClick()
        // A vertical flip swaps rows only, and each column of the test bitmap is one colour, so
        // column 0 stays left only if the brightness was not applied again.
        idle()
        assertPixel(left, shown(f), 0)
        // The title is expected to read the blur label here, though brightness was the filter
        // picked before the reset.
        assertEquals(f.getString(R.string.blur), f.binding!!.title.text.toString())
    }

    @Test
    fun doneSetsTheCustomisedBitmapThroughTheSheet() {
        val f = open()
        pick(f, R.id.saturation); drag(f.binding!!.mainSlider, 0f)
        // Done opens a set-wallpaper sheet hosted by the customise fragment itself, looked up
        // below by its tag.
        f.binding!!.done.performClick()
        idle()
        val sheet = f.childFragmentManager.findFragmentByTag("SetWallpaperDialogFragment") as DialogFragment
        // The sheet opened from customise shows no customise entry.
        assertEquals(View.GONE, sheet.dialog!!.findViewById<View>(R.id.customise).visibility)
        sheet.dialog!!.findViewById<View>(R.id.home).performClick()
        val manager = shadowOf(WallpaperManager.getInstance(app))
        // The system bitmap may not be stored right after the click, so the shadow manager is
        // polled until it is.
        waitFor { manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        val set = manager.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        // the screen-size crop keeps the grey left half at the left
        assertPixel(grey(left), set, 0)
    }

    /** Preview of a served wallpaper -> set-wallpaper sheet -> customise, then the known bitmap as the original. */
    private fun open(): CustomiseWallpaperFragment {
        // Takes the first result of an Ocean search on the service, so the preview loads a served
        // image before the test bitmap replaces it.
        val served = JsonParser.parseString(URL(WallpaperServer.ensureStarted() + "wallpapers/search?q=Ocean").readText()).asJsonArray[0]
        val intent = Intent(app, FullPreviewActivity::class.java).putExtra("wallpaper", Gson().fromJson(served, Wallpaper::class.java))
        // setup() takes the activity through create, start and resume; the idle lets the
        // navigation host attach its first fragment.
        val activity = Robolectric.buildActivity(FullPreviewActivity::class.java, intent).setup().get()
        idle()
        val preview = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as WallpaperPreviewFragment
        // Reading wallpaperBitmap throws until the image has loaded; runCatching turns that into
        // false, so waitFor keeps polling.
        waitFor { runCatching { preview.wallpaperBitmap }.isSuccess }
        preview.binding!!.setWallpaper.performClick()
        idle()
        val sheet = preview.childFragmentManager.findFragmentByTag("SetWallpaperDialogFragment") as DialogFragment
        // The sheet's customise entry adds CustomiseWallpaperFragment to the preview's child
        // fragments, where it is found below.
        sheet.dialog!!.findViewById<View>(R.id.customise).performClick()
        idle()
        val f = preview.childFragmentManager.fragments.first { it is CustomiseWallpaperFragment } as CustomiseWallpaperFragment
        // the full image of the service arrives first
        waitFor { runCatching { f.originalBitmap }.isSuccess }
        // Assigned only after the served original is readable, so the filters below work from
        // these 800 known pixels.
        f.originalBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply {
            // Columns 0-19 get left and columns 20-39 get right, in all 20 rows.
            for (x in 0 until 40) for (y in 0 until 20) setPixel(x, y, if (x < 20) left else right)
        }
        return f
    }

    private fun pick(f: CustomiseWallpaperFragment, button: Int) {
        // Finds the filter button anywhere in the fragment's view, then idles so the selection
        // takes effect before any drag.
        f.requireView().findViewById<View>(button).performClick()
        idle()
    }

    private fun reset(f: CustomiseWallpaperFragment) {
        // Clears filters and flips through the screen's own reset button.
        f.binding!!.reset.performClick()
        idle()
    }

    /** A user's drag of the slider to the given fraction of its track, then the release. */
    private fun drag(slider: Slider, fraction: Float) {
        idle()
        // An unmeasured slider has width 0, so every touch would land on its start whatever the
        // fraction.
        assertTrue("slider not laid out", slider.width > 0)
        // The ends use exactly 0 and the full width so that fractions 0 and 1 reach the slider's
        // end values; inside, width 600 at 0.5 gives x = 300.
        val x = if (fraction <= 0f) 0f else if (fraction >= 1f) slider.width.toFloat() else slider.width * fraction
        val y = slider.height / 2f
        // Down, move and up all land on one point at event time 0, a press followed at once by the
        // release.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        // Idles after the release so the image rendered for the new value is showing before
        // shown() reads it.
        idle()
    }

    /**
     * Reads the bitmap behind the preview ImageView; the cast fails if the drawable is not a
     * BitmapDrawable.
     */
    private fun shown(f: CustomiseWallpaperFragment) = (f.binding!!.previewImage.drawable as BitmapDrawable).bitmap

    private fun grey(c: Int): Int {
        // Rounds the luminance-weighted sum of the channels; for left this is 48.59, giving 49 on
        // all three.
        val l = (0.213f * Color.red(c) + 0.715f * Color.green(c) + 0.072f * Color.blue(c)).roundToInt()
        return Color.rgb(l, l, l)
    }

    /** The hue matrix of the view model's comments: rows of luminance weights plus cos/sin terms. */
    private fun hueRotated(c: Int, angle: Float): Int {
        val cs = cos(angle)
        val sn = kotlin.math.sin(angle)
        val r = Color.red(c); val g = Color.green(c); val b = Color.blue(c)
        // Each channel is rounded and clamped to 0-255, as a colour matrix output is.
        fun ch(v: Float) = v.roundToInt().coerceIn(0, 255)
        return Color.rgb(
            ch((0.213f + cs * 0.787f - sn * 0.213f) * r + (0.715f - cs * 0.715f - sn * 0.715f) * g + (0.072f - cs * 0.072f + sn * 0.928f) * b),
            ch((0.213f - cs * 0.213f + sn * 0.143f) * r + (0.715f + cs * 0.285f + sn * 0.140f) * g + (0.072f - cs * 0.072f - sn * 0.283f) * b),
            ch((0.213f - cs * 0.213f - sn * 0.787f) * r + (0.715f - cs * 0.715f + sn * 0.715f) * g + (0.072f + cs * 0.928f + sn * 0.072f) * b))
    }

    private fun assertPixel(expected: Int, bitmap: Bitmap, x: Int) {
        // Samples the middle row, y = 10 for the 20-row test bitmap, at the given column.
        val actual = bitmap.getPixel(x, bitmap.height / 2)
        // Red, green and blue may each differ by at most 3; alpha is not compared.
        val close = listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) <= 3 }
        // The failure message shows both colours as six hex digits, with alpha masked off.
        assertTrue("expected #%06X, got #%06X".format(expected and 0xffffff, actual and 0xffffff), close)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Checks first, then idles the main looper and sleeps 10 ms, for up to 300 rounds, so it
        // fails after about three seconds plus idle time.
        repeat(300) {
            if (condition()) return
            idle()
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Runs every task queued on the paused main looper, which is how posted UI work takes effect
     * in these tests.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
