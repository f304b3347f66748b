/*
 * Answers a long press on a paged row. It looks up the row's current item through the adapter's
 * itemAt and asks the adapter's onLongClickFilter about it, passing a selection-mark callback. The
 * filter's Boolean is returned as the long-click result. With no item, no filter or a null result
 * it returns false, leaving the press unconsumed so the view can still deliver a normal click when
 * released. The kind field picks the casts for adapter, holder and binding.
 */
package com.vellavia.pritavel.data.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.vellavia.pritavel.data.model.GradientWallpaper;
import com.vellavia.pritavel.data.model.Wallpaper;

import com.vellavia.pritavel.databinding.ItemRowGradientBinding;
import com.vellavia.pritavel.databinding.ItemWallpaperBinding;

import kotlin.jvm.functions.Function2;

// Shared item long-click handler: kind 0 serves GradientAdapter, any other kind WallpaperAdapter
public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final PagingDataAdapter<?, ?> adapter;
    public final RecyclerView.ViewHolder holder;
    public final Object binding;

    public ItemLongClickListener(PagingDataAdapter<?, ?> adapter, RecyclerView.ViewHolder holder, Object binding, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final boolean onLongClick(@NonNull View v) {
        // Stays null when there is no filter, which becomes a false return below.
        Boolean result = null;
        boolean handled = false;
        switch (kind) {
            case 0: {
                GradientAdapter adapter = (GradientAdapter) this.adapter;
                GradientAdapter.GradientViewHolder viewHolder = (GradientAdapter.GradientViewHolder) this.holder;
                ItemRowGradientBinding itemBinding = (ItemRowGradientBinding) this.binding;
                GradientWallpaper.Gradient gradient = adapter.itemAt(viewHolder.getAbsoluteAdapterPosition());
                if (gradient != null) {
                    Function2 onLongClickFilter = adapter.onLongClickFilter;
                    if (onLongClickFilter != null) {
                        // The selection-mark callback is given the row binding and the gradient;
                        // the filter chooses whether to invoke it.
                        result = (Boolean) onLongClickFilter.invoke(gradient, new GradientSelectionMark(itemBinding, gradient));
                    }

                    if (result != null) {
                        handled = result;
                    }
                }
                return handled;
            }
            default: {
                WallpaperAdapter adapter = (WallpaperAdapter) this.adapter;
                WallpaperAdapter.WallpaperViewHolder viewHolder = (WallpaperAdapter.WallpaperViewHolder) this.holder;
                ItemWallpaperBinding itemBinding = (ItemWallpaperBinding) this.binding;
                // Same lookup as the gradient branch, so a row without a position returns false.
                Wallpaper wallpaper = adapter.itemAt(viewHolder.getAbsoluteAdapterPosition());
                if (wallpaper != null) {
                    Function2 onLongClickFilter = adapter.onLongClickFilter;
                    if (onLongClickFilter != null) {
                        result = (Boolean) onLongClickFilter.invoke(wallpaper, new WallpaperSelectionMark(itemBinding, wallpaper));
                    }

                    if (result != null) {
                        handled = result;
                    }
                }
                return handled;
            }
        }
    }
}
