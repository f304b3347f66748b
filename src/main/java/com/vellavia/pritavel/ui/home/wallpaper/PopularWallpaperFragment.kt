/*
 * Shows a paged grid of popular wallpapers with loading and error states, a filter menu and
 * navigation to a full preview screen. onViewCreated builds the adapter, its load-state header and
 * footer, and the grid, and starts listening for navigation events. onResume subscribes to the
 * wallpaper stream only while the view model's loading flag is true, and onDestroyView sets that
 * flag again so a recreated view reloads. The filter dialog stores the picked index under
 * "filter_by" and reloads with it.
 */
package com.vellavia.pritavel.ui.home.wallpaper

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.adapter.WallpaperAdapter
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.util.ext.getPreferences
import app.common.putValue
import com.vellavia.pritavel.util.ext.showSingleChoiceDialog
import com.vellavia.pritavel.databinding.LayoutWallpaperBinding
import base.BaseFragment
import adapter.WallpaperLoadStateAdapter as LoadStateAdapter

class PopularWallpaperFragment : BaseFragment() {

    /**
     * Obtained with viewModels(), so it belongs to the fragment and outlives each view, keeping
     * the loading flag across view recreation.
     */
    private val viewModel: SharedWallpaperViewModel by viewModels()
    private var binding: LayoutWallpaperBinding? = null
    /**
     * Assigned only in onViewCreated, so onResume and the filter dialog rely on that having run
     * first.
     */
    lateinit var pagerAdapter: WallpaperAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The old observer went away with the old view, so resetting the flag makes the next
        // onResume subscribe again for the new view.
        viewModel.loading.value = true
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.loading.value == true) {
            viewModel.loadWallpapers(getPreferences().getInt("filter_by", 0))
                .observe(viewLifecycleOwner) { pagerAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
            // Cleared so later resumes, such as returning from the preview activity, keep the
            // current list instead of reloading it.
            viewModel.loading.value = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutWallpaperBinding.bind(view)
        pagerAdapter = WallpaperAdapter {
            viewModel.onWallpaperClicked(it)
        }

        val header = LoadStateAdapter { pagerAdapter.retry() }
        val footer = LoadStateAdapter { pagerAdapter.retry() }
        val adapterWithState = pagerAdapter.withLoadStateHeaderAndFooter(header, footer)
        binding!!.run {
            recyclerView.run {
                val gridLayoutManager =
                    GridLayoutManager(requireContext(), getPreferences().getInt("wallpaper_columns", 2))
                setHasFixedSize(false)
                itemAnimator = null
                layoutManager = gridLayoutManager
                adapter = adapterWithState
                /* Header and footer (loading state) span the full row */
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Example with 3 columns and both load-state rows showing: position 0 and
                        // the last position each span 3, and every wallpaper cell spans 1.
                        return if ((position == 0 && header.itemCount > 0) || (position == adapterWithState.itemCount - 1 && footer.itemCount > 0)) {
                            getPreferences().getInt("wallpaper_columns", 2)
                        } else {
                            1
                        }
                    }
                }
            }
            errorState.retryButton.setOnClickListener {
                pagerAdapter.retry()
            }
            pagerAdapter.addLoadStateListener {
                binding!!.run {
                    // Only the source refresh state is checked: the grid shows when it is idle,
                    // the progress bar while it is loading, and the retry button and error label
                    // after an error.
                    recyclerView.isVisible = it.source.refresh is LoadState.NotLoading
                    errorState.progressBar.isVisible = it.source.refresh is LoadState.Loading
                    errorState.retryButton.isVisible = it.source.refresh is LoadState.Error
                    errorState.errorLbl.isVisible = it.source.refresh is LoadState.Error
                }
            }
        }
        // launchWhenStarted suspends collection while the view is below STARTED, so the preview
        // activity is started only while the fragment is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.navigationEvents.collect {
                when (it) {
                    is SharedWallpaperViewModel.NavigationEvent.NavigateToDetailsScreen -> {
                        val intent = Intent(requireContext(), FullPreviewActivity::class.java)
                        intent.putExtra("start_destination", 1)
                        intent.putExtra("wallpaper", it.wallpaper)
                        startActivity(intent)
                    }
                }
            }
        }
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                showSingleChoiceDialog(
                    getString(R.string.filter_by), Pair(
                        R.array.popular_filter_options,
                        getPreferences().getInt("filter_by", 0)
                    ), Pair(getString(R.string.ok), { dialog, which ->
                        getPreferences().putValue("filter_by", which, true)
                        // Subscribes again with the new filter and submits its pages to the same
                        // adapter.
                        viewModel.loadWallpapers(which)
                            .observe(viewLifecycleOwner) { pagerAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
                        dialog.dismiss()
                    }), Pair(getString(R.string.cancel)) {
                        it.dismiss()
                    })
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
