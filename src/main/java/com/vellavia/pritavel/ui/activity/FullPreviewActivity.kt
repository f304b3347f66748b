/*
 * Hosts a navigation graph whose start screen and argument come from intent extras. A
 * "start_destination" of 1, the default, opens the wallpaper preview with a Wallpaper. A value of
 * 2 opens the gradient maker with a Gradient. Once the graph is set, an ad counter in the
 * DataStore is incremented in the background, but only when isAdFree() is false.
 */
package com.vellavia.pritavel.ui.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.constants.BrandNames
import app.ext.dataStore
import app.ext.isAdFree
import app.ext.prepareActivity
import app.ui.activity.HiltFullPreviewActivity
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.GradientWallpaper
import com.vellavia.pritavel.data.model.Wallpaper
import kotlinx.coroutines.launch
import androidx.navigation.NavController

class FullPreviewActivity : HiltFullPreviewActivity() {

    /**
     * Assigned in onCreate, so reading it earlier throws.
     */
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareActivity(this)
        val view: View = layoutInflater.inflate(R.layout.activity_full_preview, null, false)
        // Fails with the resource name if the inflated layout lacks the nav host container.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment) == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_host_fragment)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout's root must be a ConstraintLayout, or this cast throws.
        setContentView(view as ConstraintLayout)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.findNavController()
        val navGraph = navController.navInflater.inflate(R.navigation.activity_full_preview_navigation)
        val startDestination = intent.getIntExtra("start_destination", 1)
        // Any other value keeps the start destination declared in the navigation XML.
        when(startDestination) {
            1 -> navGraph.setStartDestination(R.id.wallpaperPreviewFragment)
            2 -> navGraph.setStartDestination(R.id.gradientMakerFragment)
        }
        val bundle = Bundle()
        // Every value except 1 passes "gradient". For example, 3 keeps the XML start screen but
        // still gets a "gradient" argument, which is null when that extra is absent.
        when(startDestination) {
            1 -> bundle.putParcelable("wallpaper", intent.getParcelableExtra<Wallpaper>("wallpaper"))
            else -> bundle.putParcelable("gradient", intent.getParcelableExtra<GradientWallpaper.Gradient>("gradient"))
        }
        // The bundle becomes the start destination's arguments, so the start destination has to be
        // chosen before this call.
        navController.setGraph(navGraph, bundle)
        if(isAdFree().not()){
            // Increment the stored launch counter
            lifecycleScope.launch {
                // The read and write happen as one DataStore transaction. A missing key counts as
                // 0, so the first increment stores 1. The launch is tied to the activity's
                // lifecycle and is cancelled if the activity is destroyed before it finishes.
                this@FullPreviewActivity.dataStore.edit {
                    val count: Int = it[BrandNames.AD_COUNTER] ?: 0
                    it[BrandNames.AD_COUNTER] = count + 1
                }
            }
        }
    }
}
