/*
 * Lists Category items as gradient tiles in a RecyclerView. Its diff callback matches rows by id
 * and compares their contents with equals. Holders are built from the item_gradient layout through
 * ItemGradientBinding.bind. Each holder sends root clicks to a ClickDispatcher of kind 1, which
 * reads the row's item through getItem and hands it to onItemClick. Binding writes nothing to the
 * views, so every tile looks as the layout was inflated.
 */
package ui.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.data.model.Category;
import com.vellavia.pritavel.databinding.ItemGradientBinding;

import app.functional.UnaryFunction;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class GradientAdapter extends ListAdapter<Category, RecyclerView.ViewHolder> {
    public final UnaryFunction<Category, Unit> onItemClick;

    public GradientAdapter(UnaryFunction<? super Category, Unit> onItemClick) {
        super(new GradientDiffCallback());
        this.onItemClick = (UnaryFunction<Category, Unit>) onItemClick;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast throws if RecyclerView passes a holder of another type; the item at position is
        // never read.
        Intrinsics.checkNotNullParameter((GradientViewHolder) holder, "holder");
    }

    // The click dispatcher reads the item of a row when it is clicked.
    @Override
    public final Category getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gradient, viewGroup, false);
        if (itemView != null) {
            // bind finds the binding's child views inside the inflated root.
            return new GradientViewHolder(ItemGradientBinding.bind(itemView));
        }
        throw new NullPointerException("rootView");
    }


    public final class GradientViewHolder extends RecyclerView.ViewHolder {
        public GradientViewHolder(ItemGradientBinding binding) {
            super(binding.getRoot());
            // The dispatcher is made once per holder and reads the row position only at click
            // time, so it still finds the right item after rows move.
            binding.getRoot().setOnClickListener(new ClickDispatcher(GradientAdapter.this, this, 1));
        }
    }

    public static final class GradientDiffCallback extends DiffUtil.ItemCallback<Category> {
        @Override
        public final boolean areItemsTheSame(Category oldItem, Category newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows with equal ids are the same row; equals then decides whether its contents
            // changed.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public final boolean areContentsTheSame(Category oldItem, Category newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
}
