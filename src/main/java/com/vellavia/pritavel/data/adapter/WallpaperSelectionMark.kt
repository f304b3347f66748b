/*
 * When called as a no-argument callback, it shows the wallpaper row's selection group and sets
 * that wallpaper's selected flag to true.
 */
package com.vellavia.pritavel.data.adapter

import app.ext.show
import com.vellavia.pritavel.databinding.ItemWallpaperBinding
import com.vellavia.pritavel.data.model.Wallpaper

class WallpaperSelectionMark(
    private val binding: ItemWallpaperBinding,
    private val wallpaper: Wallpaper
) : () -> Unit {
    override fun invoke() {
        binding.selectionGroup.show()
        wallpaper.selected = true
    }
}
