/*
 * Sends a click to one of several handlers, picked by the kind code passed at construction, and
 * casts owner and holder to the types that kind expects. Category rows use kind 0 and gradient
 * rows use kind 1. Both read the holder's current position, ignore the click when it is
 * NO_POSITION, and pass the adapter's item at that position to the adapter's click callback. Any
 * other kind opens the set-wallpaper dialog, with owner and holder taken as the two fragments.
 */
package ui.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vellavia.pritavel.data.model.Category;
import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import app.functional.UnaryFunction;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import com.vellavia.pritavel.ui.dialog.SetWallpaperDialogFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object holder;
    public final Object owner;
    public final int kind;

    public ClickDispatcher(Object owner, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CategoryAdapter adapter = (CategoryAdapter) owner;
                RecyclerView.ViewHolder viewHolder = (CategoryAdapter.CategoryViewHolder) holder;
                UnaryFunction<Category, Unit> onCategoryClick = adapter.onCategoryClick;

                // RecyclerView reports NO_POSITION when the row has been removed or its position
                // is not yet known. Returning here avoids calling getItem with -1.
                if (viewHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                Category category = adapter.getItem(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(category, "getItem(absoluteAdapterPosition)");
                onCategoryClick.apply(category);
                return;
            case 1:
                GradientAdapter gradientAdapter = (GradientAdapter) owner;
                RecyclerView.ViewHolder gradientHolder = (GradientAdapter.GradientViewHolder) holder;
                UnaryFunction<Category, Unit> onGradientClick = gradientAdapter.onItemClick;

                if (gradientHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                Category gradient = gradientAdapter.getItem(gradientHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(gradient, "getItem(absoluteAdapterPosition)");
                onGradientClick.apply(gradient);
                return;
        }
        // Because of these casts, an owner and holder of the wrong types throw ClassCastException
        // when clicked, not when the dispatcher is built.
        CustomiseWallpaperFragment.openSetWallpaperDialog((SetWallpaperDialogFragment) owner, (CustomiseWallpaperFragment) holder);
    }
}
