/*
 * Blurs bitmaps in plain Kotlin on an IntArray copy of the pixels. blurred copies the pixels out,
 * boxPass runs along the rows into a scratch array and then down the columns back into the first
 * array, and the result is copied into a new bitmap. Only the index lambda turns a row pass into a
 * column pass.
 */
@file:JvmName("Blur")

package app.preview

import android.graphics.Bitmap

/**
 * A box blur of the given radius in pixels: each pixel becomes the mean of the (2r+1)² square
 * around it (edges repeat the border pixels), done as a horizontal then a vertical pass.
 * Radius 0 or less returns an unblurred copy. The result is a new mutable ARGB_8888 bitmap.
 */
fun Bitmap.blurred(radius: Int): Bitmap {
    val w = width
    val h = height
    val pixels = IntArray(w * h)
    getPixels(pixels, 0, w, 0, 0, w, h)
    if (radius > 0) {
        val pass = IntArray(w * h)
        boxPass(pixels, pass, h, w, radius) { line, i -> line * w + i }
        boxPass(pass, pixels, w, h, radius) { line, i -> i * w + line }
    }
    return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, w, 0, 0, w, h) }
}

/** Averages each line of [from] over a sliding window of 2r+1 pixels into [to]. */
private fun boxPass(from: IntArray, to: IntArray, lines: Int, length: Int, r: Int, index: (Int, Int) -> Int) {
    val n = 2 * r + 1
    for (line in 0 until lines) {
        val sum = IntArray(4)
        fun add(i: Int, sign: Int) {
            val p = from[index(line, i.coerceIn(0, length - 1))]
            sum[0] += sign * (p ushr 24)
            sum[1] += sign * (p shr 16 and 0xFF)
            sum[2] += sign * (p shr 8 and 0xFF)
            sum[3] += sign * (p and 0xFF)
        }
        for (k in -r..r) add(k, 1)
        for (i in 0 until length) {
            // A worked row with r 1: values 0, 30, 90 start with the sum 0+0+30, so the outputs
            // are 30/3=10, then 120/3=40, then 210/3=70. Integer division rounds each pass down.
            to[index(line, i)] = (sum[0] / n shl 24) or (sum[1] / n shl 16) or (sum[2] / n shl 8) or (sum[3] / n)
            add(i + r + 1, 1)
            add(i - r, -1)
        }
    }
}
