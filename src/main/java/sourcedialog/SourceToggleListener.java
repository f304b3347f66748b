/*
 * Enables the category menu exactly while Categories is the group's checked button.
 */
package sourcedialog;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.vellavia.pritavel.databinding.WallpaperSourceBinding;

/**
 * The wallpaper source dialog's Favorites/Categories toggle: the category menu is usable only
 * while Categories is checked.
 */
public final class SourceToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final WallpaperSourceBinding binding;

    public SourceToggleListener(WallpaperSourceBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Reads the group's current selection, not checkedId or isChecked, so an uncheck counts
        // too; with nothing checked no id matches and the menu is disabled.
        binding.categoriesMenu.setEnabled(group.getCheckedButtonId() == binding.categories.getId());
    }
}
