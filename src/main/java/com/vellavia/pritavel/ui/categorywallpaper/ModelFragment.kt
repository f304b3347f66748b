/*
 * Shows a category's models as a paged vertical list, using a view model owned by the parent
 * fragment. After the view is created, the model adapter is wrapped with load-state header and
 * footer rows. Its source refresh state then switches between the list, a progress bar and a
 * retry/error block. Model clicks go to the view model, which sends navigation events back through
 * a flow collected while the view is started. The models LiveData is observed in onResume, after
 * onViewCreated has created the adapter.
 */
package com.vellavia.pritavel.ui.categorywallpaper

import adapters.RetryClickListener
import adapters.ModelAdapter
import adapter.WallpaperLoadStateAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.ActionCategoryToModelDirections
import app.fragment.BaseModelFragment
import app.fragment.FragmentPagingObserver
import kotlinx.coroutines.launch
import com.vellavia.pritavel.databinding.FragmentModelBinding

class ModelFragment : BaseModelFragment() {
    // Shares the view model with the parent fragment.
    private val viewModelLazy = viewModels<CategoryWallpaperViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentModelBinding? = null
    /**
     * Assigned in onViewCreated; as a lateinit, reading it before then throws.
     */
    lateinit var pagerAdapter: ModelAdapter

    override fun onResume() {
        super.onResume()
        // Registers only when no observer exists, so repeated resumes don't stack observers. The
        // observer is bound to the view lifecycle and is dropped when the view is destroyed, so
        // the next view's resume registers again.
        if (!viewModelLazy.value.models.hasObservers())
        viewModelLazy.value.models.observe(
            viewLifecycleOwner,
            FragmentPagingObserver(
                this,
                defaultValue,
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentModelBinding.bind(view).also { modelBinding ->
            pagerAdapter = ModelAdapter {
                viewModelLazy.value.onModelClicked(it)
            }.also { modelAdapter ->
                val headerAdapter = WallpaperLoadStateAdapter { modelAdapter.retry() }
                val footerAdapter = WallpaperLoadStateAdapter { modelAdapter.retry() }
                val concatAdapter = modelAdapter.withLoadStateHeaderAndFooter(headerAdapter, footerAdapter)
                modelBinding.recyclerView.apply {
                    setHasFixedSize(false)
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = concatAdapter
                }
            }
        }.also {
            it.loadState.retryButton.setOnClickListener(
                RetryClickListener(this, 1)
            )
        }

        // Exactly one refresh state holds at a time. For example, a refresh Error hides the list
        // and spinner and shows the retry button and error label.
        pagerAdapter.addLoadStateListener { loadState ->
            with(binding!!) {
                recyclerView.isVisible = loadState.source.refresh is LoadState.NotLoading
                this.loadState.progressBar.isVisible = loadState.source.refresh is LoadState.Loading
                this.loadState.retryButton.isVisible = loadState.source.refresh is LoadState.Error
                this.loadState.errorLbl.isVisible = loadState.source.refresh is LoadState.Error
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // navigation is only attempted while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelLazy.value.modelEvents.collect {
                    when (it) {
                        is CategoryWallpaperViewModel.ModelNavigationEvent.NavigateToModelWallpapersScreen -> {
                            findNavController().navigate(ActionCategoryToModelDirections(it.model))
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val defaultValue = 0
    }
}
