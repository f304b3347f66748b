/*
 * Draws a gradient wallpaper into a new bitmap and puts it in an image view. The stored JSON color
 * list is parsed and trimmed of trailing unused slots, then applied to the adapter's shared
 * GradientDrawable. That drawable is painted onto a square or item-sized bitmap.
 */
package com.vellavia.pritavel.data.adapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.vellavia.pritavel.data.model.GradientWallpaper

class GradientRenderer(
    private val gradient: GradientWallpaper.Gradient,
    private val adapter: GradientAdapter,
    private val imageView: ShapeableImageView
) {

    fun render() {
        // The JSON string is parsed into an IntArray using the adapter's itemType.
        val colors: IntArray = Gson().fromJson(gradient.colors, adapter.itemType)
        // -2 marks an unused color slot; trailing unused slots are dropped
        val colorsLen = colors.indexOfLast { it != -2 } + 1
        // An example: [a, b, -2, -2] gives a length of 2, and only a and b are copied. The -2 fill
        // is always overwritten by the copy.
        val trimmedColors = IntArray(colorsLen) { -2 }
        colors.copyInto(trimmedColors, 0, 0, colorsLen)

        // The drawable is shared through the adapter, so every field is reset on each render.
        // gradientRadius is set only for radial gradients, the one type that uses it.
        adapter.backgroundDrawable.run {
            clearColorFilter()
            setColors(trimmedColors)
            // The enum valueOf call throws IllegalArgumentException if angle is not an exact
            // Orientation constant name.
            orientation = GradientDrawable.Orientation.valueOf(gradient.angle)
            gradientType = gradient.type
            if (gradient.type == GradientDrawable.RADIAL_GRADIENT) gradientRadius = gradient.radius.toFloat()

            // Before the list is measured the item size is 0; the screen width stands in for it.
            val size = adapter.itemSize.takeIf { it.x > 0 } ?: imageView.resources.displayMetrics.widthPixels.let { android.graphics.Point(it, it) }
            // A new bitmap is made on each call, matching the item size or, before measuring,
            // screen width by screen width.
            val bmp = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            imageView.setImageBitmap(bmp)
        }
    }
}
