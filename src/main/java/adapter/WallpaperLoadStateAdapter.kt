/*
 * Supplies the load-state row that the Paging library shows above or below a paged list. Paging
 * decides when the row exists and passes in the current LoadState, and each bind switches the
 * three views on or off from that state.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vellavia.pritavel.databinding.LoadStateBinding

/**
 * Header and footer of the paged lists: a progress bar while a page loads, the error and a retry
 * button when it failed.
 */
class WallpaperLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<WallpaperLoadStateAdapter.LoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        LoadStateViewHolder(LoadStateBinding.inflate(LayoutInflater.from(parent.context), parent, false), retry)

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) = holder.bind(loadState)

    class LoadStateViewHolder(private val binding: LoadStateBinding, retry: () -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The retry callback is attached once, when the holder is created, so rebinding never
            // stacks listeners.
            binding.retryButton.setOnClickListener { retry() }
        }

        fun bind(loadState: LoadState) {
            binding.progressBar.isVisible = loadState is LoadState.Loading
            binding.retryButton.isVisible = loadState is LoadState.Error
            binding.errorLbl.isVisible = loadState is LoadState.Error
            // Only an error sets the text. A null localizedMessage leaves the label empty, and in
            // other states the label is hidden but keeps its old text.
            if (loadState is LoadState.Error) binding.errorLbl.text = loadState.error.localizedMessage
        }
    }
}
