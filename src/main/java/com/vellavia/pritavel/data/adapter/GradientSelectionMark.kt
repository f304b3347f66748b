/*
 * When called as a no-argument callback, it marks a gradient row as chosen: it shows the row's
 * selection group and sets the gradient's selected flag.
 */
package com.vellavia.pritavel.data.adapter

import app.ext.show
import com.vellavia.pritavel.data.model.GradientWallpaper
import com.vellavia.pritavel.databinding.ItemRowGradientBinding

class GradientSelectionMark(
    private val binding: ItemRowGradientBinding,
    private val gradient: GradientWallpaper.Gradient
) : () -> Unit {
    override fun invoke() {
        binding.selectionGroup.show()
        gradient.selected = true
    }
}
