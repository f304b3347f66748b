/*
 * Feeds paged gradient items into a RecyclerView. Each row is inflated from item_row_gradient and
 * checked view by view, failing with the first missing id. The row is then wrapped in a holder
 * whose root carries the shared click and long-click listeners with kind 0. Binding draws the
 * gradient through GradientRenderer, which also receives the adapter. It then shows the selection
 * group only for selected items and always hides the views counter. Clicks are first offered to
 * the optional filter callbacks, which can consume the event; otherwise onItemClick runs.
 */
package com.vellavia.pritavel.data.adapter;

import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.gson.reflect.TypeToken;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.data.model.GradientWallpaper;

import com.vellavia.pritavel.databinding.ItemRowGradientBinding;

import app.ext.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.lang.reflect.Type;
import java.util.Objects;


public final class GradientAdapter extends PagingDataAdapter<GradientWallpaper.Gradient, GradientAdapter.GradientViewHolder> {
    public final CoroutineScope scope;
    /**
     * Runs on a plain click unless onClickFilter returned true for that item.
     */
    public final Function1<GradientWallpaper.Gradient, Unit> onItemClick;
    public final GradientDrawable backgroundDrawable;
    /**
     * Gets the item and a GradientSelectionMark callback; its Boolean becomes the long-click
     * result, and a null result counts as not handled.
     */
    public Function2<? super GradientWallpaper.Gradient, ? super Function0<Unit>, Boolean> onLongClickFilter = null;
    /**
     * Gets the item and a GradientSelectionVisibility callback; returning true stops onItemClick
     * for that click.
     */
    public Function2<? super GradientWallpaper.Gradient, ? super Function0<Unit>, Boolean> onClickFilter = null;
    /**
     * Overwritten on every holder creation with the parent's measured width for both axes; it is 0
     * by 0 if the parent has not been measured yet.
     */
    public Point itemSize;
    /**
     * Built once in the constructor; the anonymous TypeToken subclass keeps the int[] type
     * available at runtime.
     */
    public final Type itemType;

    public final static DiffUtil.ItemCallback<GradientWallpaper.Gradient> diffCallback = new DiffUtil.ItemCallback<>() {
        @Override
        public boolean areContentsTheSame(@NonNull GradientWallpaper.Gradient oldItem, @NonNull GradientWallpaper.Gradient newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull GradientWallpaper.Gradient oldItem, @NonNull GradientWallpaper.Gradient newItem) {
            // Objects.equals accepts null ids, so two items that both lack an id count as the same
            // item.
            return Objects.equals(oldItem.getId(), newItem.getId());
        }
    };

    public GradientAdapter(
            @NonNull Function1<? super GradientWallpaper.Gradient, Unit> onItemClick,
            CoroutineScope scope,
            Function2<? super GradientWallpaper.Gradient, ? super Function0<Unit>, Boolean> onClickFilter,
            Function2<? super GradientWallpaper.Gradient, ? super Function0<Unit>, Boolean> onLongClickFilter
    ) {
        super(diffCallback);
        // The cast only drops the wildcard; the listeners invoke it with Gradient items.
        this.onItemClick = (Function1<GradientWallpaper.Gradient, Unit>) onItemClick;
        this.scope = scope;
        itemType = new TypeToken<int[]>() {}.getType();
        backgroundDrawable = new GradientDrawable();
        itemSize = new Point();
        this.onLongClickFilter = onLongClickFilter;
        this.onClickFilter = onClickFilter;
    }

    @Override
    public void onBindViewHolder(@NonNull GradientViewHolder holder, int position) {
        GradientWallpaper.Gradient item = getItem(position);
        // A null item (a paging placeholder) skips binding, so the holder keeps whatever it showed
        // last.
        if (item != null) {
            holder.bind(item);
        }
    }

    // getItem is protected, the click listeners look items up through this
    GradientWallpaper.Gradient itemAt(int position) {
        // A row being removed has no position; its click finds no item.
        if (position == RecyclerView.NO_POSITION) return null;
        return getItem(position);
    }

    @NonNull
    @Override
    public GradientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_gradient, parent, false);
        // missingId tracks the view being checked, so the exception names the first absent one in
        // the order checked_mark, image_view, selection_group, selection_view, views.
        int missingId = R.id.checked_mark;
        if (ViewBindings.findChildViewById(view, R.id.checked_mark) != null) {
            missingId = R.id.image_view;
            ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image_view);
            if (imageView != null) {
                missingId = R.id.selection_group;
                Group selectionGroup = (Group) ViewBindings.findChildViewById(view, R.id.selection_group);
                if (selectionGroup != null) {
                    missingId = R.id.selection_view;
                    if (ViewBindings.findChildViewById(view, R.id.selection_view) != null) {
                        missingId = R.id.views;
                        TextView views = (TextView) ViewBindings.findChildViewById(view, R.id.views);
                        if (views != null) {
                            ItemRowGradientBinding binding = new ItemRowGradientBinding((MaterialCardView) view, imageView, selectionGroup, views);
                            // Both axes take the width, giving square items; for example a
                            // 1080-pixel-wide parent yields 1080 by 1080.
                            itemSize.x = parent.getMeasuredWidth();
                            itemSize.y = parent.getMeasuredWidth();
                            return new GradientViewHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public final class GradientViewHolder extends RecyclerView.ViewHolder {
        public final ItemRowGradientBinding binding;

        private void bind(GradientWallpaper.Gradient gradient) {
            ShapeableImageView imageView = binding.imageView;
            // Draws the gradient into the image view
            new GradientRenderer(gradient, GradientAdapter.this, imageView).render();
            Group selectionGroup = binding.selectionGroup;
            // GONE rather than INVISIBLE, so an unselected row reserves no space for the selection
            // views.
            selectionGroup.setVisibility(gradient.selected ? View.VISIBLE : View.GONE);
            ViewUtilsKt.hide(binding.views);
        }

        public GradientViewHolder(ItemRowGradientBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listeners are attached once per holder and find the item by position at click time,
            // so rebinding the holder to another item needs no new listeners.
            binding.getRoot().setOnClickListener(new ItemClickListener(GradientAdapter.this, this, binding, 0));
            binding.getRoot().setOnLongClickListener(new ItemLongClickListener(GradientAdapter.this, this, binding, 0));
        }
    }
}
