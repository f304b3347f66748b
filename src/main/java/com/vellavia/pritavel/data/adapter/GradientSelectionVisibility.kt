/*
 * When called as a no-argument callback, it sets the row's selection group from the gradient's
 * selected flag. The group is hidden while the gradient is selected and shown otherwise.
 */
package com.vellavia.pritavel.data.adapter

import app.ext.hide
import app.ext.show
import com.vellavia.pritavel.data.model.GradientWallpaper
import com.vellavia.pritavel.databinding.ItemRowGradientBinding

class GradientSelectionVisibility(
    private val gradient: GradientWallpaper.Gradient,
    private val binding: ItemRowGradientBinding
) : () -> Unit {
    override fun invoke() {
        if (gradient.selected) {
            binding.selectionGroup.hide()
        } else {
            binding.selectionGroup.show()
        }
    }
}
