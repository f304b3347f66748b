package views

import android.view.View

/**
 * Shows every given view.
 */
fun makeVisible(vararg views: View) = views.forEach { it.visibility = View.VISIBLE }
