/*
 * Shows a dialog where the user searches wallpapers, pages the matches into a grid and opens a
 * chosen one in a preview screen. A submitted query goes to search, which observes a paged stream
 * from the view model's repository and hands each result to the paging adapter. The query is also
 * stored in the view model, so a recreated view runs it again. Load-state callbacks switch the
 * grid, spinner, retry controls and empty animation, and wallpaper clicks come back through the
 * view model's event flow for navigation. The binding is valid only between view creation and
 * onDestroyView.
 */
package com.vellavia.pritavel.ui.search

import adapter.WallpaperLoadStateAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.applovin.mediation.ads.MaxAdView
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.adapter.WallpaperAdapter
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.util.ext.getPreferences
import com.vellavia.pritavel.util.ext.runIfOnline
import common.MaxBannerListener
import common.BaseDialogFragment
import com.vellavia.pritavel.databinding.SearchWallpaperBinding
import app.ext.makeInvisible
import app.ext.show
import kotlinx.coroutines.launch
import com.vellavia.pritavel.databinding.LoadStateBinding

class SearchWallpaperFragment : BaseDialogFragment(R.layout.search_wallpaper) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; the binding getter throws while it is
     * null.
     */
    private var _binding: SearchWallpaperBinding? = null
    private val binding get() = _binding!!

    private lateinit var pagerAdapter: WallpaperAdapter

    private val viewModel by viewModels<SearchWallpaperViewModel>()

    private var hasSearched = false

    override fun getTheme(): Int = R.style.DialogFragmentTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up each child the layout must have and throws, naming the missing resource, before
        // the binding is built.
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val animGroup = findRequired<Group>(R.id.anim_group)
        val close = findRequired<ImageButton>(R.id.close)
        findRequired<TextView>(R.id.lbl_no_data_found)
        val loadState = LoadStateBinding.bind(findRequired(R.id.load_state))
        val lottie = findRequired<LottieAnimationView>(R.id.lottie)
        val maxBannerAd = findRequired<FrameLayout>(R.id.max_banner_ad)
        val recyclerView = findRequired<RecyclerView>(R.id.recycler_view)
        val searchView = findRequired<SearchView>(R.id.search_view)
        view as ConstraintLayout
        _binding = SearchWallpaperBinding.bind(view)

        pagerAdapter = WallpaperAdapter { wallpaper ->
            viewModel.onWallpaperClicked(wallpaper)
        }

        val header = WallpaperLoadStateAdapter { pagerAdapter.retry() }
        val footer = WallpaperLoadStateAdapter { pagerAdapter.retry() }
        val concatAdapter = pagerAdapter.withLoadStateHeaderAndFooter(header, footer)
        // Column count comes from preferences and defaults to 2.
        val columns = getPreferences().getInt("wallpaper_columns", 2)
        val manager = GridLayoutManager(requireContext(), columns)
        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = manager
            adapter = concatAdapter
        }
        // Header and footer rows take the whole width. With 3 columns and a visible header,
        // position 0 spans 3 and each wallpaper spans 1.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val columns = getPreferences().getInt("wallpaper_columns", 2)
                // The last position counts against the concat adapter, because the footer is the
                // last item after all the wallpapers.
                return if ((position == 0 && header.itemCount > 0) || (position == concatAdapter.itemCount - 1 && footer.itemCount > 0)) columns else 1
            }
        }
        binding.loadState.retryButton.setOnClickListener { pagerAdapter.retry() }

        binding.searchView.requestFocus()
        // Returning false from both callbacks leaves the SearchView's default handling in place.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (!query.isNullOrBlank()) {
                    search(query)
                    // Stored in the view model so the block after the listeners can rerun the
                    // search when the view is recreated.
                    viewModel.searchQuery.value = query
                    binding.searchView.clearFocus()
                    binding.animGroup.makeInvisible()
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean = false
        })

        binding.close.setOnClickListener { dismissAllowingStateLoss() }

        // Only the source refresh state is checked. The grid is shown when not loading, the
        // spinner while loading, and the retry button and error label on error.
        pagerAdapter.addLoadStateListener { state ->
            binding.loadState.apply {
                binding.recyclerView.isVisible = state.source.refresh is LoadState.NotLoading
                progressBar.isVisible = state.source.refresh is LoadState.Loading
                retryButton.isVisible = state.source.refresh is LoadState.Error
                errorLbl.isVisible = state.source.refresh is LoadState.Error
                if (state.source.refresh is LoadState.NotLoading) {
                    // Counts wallpapers only, without header or footer rows, so zero means the
                    // search found nothing.
                    val emptyState = pagerAdapter.itemCount == 0
                    // After a search the empty state tells that nothing was found, not the prompt.
                    binding.lblNoDataFound.setText(R.string.no_data_found)
                    if (emptyState) binding.animGroup.show() else binding.animGroup.makeInvisible()
                    binding.lottie.playAnimation()
                }
            }
        }

        // Restores results after the view is recreated; on a first open there is no query and
        // nothing loads.
        val searchQuery = viewModel.searchQuery.value
        if (!searchQuery.isNullOrBlank()) {
            search(searchQuery)
        }

        // Collection is suspended while the view is below STARTED, so navigation happens only when
        // the dialog is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect { event ->
                if (event is SearchWallpaperViewModel.SearchEvent.NavigateToDetailsScreen) {
                    val intent = Intent(requireContext(), FullPreviewActivity::class.java).apply {
                        putExtra("start_destination", 1)
                        putExtra("wallpaper", event.wallpaper)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    // The latest search's query; the pages of an earlier search are no longer shown.
    private var currentQuery: String? = null

    /**
     * Each call adds a new observer tied to the view lifecycle, and older observers stay attached
     * until the view is destroyed.
     */
    private fun search(query: String) {
        currentQuery = query
        // Fails fast if the view has already been destroyed
        binding
        viewModel.repository.getSearchedWallpapers(query).asLiveData().cachedIn(viewModel.viewModelScope).observe(viewLifecycleOwner, {
            // Drops emissions from an earlier search. After searching cats and then dogs, the cats
            // observer sees currentQuery equal to dogs and returns.
            if (query != currentQuery) return@observe
            lifecycleScope.launch {
                val bannerContainer = binding.maxBannerAd
                // One banner for the dialog, and none for a premium user
                if (bannerContainer.childCount == 0) runIfOnline {
                    val adView = MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", requireActivity())
                    adView.setListener(MaxBannerListener(bannerContainer))
                    adView.loadAd()
                    bannerContainer.addView(adView)
                }
                // submitData suspends, so it runs in a coroutine and replaces whatever the adapter
                // showed before.
                pagerAdapter.submitData(it)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogFragmentAnim
    }
}
