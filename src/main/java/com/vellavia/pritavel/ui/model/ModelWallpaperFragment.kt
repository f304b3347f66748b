/*
 * Shows the view model's paged wallpapers in a grid with load-state header and footer rows and a
 * full-screen error panel. Paged data flows from the view model into the paging adapter. A tap
 * goes back to the view model, which emits a navigation event that this fragment collects to open
 * the preview activity. The binding exists only between onViewCreated and onDestroyView.
 */
package com.vellavia.pritavel.ui.model

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.adapter.WallpaperAdapter
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.util.ext.getPreferences
import com.vellavia.pritavel.util.ext.setCollapsingTitle
import adapter.WallpaperLoadStateAdapter
import base.BaseFragment
import com.vellavia.pritavel.databinding.LayoutWallpaperBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ModelWallpaperFragment : BaseFragment(R.layout.layout_wallpaper) {

    private val viewModel: ModelWallpaperViewModel by viewModels()
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the !! uses below hold only while the
     * view exists.
     */
    private var binding: LayoutWallpaperBinding? = null
    lateinit var pagerAdapter: WallpaperAdapter

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so pagerAdapter is already initialised; each emitted paging
        // snapshot is handed to the adapter under the view lifecycle.
        viewModel.wallpapers.observe(viewLifecycleOwner) {
            pagerAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutWallpaperBinding.bind(view)
        pagerAdapter = WallpaperAdapter { wallpaper ->
            viewModel.onWallpaperClicked(wallpaper)
        }
        // Header and footer share one retry action, re-requesting the failed page from the paging
        // adapter.
        val footerAdapter = WallpaperLoadStateAdapter { pagerAdapter.retry() }
        val headerAdapter = WallpaperLoadStateAdapter { pagerAdapter.retry() }

        // The combined adapter's positions include the header row, so index 0 may be the header
        // rather than a wallpaper.
        val adapter = pagerAdapter.withLoadStateHeaderAndFooter(
            header = headerAdapter,
            footer = footerAdapter
        )


        binding!!.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager =
                GridLayoutManager(requireContext(), getPreferences().getInt("wallpaper_columns", 2))
                    .also { gridLayout ->
                        // Header and footer span the full row width
                        gridLayout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // With wallpaper_columns set to 3 and both header and footer
                                // showing, position 0 and the last position take all 3 cells and
                                // every wallpaper takes 1; the column count defaults to 2 when the
                                // preference is unset.
                                return if ((position == 0 && headerAdapter.itemCount > 0) ||
                                    (position == adapter.itemCount - 1 && footerAdapter.itemCount > 0)
                                ) {
                                    getPreferences().getInt("wallpaper_columns", 2)
                                } else {
                                    1
                                }
                            }
                        }
                    }
            this.adapter = adapter
        }

        binding?.errorState?.retryButton?.setOnClickListener {
            pagerAdapter.retry()
        }

        with(pagerAdapter) {
            // Only the source refresh state drives the panel: the list shows once loading
            // finishes, the spinner shows while loading, and the retry button and label show on
            // error.
            addLoadStateListener { loadState ->
                binding!!.recyclerView.isVisible = loadState.source.refresh is LoadState.NotLoading
                binding!!.errorState.progressBar.isVisible = loadState.source.refresh is LoadState.Loading
                binding!!.errorState.retryButton.isVisible = loadState.source.refresh is LoadState.Error
                binding!!.errorState.errorLbl.isVisible = loadState.source.refresh is LoadState.Error
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop below STARTED and restart on return, so nothing is collected
            // while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest keeps the title at the most recent name.
                    viewModel.modelState.collectLatest { modelState ->
                        setCollapsingTitle(modelState.name)
                    }
                }
                launch {
                    // Each event is handled in order; the tapped wallpaper travels to the preview
                    // screen as the "wallpaper" extra.
                    viewModel.eventFlow.collect { event ->
                        when (event) {
                            is ModelWallpaperViewModel.UiEvent.NavigateToPreviewScreen -> {
                                val intent = Intent(requireContext(), FullPreviewActivity::class.java)
                                intent.putExtra("wallpaper", event.wallpaper)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Hides the filter action on this screen.
        menu.findItem(R.id.action_filter).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view is not retained.
        binding = null
    }

}
