package viewhelpers

import android.view.View

/**
 * Hides every given view (GONE).
 */
fun hideAll(vararg views: View) = views.forEach { it.visibility = View.GONE }
