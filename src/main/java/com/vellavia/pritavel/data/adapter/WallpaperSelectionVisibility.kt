package com.vellavia.pritavel.data.adapter

import app.ext.hide
import app.ext.show
import com.vellavia.pritavel.databinding.ItemWallpaperBinding
import com.vellavia.pritavel.data.model.Wallpaper

class WallpaperSelectionVisibility(
    private val wallpaper: Wallpaper,
    private val binding: ItemWallpaperBinding
) : () -> Unit {
    /**
     * Hides the group when the wallpaper is selected and shows it otherwise.
     */
    override fun invoke() {
        if (wallpaper.selected) {
            binding.selectionGroup.hide()
        } else {
            binding.selectionGroup.show()
        }
    }
}
