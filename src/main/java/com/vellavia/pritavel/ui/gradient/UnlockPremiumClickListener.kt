/*
 * When invoked with any view, it shows UnlockPremiumDialogFragment through the gradient maker
 * fragment's child fragment manager.
 */
package com.vellavia.pritavel.ui.gradient

import android.view.View
import com.vellavia.pritavel.ui.dialog.UnlockPremiumDialogFragment

class UnlockPremiumClickListener(private val fragment: GradientMakerFragment) :
    (View) -> Unit {

    override fun invoke(view: View) {
        UnlockPremiumDialogFragment().show(
            fragment.childFragmentManager,
            UnlockPremiumDialogFragment.TAG
        )
    }
}
