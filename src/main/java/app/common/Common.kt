/*
 * Two extensions: fitToScreen scales and centre-crops a bitmap to a portrait screen size, and
 * putValue writes one typed preference.
 */
package app.common

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Point

/**
 * Scales the bitmap to cover a portrait screen of the given size and crops the centre, so the
 * result has the screen's size.
 */
fun Bitmap.fitToScreen(screen: Point): Bitmap {
    val screenWidth = minOf(screen.x, screen.y)
    val screenHeight = maxOf(screen.x, screen.y)
    if (screenWidth <= 0) return this
    // Taking the larger ratio makes the image cover both sides. For example, a 1000x1000 bitmap on
    // a 1080x2400 screen gets scale 2.4, becomes 2400x2400, and is cropped from x 660 to
    // 1080x2400.
    val scale = maxOf(screenWidth.toFloat() / width, screenHeight.toFloat() / height)
    // maxOf stops float rounding from leaving a side shorter than the screen, which would push
    // createBitmap's crop outside the bitmap.
    val scaled = Bitmap.createScaledBitmap(this, maxOf(screenWidth, (width * scale).toInt()), maxOf(screenHeight, (height * scale).toInt()), true)
    return Bitmap.createBitmap(scaled, (scaled.width - screenWidth) / 2, (scaled.height - screenHeight) / 2, screenWidth, screenHeight)
}

/**
 * Stores a Boolean, Int, Long, Float or String under key; commit writes at once, else in the
 * background.
 */
fun SharedPreferences.putValue(key: String, value: Any, commit: Boolean) {
    val editor = edit()
    when (value) {
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        else -> editor.putString(key, value.toString())
    }
    if (commit) editor.commit() else editor.apply()
}
