/*
 * Shows a paged list of Model rows. Paging supplies the items, DIFF decides which rows changed
 * between submissions, and each bound row forwards a tap with its Model to the callback given at
 * construction.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.vellavia.pritavel.databinding.ItemModelBinding
import com.vellavia.pritavel.ui.model.Model

/**
 * Paged list of a brand's phone models; a tap on a row hands its model to onItemClick.
 */
class ModelAdapter(private val onItemClick: (Model) -> Unit) :
    PagingDataAdapter<Model, ModelAdapter.ModelViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ModelViewHolder(ItemModelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ModelViewHolder, position: Int) {
        // getItem returns null for a placeholder, and in that case bind is skipped.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class ModelViewHolder(private val binding: ItemModelBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: Model) {
            binding.name.text = model.name
            // The listener is set again on every bind, so a recycled row reports the model it now
            // shows; an inner class is needed to reach onItemClick.
            binding.root.setOnClickListener { onItemClick(model) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Model>() {
            override fun areItemsTheSame(oldItem: Model, newItem: Model) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Model, newItem: Model) = oldItem == newItem
        }
    }
}
