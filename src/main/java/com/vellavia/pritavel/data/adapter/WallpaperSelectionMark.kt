package com.vellavia.pritavel.data.adapter

import androidx.constraintlayout.widget.Group
import app.ext.show
import com.google.android.material.datepicker.b_2
import com.vellavia.pritavel.data.model.Wallpaper

class WallpaperSelectionMark(
    private val binding: b_2,
    private val wallpaper: Wallpaper
) : () -> Unit {
    /**
     * Shows the group before setting the flag; only this wallpaper is marked.
     */
    override fun invoke() {
        (binding.f as Group).show()
        wallpaper.selected = true
    }
}
