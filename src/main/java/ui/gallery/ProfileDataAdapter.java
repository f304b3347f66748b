/*
 * Shows profile rows with three buttons, favorites, downloads and gradients, built from the
 * item_profile_data layout. onCreateViewHolder finds the three buttons and throws with the name of
 * the first one that is missing. onBindViewHolder gives each button a new click listener on every
 * bind, and each listener gets this adapter and a fixed number. ProfileDiffCallback matches rows
 * by their color field and compares contents with equals.
 */
package ui.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.data.model.Category;

import com.vellavia.pritavel.databinding.ItemProfileDataBinding;

import clicks.GradientsClickListener;
import clicks.DownloadsClickListener;

import actions.FavoritesClickListener;

import app.functional.UnaryFunction;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.viewbinding.ViewBindings;

public final class ProfileDataAdapter extends ListAdapter<Category, RecyclerView.ViewHolder> {
    public final UnaryFunction<Category, Unit> onItemClick;

    public ProfileDataAdapter(UnaryFunction<? super Category, Unit> onItemClick) {
        super(new ProfileDiffCallback());
        this.onItemClick = (UnaryFunction<Category, Unit>) onItemClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast comes before the null check, so a holder of another type throws
        // ClassCastException first.
        ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
        Intrinsics.checkNotNullParameter(profileViewHolder, "holder");
        ItemProfileDataBinding binding = profileViewHolder.binding;
        // The listeners are made again on every bind and replace the earlier ones on the same
        // buttons, so a rebound row keeps none from its previous binding. The item at position is
        // not read.
        binding.favorites.setOnClickListener(new FavoritesClickListener(this, 5));
        binding.downloads.setOnClickListener(new DownloadsClickListener(this, 2));
        binding.gradients.setOnClickListener(new GradientsClickListener(this, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile_data, viewGroup, false);
        // missingId moves ahead before each lookup, in the order downloads, favorites, gradients.
        // A layout without favorites therefore reports the resource name of R.id.favorites.
        int missingId = R.id.downloads;
        MaterialButton downloads = (MaterialButton) ViewBindings.findChildViewById(itemView, R.id.downloads);
        if (downloads != null) {
            missingId = R.id.favorites;
            MaterialButton favorites = (MaterialButton) ViewBindings.findChildViewById(itemView, R.id.favorites);
            if (favorites != null) {
                missingId = R.id.gradients;
                MaterialButton gradients = (MaterialButton) ViewBindings.findChildViewById(itemView, R.id.gradients);
                if (gradients != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    return new ProfileViewHolder(new ItemProfileDataBinding((ConstraintLayout) itemView, downloads, favorites, gradients));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }


    public final class ProfileViewHolder extends RecyclerView.ViewHolder {
        public final ItemProfileDataBinding binding;

        /**
         * No listener is set on the root, so clicks come only through the button listeners set in
         * onBindViewHolder.
         */
        public ProfileViewHolder(ItemProfileDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class ProfileDiffCallback extends DiffUtil.ItemCallback<Category> {
        @Override
        public final boolean areItemsTheSame(Category oldItem, Category newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows whose color fields are equal under == count as the same row. If a row's color
            // changes, DiffUtil treats it as a removal plus an insertion, not as an update.
            return oldItem.color == newItem.color;
        }

        @Override
        public final boolean areContentsTheSame(Category oldItem, Category newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }
}
