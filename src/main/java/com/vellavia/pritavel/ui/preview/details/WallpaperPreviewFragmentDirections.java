/*
 * Builds the NavDirections that the preview screen hands to its NavController. The public factory
 * wraps the wallpaper in a private action, and that action's id names the navigation action. Its
 * arguments bundle carries the wallpaper under the key "wallpaper", the same key that
 * WallpaperInfoDialogFragmentArgs.fromBundle reads back.
 */
package com.vellavia.pritavel.ui.preview.details;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.data.model.Wallpaper;

/**
 * Navigation from the wallpaper preview to its info dialog, with the wallpaper as argument.
 */
public final class WallpaperPreviewFragmentDirections {

    /**
     * Private, so the class serves only as a holder of the static factory.
     */
    private WallpaperPreviewFragmentDirections() {
    }

    public static NavDirections actionWallpaperPreviewFragmentToWallpaperInfoDialogFragment(Wallpaper wallpaper) {
        return new ActionToInfo(wallpaper);
    }

    private static final class ActionToInfo implements NavDirections {
        private final Wallpaper wallpaper;

        ActionToInfo(Wallpaper wallpaper) {
            this.wallpaper = wallpaper;
        }

        @Override
        public int getActionId() {
            return R.id.action_wallpaperPreviewFragment_to_wallpaperInfoDialogFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("wallpaper", wallpaper);
            return bundle;
        }
    }
}
