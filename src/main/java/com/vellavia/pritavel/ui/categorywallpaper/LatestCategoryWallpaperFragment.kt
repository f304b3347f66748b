/*
 * Shows a category's recent wallpapers in a paged grid, using the ViewModel owned by the parent
 * fragment. When the view is created it builds the adapter with load-state header and footer rows
 * and sizes the grid from the column preference. It switches between the list, progress and error
 * views by refresh state, and turns details events into preview launches.
 */
package com.vellavia.pritavel.ui.categorywallpaper

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.vellavia.pritavel.data.adapter.WallpaperAdapter
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.util.ext.getPreferences
import app.fragment.FragmentLiveDataObserver
import app.fragment.LatestCategoryBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import com.vellavia.pritavel.databinding.LayoutWallpaperBinding
import adapter.WallpaperLoadStateAdapter

@AndroidEntryPoint
class LatestCategoryWallpaperFragment : LatestCategoryBaseFragment(){

    companion object{
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent get this same
     * instance. requireParentFragment throws if this fragment has no parent.
     */
    private val viewModel: CategoryWallpaperViewModel by viewModels(ownerProducer = { requireParentFragment() })
    lateinit var pagerAdapter: WallpaperAdapter
    private var binding: LayoutWallpaperBinding? = null


    override fun onResume() {
        super.onResume()
        // The view's one observer stays from the first resume to the view's end.
        if (!viewModel.recentWallpapers.hasObservers())
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, and
        // the next view's resume adds one again.
        viewModel.recentWallpapers.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, DEFAULT_INDEX))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutWallpaperBinding.bind(view)

        pagerAdapter = WallpaperAdapter { wallpaper -> viewModel.onWallpaperClicked(wallpaper) }
        val headerAdapter = WallpaperLoadStateAdapter { pagerAdapter.retry() }
        val footerAdapter = WallpaperLoadStateAdapter { pagerAdapter.retry() }
        val concatAdapter = pagerAdapter.withLoadStateHeaderAndFooter(headerAdapter, footerAdapter)

        //Setup recyclerview and adapter
        binding!!.recyclerView.apply {
            // Falls back to 2 columns when the preference is unset.
            val columns = getPreferences().getInt("wallpaper_columns", 2)
            val gridLayoutManager = GridLayoutManager(requireContext(), columns)
            setHasFixedSize(false)
            layoutManager = gridLayoutManager
            adapter = concatAdapter

            // Header and footer rows span the full width. For example, with 2 columns and a
            // loading header, position 0 spans 2 and each wallpaper spans 1. The column count is
            // read from preferences again on every call.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val column = getPreferences().getInt("wallpaper_columns", 2)
                    return if ((position == 0 && headerAdapter.itemCount > 0) ||
                        (position == concatAdapter.itemCount - 1 && footerAdapter.itemCount > 0))
                        column else 1
                }
            }
        }

        binding!!.errorState.retryButton.setOnClickListener {
            pagerAdapter.retry()
        }

        // Only the source refresh state is checked: NotLoading shows the list, Loading shows the
        // progress bar, and Error shows the retry button and label, so one group is visible at a
        // time. Append and prepend states appear in the footer and header instead.
        pagerAdapter.addLoadStateListener {
            binding!!.recyclerView.isVisible = it.source.refresh is LoadState.NotLoading
            binding!!.errorState.progressBar.isVisible = it.source.refresh is LoadState.Loading
            binding!!.errorState.retryButton.isVisible = it.source.refresh is LoadState.Error
            binding!!.errorState.errorLbl.isVisible = it.source.refresh is LoadState.Error
        }

        // Collects only while the view is at least started. Because the channel is rendezvous, a
        // click's send waits until collection resumes.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.wallpaperEvents.collect { event ->
                if (event is CategoryWallpaperViewModel.UiEvent.NavigateToDetailsScreen) {
                    Intent(requireContext(), FullPreviewActivity::class.java).also {
                        it.putExtra("wallpaper", event.wallpaper)
                        startActivity(it)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held past its lifecycle.
        binding = null
    }
}
