package ui.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.u_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.data.model.Category;

import app.functional.UnaryFunction;

import runtime.RuntimeHelpers;

import core.KotlinUnit;

/**
 * Shows gradient cards. Binding sets no data, so a row's look comes only from the layout, and the
 * item is used only when the row is clicked.
 */
public final class GradientAdapter extends ListAdapter<Category, RecyclerView.ViewHolder> {
    public final UnaryFunction<Category, KotlinUnit> onItemClick;

    public GradientAdapter(UnaryFunction<? super Category, KotlinUnit> onItemClick) {
        super(new GradientDiffCallback());
        this.onItemClick = (UnaryFunction<Category, KotlinUnit>) onItemClick;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Only the holder type is checked, and nothing is refreshed on rebind.
        RuntimeHelpers.checkNotNullParameter((GradientViewHolder) holder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RuntimeHelpers.checkNotNullParameter(viewGroup, "parent");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gradient, viewGroup, false);
        if (itemView != null) {
            // The inflated card itself is the binding root, and a null root is reported as
            // "rootView".
            return new GradientViewHolder(new u_2((MaterialCardView) itemView));
        }
        throw new NullPointerException("rootView");
    }


    /**
     * Kind 1 routes clicks through ClickDispatcher to onItemClick with the current item.
     */
    public final class GradientViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        public GradientViewHolder(u_2 binding) {
            super((MaterialCardView) binding.a);
            ((MaterialCardView) binding.a).setOnClickListener(new ClickDispatcher(GradientAdapter.this, this, 1));
        }
    }

    public static final class GradientDiffCallback extends DiffUtil.ItemCallback<Category> {
        @Override
        public final boolean areItemsTheSame(Category category, Category category2) {
            Category category3 = category;
            Category category4 = category2;
            RuntimeHelpers.checkNotNullParameter(category3, "oldItem");
            RuntimeHelpers.checkNotNullParameter(category4, "newItem");
            // Rows are matched by id, and contents are compared with equals.
            return category3.getId() == category4.getId();
        }

        @Override
        public final boolean areContentsTheSame(Category category, Category category2) {
            Category category3 = category;
            Category category4 = category2;
            RuntimeHelpers.checkNotNullParameter(category3, "oldItem");
            RuntimeHelpers.checkNotNullParameter(category4, "newItem");
            return RuntimeHelpers.areEqual(category3, category4);
        }
    }
}
