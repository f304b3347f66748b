/*
 * Shows the donation screen: it binds the view, justifies the intro text and passes the wallpaper
 * from DonationViewModel to a FragmentObserver tied to the view's lifecycle. The binding exists
 * only between onViewCreated and onDestroyView, and the options menu is emptied.
 */
package com.vellavia.pritavel.ui.donation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import app.fragment.FragmentObserver
import base.BaseFragment
import androidx.fragment.app.viewModels
import com.vellavia.pritavel.R
import com.vellavia.pritavel.databinding.FragmentDonationBinding
import com.vellavia.pritavel.util.ext.createProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setJustification

@AndroidEntryPoint
class DonationFragment : BaseFragment(R.layout.fragment_donation) {

    private var _binding : FragmentDonationBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!

    private val viewModel by viewModels<DonationViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentDonationBinding.bind(view)
        binding.apply {
            createProgressDialog()
            introMessage.setJustification()
        }
        viewModel.wallpaper.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every menu item already present, so this screen shows no options.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
