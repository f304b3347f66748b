/*
 * Shows a paged grid of popular wallpapers for a category, using a view model shared with the
 * parent fragment. onViewCreated wraps a WallpaperAdapter with load-state header and footer rows,
 * sizes the grid from the "wallpaper_columns" preference, and toggles the list, spinner and error
 * views from the refresh state. onResume then attaches the observer that feeds paging data into
 * that adapter. Clicks go to the view model, whose navigation events are collected here to open
 * FullPreviewActivity.
 */
package com.vellavia.pritavel.ui.categorywallpaper

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.vellavia.pritavel.data.adapter.WallpaperAdapter
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.util.ext.getPreferences
import app.fragment.BasePopularCategoryFragment
import com.vellavia.pritavel.databinding.LayoutWallpaperBinding
import adapter.WallpaperLoadStateAdapter

class PopularCategoryWallpaperFragment  : BasePopularCategoryFragment() {

    // Header and footer rows span the whole grid width
    private class WallpaperSpanSizeLookup(
        private val headerAdapter: WallpaperLoadStateAdapter,
        private val fragment: PopularCategoryWallpaperFragment,
        private val concatAdapter: ConcatAdapter,
        private val footerAdapter: WallpaperLoadStateAdapter
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * The itemCount checks matter because an empty header means position 0 is a wallpaper;
         * with 3 columns a visible footer spans 3 while each wallpaper spans 1.
         */
        override fun getSpanSize(position: Int): Int =
            if (position == 0 && headerAdapter.itemCount > 0 || position == concatAdapter.itemCount - 1 && footerAdapter.itemCount > 0) {
                // Same key and default as the GridLayoutManager, so a full-width row equals the
                // column count.
                fragment.getPreferences().getInt("wallpaper_columns", 2)
            } else 1
    }

    lateinit var pagerAdapter: WallpaperAdapter
    /**
     * Scoped to the parent fragment, so this fragment shares one view model instance with it.
     */
    private val viewModel: CategoryWallpaperViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )

    /**
     * Non-null only between onViewCreated and onDestroyView; the !! uses below rely on that
     * window.
     */
    private var binding: LayoutWallpaperBinding? = null

    override fun onResume() {
        super.onResume()
        // pagerAdapter is assigned in onViewCreated, which always runs before onResume, so it is
        // initialised here.
        // The view's one observer stays from the first resume to the view's end.
        if (!viewModel.popularWallpapers.hasObservers())
        viewModel.popularWallpapers.observe(viewLifecycleOwner) {
            // Tying submitData to the view lifecycle stops paging work when the view is destroyed.
            pagerAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutWallpaperBinding.bind(view)

        //Load views
        pagerAdapter = WallpaperAdapter {
            viewModel.onWallpaperClicked (it)
        }

        // Via withLoadStateHeaderAndFooter, the header shows prepend state and the footer append
        // state; retry re-runs the failed load.
        val header = WallpaperLoadStateAdapter {
            pagerAdapter.retry()
        }
        val footer = WallpaperLoadStateAdapter {
            pagerAdapter.retry()
        }
        val concatAdapter = pagerAdapter.withLoadStateHeaderAndFooter(
            header, footer
        )

        val gridLayoutManager =
            GridLayoutManager(
                requireContext(),
                getPreferences().getInt("wallpaper_columns", 2)
            )

        binding!!.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = gridLayoutManager
            adapter = concatAdapter
        }

        // Set after the adapter is built because the lookup reads the concat adapter's item count.
        gridLayoutManager.spanSizeLookup =
            WallpaperSpanSizeLookup(header, this@PopularCategoryWallpaperFragment, concatAdapter, footer)

        binding!!.errorState.retryButton.setOnClickListener {
            pagerAdapter.retry()
        }

        pagerAdapter.addLoadStateListener { loadState ->
            with(binding!!.errorState) {
                // Only the source refresh state drives these views; append and prepend errors show
                // in the footer and header while the grid stays visible.
                binding!!.recyclerView.isVisible = loadState.source.refresh is LoadState.NotLoading
                progressBar.isVisible = loadState.source.refresh is LoadState.Loading
                retryButton.isVisible = loadState.source.refresh is LoadState.Error
                errorLbl.isVisible = loadState.source.refresh is LoadState.Error
            }
        }

        // Collection pauses while the view is below started, so navigation is not launched in the
        // background.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.wallpaperEvents.collect { event ->
                when (event) {
                    is CategoryWallpaperViewModel.UiEvent.NavigateToDetailsScreen -> {
                        val intent =
                            Intent(requireContext(), FullPreviewActivity::class.java)
                        intent.putExtra("wallpaper", event.wallpaper)
                        startActivity(intent)
                    }

                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held.
        binding = null
    }

}
