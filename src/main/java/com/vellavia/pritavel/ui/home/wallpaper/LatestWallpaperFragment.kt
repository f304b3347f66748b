/*
 * Shows the newest wallpapers in a paged grid, with load-state rows above and below, an error view
 * with a retry button, and a full preview on click. onViewCreated binds the layout, builds the
 * adapters, and starts collecting navigation events. An item click goes to the view model, and the
 * view model's NavigateToDetailsScreen event is turned here into an activity launch. The grid and
 * its span lookup both read the column count from the "wallpaper_columns" preference, which
 * defaults to 2.
 */
package com.vellavia.pritavel.ui.home.wallpaper

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.adapter.WallpaperAdapter
import com.vellavia.pritavel.databinding.LayoutWallpaperBinding
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import base.BaseFragment
import com.vellavia.pritavel.ui.base.RetryClickHandler
import com.vellavia.pritavel.util.ext.getPreferences
import kotlinx.coroutines.flow.collect
import adapter.WallpaperLoadStateAdapter
import app.fragment.FragmentObserver

class LatestWallpaperFragment : BaseFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no view after its
     * view is gone.
     */
    private var binding: LayoutWallpaperBinding? = null
    /**
     * Assigned in setUpAdapter; the header and footer retry lambdas read it when they run.
     */
    lateinit var pagerAdapter: WallpaperAdapter
    private val viewModel: SharedWallpaperViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // The view's one observer stays from the first resume to the view's end.
        if (!viewModel.newestWallpapers.hasObservers())
        viewModel.newestWallpapers.observe(viewLifecycleOwner, FragmentObserver(this, 4))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutWallpaperBinding.bind(view)
        binding!!.setUpAdapter()
        initObservers()

        // Without this call, onCreateOptionsMenu below is not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.action_filter).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun LayoutWallpaperBinding.setUpAdapter() {
        pagerAdapter = WallpaperAdapter { wallpaper ->
            viewModel.onWallpaperClicked(wallpaper)
        }
        val headerAdapter = WallpaperLoadStateAdapter { pagerAdapter.retry() }
        val footerAdapter = WallpaperLoadStateAdapter { pagerAdapter.retry() }
        // The result is one ConcatAdapter with the header first, then the wallpapers, then the
        // footer. Paging shows the header for the prepend load state and the footer for the append
        // load state.
        val concatAdapter = pagerAdapter.withLoadStateHeaderAndFooter(headerAdapter, footerAdapter)
        recyclerView.apply {
            // With the preference at 3 the grid has 3 columns; when the preference is unset it has
            // 2.
            val grid = GridLayoutManager(requireContext(), getPreferences().getInt("wallpaper_columns",2) )
            setHasFixedSize(false)
            layoutManager = grid
            adapter = concatAdapter
            grid.spanSizeLookup = WallpaperSpanSizeLookup(headerAdapter, this@LatestWallpaperFragment, concatAdapter, footerAdapter)
        }
        errorState.retryButton.setOnClickListener(RetryClickHandler(this@LatestWallpaperFragment))
        // Only the source refresh state drives these views. After a failed first load, the list
        // and progress bar are hidden and the retry button and error label are shown.
        pagerAdapter.addLoadStateListener { loadState ->
            recyclerView.isVisible = loadState.source.refresh is LoadState.NotLoading
            errorState.progressBar.isVisible = loadState.source.refresh is LoadState.Loading
            errorState.retryButton.isVisible = loadState.source.refresh is LoadState.Error
            errorState.errorLbl.isVisible = loadState.source.refresh is LoadState.Error
        }
    }

    private fun initObservers() {
        // Tied to the view's lifecycle, so collection pauses while the view is below STARTED and
        // ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.navigationEvents.collect { event ->
                when (event) {
                    is SharedWallpaperViewModel.NavigationEvent.NavigateToDetailsScreen -> {
                        val intent = Intent(
                            requireContext(), FullPreviewActivity::class.java
                        )
                        intent.putExtra(
                            "start_destination",
                            1
                        ).putExtra("wallpaper", event.wallpaper)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    // Header and footer rows span the full grid width.
    class WallpaperSpanSizeLookup(
        private val header: WallpaperLoadStateAdapter,
        private val fragment: LatestWallpaperFragment,
        private val concatAdapter: ConcatAdapter,
        private val footer: WallpaperLoadStateAdapter
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Example: with 2 columns, a visible header, 10 wallpapers and a visible footer, itemCount
         * is 12. Positions 0 and 11 span 2 columns, and the rest span 1. With no header, position
         * 0 is a wallpaper and spans 1.
         */
        override fun getSpanSize(position: Int): Int = when {
            position == 0 && header.itemCount > 0 -> fragment.getPreferences()
                .getInt("wallpaper_columns", 2)
            position == concatAdapter.itemCount - 1 && footer.itemCount > 0 -> fragment.getPreferences()
                .getInt("wallpaper_columns", 2)
            else -> 1
        }
    }
}
