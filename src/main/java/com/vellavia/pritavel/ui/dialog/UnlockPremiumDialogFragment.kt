/*
 * Shows a full-screen, immersive dialog with a close button. It binds its layout in onViewCreated
 * and observes the wallpaper LiveData of a DonationViewModel scoped to this fragment while the
 * view lives.
 */
package com.vellavia.pritavel.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.fragment.FragmentLiveDataObserver
import com.vellavia.pritavel.R
import com.vellavia.pritavel.databinding.DialogUnlockPremiumBinding
import com.vellavia.pritavel.ui.donation.DonationViewModel
import ui.dialog.HiltUnlockPremiumBase

class UnlockPremiumDialogFragment: HiltUnlockPremiumBase() {

    @JvmField var binding: DialogUnlockPremiumBinding? = null
    private val viewModel: DonationViewModel by viewModels()

    companion object {
        @JvmField
        val TAG: String? = UnlockPremiumDialogFragment::class.java.canonicalName
    }

    override fun getTheme(): Int = R.style.UnlockPremiumDialogTheme

    override fun onStart() {
        super.onStart()
        // Before the dialog exists, dialog or window is null and this block is skipped. onStart
        // runs each time the dialog becomes visible, so these settings are applied again then.
        dialog?.window?.let {
            it.attributes?.windowAnimations = R.style.DialogFragmentAnim
            // Matching the parent in both directions makes the dialog fill the screen instead of
            // wrapping its content.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Fullscreen with sticky immersive hides the status and navigation bars, and the
            // layout flags let the content draw under them.
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind wraps the view that was already inflated instead of inflating a new one.
        binding = DialogUnlockPremiumBinding.bind(view)
        with(binding!!) {
            close.setOnClickListener { dismiss() }
            unlockPremium.setOnClickListener { }
            with(viewModel) {
                // Scoping to viewLifecycleOwner removes the observer when the view is destroyed,
                // even though the fragment may live on.
                wallpaper.observe(viewLifecycleOwner, FragmentLiveDataObserver(this@UnlockPremiumDialogFragment, 1))
            }
        }
    }

}
