package app.ext

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.text.LineBreaker
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily

/**
 * Gives each corner of the card a rounded shape of the given size.
 */
fun MaterialCardView.setCornerRadius(tl: Float, tr: Float, bl: Float, br: Float) {
    // Built from the current shape, so only the corners change and other settings are kept.
    shapeAppearanceModel = shapeAppearanceModel
        .toBuilder()
        .setTopLeftCorner(CornerFamily.ROUNDED, tl)
        .setTopRightCorner(CornerFamily.ROUNDED, tr)
        .setBottomLeftCorner(CornerFamily.ROUNDED, bl)
        .setBottomRightCorner(CornerFamily.ROUNDED, br)
        .build()
}

/**
 * Justifies the text between words on API 29 and above.
 */
fun TextView.setJustification() {
    // Below API 29 this does nothing and the text keeps its alignment.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
    }
}

/**
 * Animates the next layout change of this group.
 */
fun ViewGroup.enableAutoTransition() {
    // Must run before the views change. Only the layout change that follows is animated.
    TransitionManager.beginDelayedTransition(this, AutoTransition())
}

/**
 * Bitmap of the image's drawable, which must be a BitmapDrawable.
 */
val ImageView.bitmap: Bitmap
    get() = (drawable as BitmapDrawable).bitmap

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Sets the top and/or bottom margin; a null value leaves that margin unchanged.
 */
fun View.setVerticalMargins(top: Int? = null, bottom: Int? = null) {
    // Throws if the parent's layout params carry no margins.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    top?.let { params.topMargin = top }
    bottom?.let { params.bottomMargin = bottom }
    // Reassigning requests a new layout so the margins take effect.
    layoutParams = params
}
