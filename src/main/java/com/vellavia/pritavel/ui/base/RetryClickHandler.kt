/*
 * On click, reads the latest-tab fragment's pagerAdapter at that moment and calls its retry.
 */
package com.vellavia.pritavel.ui.base

import android.view.View
import com.vellavia.pritavel.ui.home.wallpaper.LatestWallpaperFragment

/**
 * The retry button of the latest tab's error state: loads the list again.
 */
class RetryClickHandler(private val fragment: LatestWallpaperFragment) : View.OnClickListener {
    override fun onClick(view: View?) = fragment.pagerAdapter.retry()
}
