/*
 * Shows Category items in a RecyclerView as cards with a random light background, a name, a
 * formatted wallpaper count and a thumbnail loaded over the network. ListAdapter compares each new
 * list through CategoryDiffCallback, which matches rows by id and redraws a row when its items are
 * not equal. onCreateViewHolder inflates the card and finds its views. Each holder sends root
 * clicks to a ClickDispatcher of kind 0, which reads the row's item through getItem and passes it
 * to onCategoryClick.
 */
package ui.gallery;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.App;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.data.model.Category;

import kotlin.random.Random;

import com.vellavia.pritavel.databinding.ItemCategoryBinding;

import coil.ImageLoader;

import app.functional.UnaryFunction;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import util.range.IntRange;

import coil.Coil;
import coil.request.ImageRequest;

import format.FormatKt;

import androidx.viewbinding.ViewBindings;

public final class CategoryAdapter extends ListAdapter<Category, RecyclerView.ViewHolder> {
    /**
     * Receives the clicked Category; the dispatcher ignores the Unit it returns.
     */
    public final UnaryFunction<Category, Unit> onCategoryClick;

    public CategoryAdapter(UnaryFunction<? super Category, Unit> onCategoryClick) {
        super(new CategoryDiffCallback());
        // The unchecked cast narrows the wildcard type so the dispatcher can call apply with a
        // Category.
        this.onCategoryClick = (UnaryFunction<Category, Unit>) onCategoryClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter((CategoryViewHolder) holder, "holder");
        Category category = getItem(position);
        // A null item leaves the holder unbound, so a recycled row keeps whatever it showed
        // before.
        if (category != null) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            ItemCategoryBinding binding = categoryViewHolder.binding;
            ShapeableImageView view = binding.categoryImage;
            // Each colour channel falls in 100 to 250. nextInt excludes its upper bound, so 250 +
            // 1 = 251 is passed, the same bound written directly for green and blue. A new colour
            // is drawn on every bind, so a row can change colour when it is bound again after
            // scrolling.
            IntRange intRange = new IntRange(100, 250);
            Random.Default random = Random.Default;
            view.setBackgroundColor(Color.rgb(random.nextInt(intRange.getFirst(), intRange.getLast() + 1),
                    random.nextInt(100, 251),
                    random.nextInt(100, 251)));

            binding.categoryName.setText(category.getName());
            binding.count.setText(FormatKt.formatCount(category.getWallpapers()));
            ShapeableImageView imageView = binding.categoryImage;
            // The item's thumbUrl is appended to the service's category image path, so "a.jpg"
            // becomes that path followed by a.jpg.
            String url = Intrinsics.stringPlus(App.appHelper.getResourceString(R.string.api_base_url) + "category_img/", category.getThumbUrl());
            Context context = imageView.getContext();
            ImageLoader imageLoader = Coil.imageLoader(context);
            Context requestContext = imageView.getContext();
            ImageRequest.Builder builder = new ImageRequest.Builder(requestContext);
            builder.data(url);
            builder.target(imageView);
            // The image fades in over 400 ms. enqueue loads it in the background and sets it on
            // imageView when it arrives.
            builder.crossfade(400);
            imageLoader.enqueue(builder.build());
        }
    }

    // The click dispatcher reads the item of a row when it is clicked.
    @Override
    public final Category getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        // missingId moves ahead before each lookup, so the exception names the first child that is
        // absent. A layout without the count view reports the resource name of R.id.count.
        int missingId = R.id.category_image;
        ShapeableImageView categoryImage = (ShapeableImageView) ViewBindings.findChildViewById(itemView, R.id.category_image);
        if (categoryImage != null) {
            missingId = R.id.category_name;
            TextView categoryName = (TextView) ViewBindings.findChildViewById(itemView, R.id.category_name);
            if (categoryName != null) {
                missingId = R.id.count;
                TextView countText = (TextView) ViewBindings.findChildViewById(itemView, R.id.count);
                if (countText != null) {
                    // The layout root must be a MaterialCardView, or this cast throws.
                    return new CategoryViewHolder(new ItemCategoryBinding((MaterialCardView) itemView, categoryImage, categoryName, countText));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }


    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ItemCategoryBinding binding;

        public CategoryViewHolder(ItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is made once per holder, not on each bind. It reads the row position
            // only when clicked, so it stays correct after rows move.
            binding.getRoot().setOnClickListener(new ClickDispatcher(CategoryAdapter.this, this, 0));
        }
    }

    public static final class CategoryDiffCallback extends DiffUtil.ItemCallback<Category> {
        @Override
        public final boolean areItemsTheSame(Category oldItem, Category newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows with equal ids are the same row, so a renamed category keeps its row and only
            // has its contents updated.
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
