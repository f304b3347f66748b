package com.vellavia.pritavel.data.adapter

import androidx.constraintlayout.widget.Group
import app.ext.hide
import app.ext.show
import com.google.android.material.datepicker.b_2
import com.vellavia.pritavel.data.model.Wallpaper

class WallpaperSelectionVisibility(
    private val wallpaper: Wallpaper,
    private val binding: b_2
) : () -> Unit {
    /**
     * Hides the group when the wallpaper is selected and shows it otherwise; the cast throws if f
     * is not a Group.
     */
    override fun invoke() {
        if (wallpaper.selected) {
            (binding.f as Group).hide()
        } else {
            (binding.f as Group).show()
        }
    }
}
