/*
 * Starts MainActivity with the local WallpaperServer and gives it about three seconds of
 * main-looper turns to load. It then walks the view tree, printing ids and text, and renders the
 * window into a PNG.
 */
package com.vellavia.pritavel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vellavia.pritavel.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.WallpaperServer
import java.io.File

/**
 * The program's start on this machine (the README's run command): the stand-in web service, then
 * the real App and the launcher activity from the manifest under Robolectric, its host. Prints
 * what the screen shows and saves a screenshot to target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun run() {
        println("stand-in web service: " + WallpaperServer.ensureStarted())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // let the first pages arrive from the service and the images load
        repeat(100) {
            // 100 rounds of 30 ms give about 3 s; each round runs what is queued on the main
            // thread, while the sleeps give background work real time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
        val root = activity.window.decorView
        println("screen of " + activity.javaClass.name + ":")
        show(root)
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // gets a 1 by 1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/main.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for ids with no resource entry, such as ids made in code;
        // runCatching turns that into null, so the view is still visited.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        if (id != null || text != null) println(listOfNotNull(id?.let { "#$it" }, text).joinToString(" "))
        // Walks depth-first in child order; an invisible or gone view is skipped, with its whole
        // subtree, by the check at the top.
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
