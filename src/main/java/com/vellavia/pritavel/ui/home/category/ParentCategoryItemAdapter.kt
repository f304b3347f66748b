/*
 * Renders each ParentCategory section as a row with a title and a nested RecyclerView, and routes
 * taps from every nested list to one callback. Rows are diffed by their title resource id.
 * onBindViewHolder uses that same id to hide the title and to pick the child layout manager and
 * adapter. The three child adapters are created once per ParentCategoryItemAdapter and forward the
 * tapped Category to onCategoryClick.
 */
package com.vellavia.pritavel.ui.home.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.Category
import com.vellavia.pritavel.data.model.ParentCategory
import com.vellavia.pritavel.databinding.ItemParentCategoryBinding
import ui.gallery.CategoryAdapter
import ui.gallery.GradientAdapter
import ui.gallery.ProfileDataAdapter
import app.ext.hide
import app.ext.show

class ParentCategoryItemAdapter(
    private val onCategoryClick: (Category) -> Unit
) : ListAdapter<ParentCategory, ParentCategoryItemAdapter.CategoryViewHolder>(ParentCategoryDiffCallback())  {

    /**
     * Each child adapter is held as a single instance, so rebinding a section reattaches the same
     * adapter rather than creating a new one.
     */
    private var gradientBtnAdapter = GradientAdapter {
        onCategoryClick(it)
    }
    private var profileAdapter = ProfileDataAdapter {
        onCategoryClick(it)
    }
    private var categoryAdapter = CategoryAdapter {
        onCategoryClick(it)
    }

    inner class CategoryViewHolder(val binding: ItemParentCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Binds the row layout by hand. Each required child is looked up in turn, and the first one
     * not found is named in the thrown NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view: View  = LayoutInflater.from(parent.context).inflate(R.layout.item_parent_category, parent, false)
        // Id of the view that is checked next; reported if it is missing
        var missingId = R.id.recycler_view_parent_category
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_parent_category)
        if (recyclerView != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (title != null) {
                // The inflated root must be a ConstraintLayout, otherwise the cast throws.
                val binding = ItemParentCategoryBinding(view as ConstraintLayout, recyclerView, title)
                return CategoryViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        val categoryRv = holder.binding.recyclerViewParentCategory
        item?.let { parentCategory ->
            item.apply {
                // The blank section shows no header. Every other section shows the string its
                // title id resolves to.
                if (this.title == R.string.blank) {
                    holder.binding.title.hide()
                } else {
                    holder.binding.title.show()
                    holder.binding.title.text = holder.binding.root.context.getString(this.title)
                }

                with(categoryRv) {
                    setHasFixedSize(true)
                    // Each bind resets the layout manager and adapter, so a recycled row that
                    // moves to another section is fully reconfigured. A title outside these three
                    // keeps whatever setup the row had before.
                    when(item.title) {
                        R.string.blank -> {
                            layoutManager = LinearLayoutManager(context)
                            adapter = gradientBtnAdapter
                            gradientBtnAdapter.submitList(item.categories)
                        }

                        R.string.categories -> {
                            // Two columns, so six categories fill three rows. Nested scrolling is
                            // turned off for this grid only.
                            layoutManager = GridLayoutManager(context, 2)
                            adapter = categoryAdapter
                            categoryAdapter.submitList(item.categories)
                            isNestedScrollingEnabled = false
                        }

                        R.string.profile -> {
                            layoutManager = LinearLayoutManager(context)
                            adapter = profileAdapter
                            profileAdapter.submitList(item.categories)
                        }
                    }
                }
            }
        }
    }

    /**
     * A section keeps its identity across lists through its title id. When a new fetch changes
     * only the categories under R.string.categories, DiffUtil sees the same item with changed
     * contents and rebinds that row instead of removing and inserting it.
     */
    class ParentCategoryDiffCallback : DiffUtil.ItemCallback<ParentCategory>() {
        override fun areItemsTheSame(oldItem: ParentCategory, newItem: ParentCategory): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: ParentCategory, newItem: ParentCategory): Boolean {
            // Content comparison relies on ParentCategory's own equals.
            return oldItem == newItem
        }

    }
}
