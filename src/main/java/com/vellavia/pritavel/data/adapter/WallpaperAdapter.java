/*
 * Feeds paged wallpapers into a RecyclerView. Each row is inflated from item_wallpaper and eight
 * child views are checked, failing with the first missing id. Name and view count are hidden when
 * the wallpaper_columns preference is not 2. Binding fills the image view with a random palette
 * color, enqueues a Coil thumbnail load with a crossfade, toggles the selection group and sets the
 * name and formatted view count. The shared listeners with kind 1 handle clicks. The filter fields
 * start null and are set from outside after construction.
 */
package com.vellavia.pritavel.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.data.model.Wallpaper;
import com.vellavia.pritavel.databinding.ItemWallpaperBinding;

import androidx.viewbinding.ViewBindings;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import app.constants.ColorPalette;

import app.ext.AppExtensionsKt;
import app.ext.ViewUtilsKt;

import format.FormatKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;

public final class WallpaperAdapter extends PagingDataAdapter<Wallpaper, WallpaperAdapter.WallpaperViewHolder> {

    public final Function1<Wallpaper, Unit> onItemClick;
    /**
     * Its Boolean becomes the long-click result; a null result or an unset filter counts as not
     * handled.
     */
    public Function2<? super Wallpaper, ? super Function0<Unit>, Boolean> onLongClickFilter = null;
    /**
     * Returning true stops onItemClick; it gets the item and a WallpaperSelectionVisibility
     * callback.
     */
    public Function2<? super Wallpaper, ? super Function0<Unit>, Boolean> onClickFilter = null;

    public final static DiffUtil.ItemCallback<Wallpaper> diffCallback = new DiffUtil.ItemCallback<>() {
        @Override
        public boolean areContentsTheSame(@NonNull Wallpaper oldItem, @NonNull Wallpaper newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Wallpaper oldItem, @NonNull Wallpaper newItem) {
            // Items count as the same when their ids compare equal with ==; contents are compared
            // with equals.
            return oldItem.getId() == (newItem.getId());
        }
    };

    /**
     * Only the click handler is taken here; both filters stay null until assigned.
     */
    public WallpaperAdapter(@NonNull Function1<? super Wallpaper, Unit> onItemClick) {
        super(diffCallback);
        this.onItemClick = (Function1<Wallpaper, Unit>) onItemClick;
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperViewHolder holder, int position) {
        Wallpaper wallpaper = getItem(position);
        // A null item (a paging placeholder) skips binding, leaving the holder's previous content.
        if (wallpaper != null) {
            holder.bind(wallpaper);
        }
    }

    // getItem is protected, the click listeners look items up through this
    Wallpaper itemAt(int position) {
        // A row being removed has no position; its click finds no item.
        if (position == RecyclerView.NO_POSITION) return null;
        return getItem(position);
    }

    @NonNull
    @Override
    public WallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
        // missingId is updated before each lookup, so the thrown message names the first absent
        // view in layout-check order.
        int missingId = R.id.checked_mark;
        ShapeableImageView checkedMark = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.checked_mark);
        if (checkedMark != null) {
            missingId = R.id.image_view;
            ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.image_view);
            if (imageView != null) {
                missingId = R.id.name;
                TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                if (name != null) {
                    missingId = R.id.name_bg;
                    View nameBackground = ViewBindings.findChildViewById(view, R.id.name_bg);
                    if (nameBackground != null) {
                        missingId = R.id.selection_group;
                        Group selectionGroup = (Group) ViewBindings.findChildViewById(view, R.id.selection_group);
                        if (selectionGroup != null) {
                            missingId = R.id.selection_view;
                            View selectionView = ViewBindings.findChildViewById(view, R.id.selection_view);
                            if (selectionView != null) {
                                missingId = R.id.views;
                                TextView views = (TextView) ViewBindings.findChildViewById(view, R.id.views);
                                if (views != null) {
                                    ItemWallpaperBinding binding = new ItemWallpaperBinding((MaterialCardView) view,
                                            checkedMark, imageView, name, nameBackground, selectionGroup, selectionView, views);
                                    Context context = parent.getContext();
                                    // Read once per new holder with a default of 2; for example a
                                    // stored 3 hides name and views on every holder created
                                    // afterwards, while existing holders keep their visibility.
                                    if (AppExtensionsKt.getAppPrefs(context).getInt("wallpaper_columns", 2) != 2) {
                                        ViewUtilsKt.hide(views);
                                        ViewUtilsKt.hide(name);
                                    }
                                    return new WallpaperViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final ItemWallpaperBinding binding;

        private void bind(Wallpaper wallpaper) {
            // binding.imageView is the same image view used below, so the color shows behind the
            // thumbnail until it loads.
            View background = binding.imageView;
            // Random placeholder color behind the thumbnail
            background.setBackgroundColor(CollectionsKt.random(ColorPalette.colors, Random.Default));
            ShapeableImageView imageView = binding.imageView;
            // The thumbnail URL comes from the item, so an empty or broken value leaves only the
            // placeholder color showing.
            String url = wallpaper.getFullThumbUrl();
            Context context = imageView.getContext();
            ImageLoader imageLoader = Coil.imageLoader(context);
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
            requestBuilder.data(url);
            requestBuilder.target(imageView);
            // The loaded image fades in over 200 milliseconds on top of the placeholder color.
            requestBuilder.crossfade(200);
            // enqueue returns at once; the image arrives asynchronously into the target view.
            imageLoader.enqueue(requestBuilder.build());
            Group selectionGroup = binding.selectionGroup;
            // GONE rather than INVISIBLE, so unselected rows reserve no space for the selection
            // views.
            selectionGroup.setVisibility(wallpaper.selected ? View.VISIBLE : View.GONE);
            binding.name.setText(wallpaper.getName());
            // The text is set even when the views counter was hidden at creation, so it stays
            // current but unseen.
            binding.views.setText(FormatKt.formatCount(wallpaper.getViews()));
        }

        public WallpaperViewHolder(ItemWallpaperBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Kind 1 selects the wallpaper branch of both listeners, which treat any non-zero kind
            // that way.
            binding.getRoot().setOnClickListener(new ItemClickListener(WallpaperAdapter.this, this, binding, 1));
            binding.getRoot().setOnLongClickListener(new ItemLongClickListener(WallpaperAdapter.this, this, binding, 1));
        }
    }
}
