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
import com.google.android.material.datepicker.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.data.model.Wallpaper;

import app.constants.ColorPalette;

import app.ext.AppExtensionsKt;
import app.ext.ViewUtilsKt;

import g5.f_2;

import ia.d_2;

import kotlin.random.Random;

import app.functional.a_2;
import app.functional.l_2;
import app.functional.p_2;

/**
 * Paged wallpaper grid with loaded thumbnails. Any non-zero kind passed to the shared listeners
 * routes here.
 */
public final class WallpaperAdapter extends PagingDataAdapter<Wallpaper, WallpaperAdapter.WallpaperViewHolder> {

    public final l_2<Wallpaper, d_2> onItemClick;
    public p_2<? super Wallpaper, ? super a_2<d_2>, Boolean> onLongClickFilter = null;
    public p_2<? super Wallpaper, ? super a_2<d_2>, Boolean> onClickFilter = null;

    public final static DiffUtil.ItemCallback<Wallpaper> diffCallback = new DiffUtil.ItemCallback<>() {
        @Override
        public boolean areContentsTheSame(@NonNull Wallpaper oldItem, @NonNull Wallpaper newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Wallpaper oldItem, @NonNull Wallpaper newItem) {
            // Rows are matched by id; contents use equals, so a row is rebound only when equals
            // reports a change.
            return oldItem.getId() == (newItem.getId());
        }
    };

    /**
     * Both filters start null and are set after construction. Until then clicks go straight to
     * onItemClick and long presses are not consumed.
     */
    public WallpaperAdapter(@NonNull l_2<? super Wallpaper, d_2> onItemClick) {
        super(diffCallback);
        this.onItemClick = (l_2<Wallpaper, d_2>) onItemClick;
    }

    @Override
    public void onBindViewHolder(@NonNull WallpaperViewHolder holder, int position) {
        // A null item means its page is not loaded yet; the holder is left as it was.
        Wallpaper wallpaper = getItem(position);
        if (wallpaper != null) {
            holder.bind(wallpaper);
        }
    }

    // getItem is protected, the click listeners look items up through this
    Wallpaper itemAt(int position) {
        return getItem(position);
    }

    @NonNull
    @Override
    public WallpaperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
        // missingId follows each lookup, so the exception names the first required child the
        // layout lacks.
        int missingId = R.id.checked_mark;
        ShapeableImageView checkedMark = (ShapeableImageView) c.a_2.o(view, R.id.checked_mark);
        if (checkedMark != null) {
            missingId = R.id.image_view;
            ShapeableImageView imageView = (ShapeableImageView) c.a_2.o(view, R.id.image_view);
            if (imageView != null) {
                missingId = R.id.name;
                TextView name = (TextView) c.a_2.o(view, R.id.name);
                if (name != null) {
                    missingId = R.id.name_bg;
                    View nameBackground = c.a_2.o(view, R.id.name_bg);
                    if (nameBackground != null) {
                        missingId = R.id.selection_group;
                        Group selectionGroup = (Group) c.a_2.o(view, R.id.selection_group);
                        if (selectionGroup != null) {
                            missingId = R.id.selection_view;
                            View selectionView = c.a_2.o(view, R.id.selection_view);
                            if (selectionView != null) {
                                missingId = R.id.views;
                                TextView views = (TextView) c.a_2.o(view, R.id.views);
                                if (views != null) {
                                    b_2 binding = new b_2((MaterialCardView) view,
                                            checkedMark, imageView, name, nameBackground, selectionGroup, selectionView, views);
                                    Context context = parent.getContext();
                                    // Name and view count appear only in the 2-column grid; any
                                    // other saved count hides both. The preference is read only
                                    // when a holder is created, so existing holders keep their
                                    // visibility.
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
        public final b_2 binding;

        private void bind(Wallpaper wallpaper) {
            // binding.c is the same image view used below, so the color shows behind the thumbnail
            // until it loads.
            View background = (ShapeableImageView) binding.c;
            // Random placeholder color behind the thumbnail
            background.setBackgroundColor(((Number) kotlin.collections.b_2.J0(ColorPalette.colors, Random.Default)).intValue());
            ShapeableImageView imageView = (ShapeableImageView) binding.c;
            String url = wallpaper.getFullThumbUrl();
            Context context = imageView.getContext();
            coil.a_2 imageLoader = w.c_2.Q(context);
            x2.h_2.a_2 requestBuilder = new x2.h_2.a_2(imageView.getContext());
            requestBuilder.c = url;
            requestBuilder.d(imageView);
            requestBuilder.c(200);
            imageLoader.b(requestBuilder.b());
            Group selectionGroup = (Group) binding.f;
            // Selection visibility is set on every bind, because recycled holders carry the
            // previous item's state.
            selectionGroup.setVisibility(wallpaper.selected ? View.VISIBLE : View.GONE);
            ((TextView) binding.d).setText(wallpaper.getName());
            ((TextView) binding.h).setText(f_2.z(wallpaper.getViews()));
        }

        public WallpaperViewHolder(b_2 binding) {
            super((MaterialCardView) binding.a);
            this.binding = binding;
            ((MaterialCardView) binding.a).setOnClickListener(new ItemClickListener(WallpaperAdapter.this, this, binding, 1));
            ((MaterialCardView) binding.a).setOnLongClickListener(new ItemLongClickListener(WallpaperAdapter.this, this, binding, 1));
        }
    }
}
