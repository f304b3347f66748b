/*
 * Shows a paged grid of random wallpapers from the shared view model, with load-state rows above
 * and below the grid and an error panel driven by the refresh state. The view is built in
 * onViewCreated, and onResume then subscribes to the paged stream, so the adapter must exist
 * before the first resume. A tap goes to the view model, which sends a navigation event back
 * through a flow that this fragment collects and turns into a launch of FullPreviewActivity.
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
import base.BaseFragment
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.adapter.WallpaperAdapter
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.util.ext.getPreferences
import dagger.hilt.android.AndroidEntryPoint
import com.vellavia.pritavel.databinding.LayoutWallpaperBinding
import kotlinx.coroutines.flow.FlowCollector
import adapter.WallpaperLoadStateAdapter

@AndroidEntryPoint
class RandomWallpaperFragment: BaseFragment() {

    /**
     * Assigned in onViewCreated; onResume and the retry lambdas read it, so they depend on
     * onViewCreated having run first.
     */
    lateinit var pagerAdapter: WallpaperAdapter
    private val viewModel: SharedWallpaperViewModel by viewModels()
    private var binding: LayoutWallpaperBinding? = null

    override fun onResume() {
        super.onResume()
        // Each snapshot is tied to the view lifecycle, so the adapter stops collecting once the
        // view is destroyed.
        // The view's one observer stays from the first resume to the view's end.
        if (!viewModel.randomWallpapers.hasObservers())
        viewModel.randomWallpapers.observe(viewLifecycleOwner) { pagerAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = LayoutWallpaperBinding.bind(view)
        // The click does not open the preview here; the view model sends the event back, and it is
        // handled by the collector launched further down.
        pagerAdapter = WallpaperAdapter { wallpaper ->
            viewModel.onWallpaperClicked(wallpaper)
        }

        // The header and footer are separate instances, and each retries the same paging adapter.
        val header = WallpaperLoadStateAdapter { pagerAdapter.retry() }
        val footer = WallpaperLoadStateAdapter { pagerAdapter.retry() }

        val concatAdapter = pagerAdapter.withLoadStateHeaderAndFooter(
            header = header,
            footer = footer
        )

        binding!!.recyclerView.apply {
            // Column count comes from the "wallpaper_columns" preference (default 2);
            // SpanSizeLookup reads the same key so full-width rows match the grid.
            val gridLayoutManager = GridLayoutManager(requireContext(), getPreferences().getInt("wallpaper_columns", 2))
            setHasFixedSize(false)
            layoutManager = gridLayoutManager
            adapter = concatAdapter
            gridLayoutManager.spanSizeLookup = SpanSizeLookup(header, this@RandomWallpaperFragment, concatAdapter, footer)
        }

        binding!!.errorState.retryButton.setOnClickListener { pagerAdapter.retry() }
        // Only the source refresh state is used: NotLoading shows the grid, Loading shows the
        // progress bar, and Error hides the grid and shows the retry button and label.
        pagerAdapter.addLoadStateListener { loadState ->
            binding!!.recyclerView.isVisible = loadState.source.refresh is LoadState.NotLoading
            binding!!.errorState.progressBar.isVisible = loadState.source.refresh is LoadState.Loading
            binding!!.errorState.retryButton.isVisible = loadState.source.refresh is LoadState.Error
            binding!!.errorState.errorLbl.isVisible = loadState.source.refresh is LoadState.Error
        }

        // launchWhenStarted suspends collection while the view is below STARTED, so a pending
        // navigation event waits until the screen is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.navigationEvents.collect(NavigationCollector(this@RandomWallpaperFragment)) }

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This screen hides the shared filter action.
        menu.findItem(R.id.action_filter).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view's references until the next
        // onViewCreated.
        binding = null
    }

    // Header and footer load-state rows span the full grid width
    private class SpanSizeLookup(private val headerAdapter: WallpaperLoadStateAdapter, private val fragment: RandomWallpaperFragment, private val concatAdapter: ConcatAdapter, private val footerAdapter: WallpaperLoadStateAdapter): GridLayoutManager.SpanSizeLookup() {
        /**
         * Example with 2 columns, a visible header, 20 wallpapers and a visible footer: the concat
         * count is 22, so positions 0 and 21 span 2 and the others span 1.
         */
        override fun getSpanSize(position: Int): Int =
            if (position == 0 && headerAdapter.itemCount > 0 || position == concatAdapter.itemCount - 1 && footerAdapter.itemCount > 0)
                fragment.getPreferences().getInt("wallpaper_columns", 2) else 1
    }

    private class NavigationCollector(private val fragment: RandomWallpaperFragment): FlowCollector<SharedWallpaperViewModel.NavigationEvent> {
        override suspend fun emit(value: SharedWallpaperViewModel.NavigationEvent) {
            when(value) {
                is SharedWallpaperViewModel.NavigationEvent.NavigateToDetailsScreen -> {
                    Intent(fragment.requireContext(), FullPreviewActivity::class.java).apply {
                        // Passed along with the wallpaper so FullPreviewActivity can pick its
                        // starting screen.
                        putExtra("start_destination", 1)
                        putExtra("wallpaper", value.wallpaper)
                        fragment.startActivity(this)
                    }
                }
            }
        }
    }
}
