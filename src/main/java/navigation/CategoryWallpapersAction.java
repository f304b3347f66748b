/*
 * NavDirections passed to a NavController. The id returned is that of the category wallpapers
 * destination, and every getArguments call builds a new Bundle holding the Parcelable category.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.data.model.Category;

/**
 * Navigation to a category's wallpapers, with the category as argument "category".
 */
public final class CategoryWallpapersAction implements NavDirections {
    public final Category category;

    public CategoryWallpapersAction(Category category) {
        this.category = category;
    }

    @Override
    public int getActionId() {
        return R.id.categoryWallpaperFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", category);
        return bundle;
    }
}
