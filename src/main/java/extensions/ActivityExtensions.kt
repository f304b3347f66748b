/*
 * Top-level helpers that screens call to set the main activity's app bar. The second argument of
 * setExpanded animates the change.
 */
package extensions

import com.vellavia.pritavel.ui.activity.MainActivity

/**
 * Profile, settings and about: the app bar shows their title expanded.
 */
fun onTopLevelScreen(activity: MainActivity) {
    activity.binding.appBar.root.setExpanded(true, true)
}

/**
 * Every other screen: the app bar collapses to the toolbar, leaving room for the content.
 */
fun onInnerScreen(activity: MainActivity) {
    activity.binding.appBar.root.setExpanded(false, true)
}
