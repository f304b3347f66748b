/*
 * Turns a tap on a paged row into a call on the owning adapter. At click time it reads the
 * holder's absolute position and fetches the item through the adapter's itemAt. It passes the item
 * to the adapter's onClickFilter with a selection-visibility callback, then calls onItemClick
 * unless the filter returned true. If the position has no item, nothing happens. The adapter,
 * holder and binding fields are fixed at construction and are cast according to kind.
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

// Shared item click handler: kind 0 serves GradientAdapter, any other kind WallpaperAdapter
public final class ItemClickListener implements View.OnClickListener {

    /**
     * Must match the adapter, holder and binding types passed in; a mismatch fails with a
     * ClassCastException on the first click.
     */
    public final int kind;
    public final PagingDataAdapter<?, ?> adapter;
    public final RecyclerView.ViewHolder holder;
    public final Object binding;

    public ItemClickListener(PagingDataAdapter<?, ?> adapter, RecyclerView.ViewHolder holder, Object binding, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final void onClick(@NonNull View v) {
        // Starts false, so a missing filter or a null result still lets onItemClick run.
        boolean handled = false;
        switch (kind) {
            case 0: {
                GradientAdapter adapter = (GradientAdapter) this.adapter;
                GradientAdapter.GradientViewHolder viewHolder = (GradientAdapter.GradientViewHolder) this.holder;
                ItemRowGradientBinding itemBinding = (ItemRowGradientBinding) this.binding;
                // The position is read when the tap happens, not when the row was bound, so the
                // item shown after rebinding or list changes is the one used.
                GradientWallpaper.Gradient gradient = adapter.itemAt(viewHolder.getAbsoluteAdapterPosition());
                if (gradient != null) {
                    Function2 onClickFilter = adapter.onClickFilter;
                    if (onClickFilter != null) {
                        // The callback wraps this gradient and row binding; the filter decides
                        // whether to call it.
                        Boolean result = (Boolean) onClickFilter.invoke(gradient, new GradientSelectionVisibility(gradient, itemBinding));
                        // Checked before unboxing, because the raw Function2 may return null.
                        if (result != null) {
                            handled = result;
                        }
                    }

                    if (!handled) {
                        adapter.onItemClick.invoke(gradient);
                    }
                }
                return;
            }
            default: {
                WallpaperAdapter adapter = (WallpaperAdapter) this.adapter;
                WallpaperAdapter.WallpaperViewHolder viewHolder = (WallpaperAdapter.WallpaperViewHolder) this.holder;
                ItemWallpaperBinding itemBinding = (ItemWallpaperBinding) this.binding;
                // Same flow as the gradient branch, using WallpaperAdapter's itemAt, filter and
                // onItemClick.
                Wallpaper wallpaper = adapter.itemAt(viewHolder.getAbsoluteAdapterPosition());
                if (wallpaper != null) {
                    Function2 onClickFilter = adapter.onClickFilter;
                    if (onClickFilter != null) {
                        Boolean result = (Boolean) onClickFilter.invoke(wallpaper, new WallpaperSelectionVisibility(wallpaper, itemBinding));
                        if (result != null) {
                            handled = result;
                        }
                    }

                    if (!handled) {
                        adapter.onItemClick.invoke(wallpaper);
                    }
                }
                return;
            }
        }
    }
}
