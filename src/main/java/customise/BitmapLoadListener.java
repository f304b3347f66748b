package customise;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.p_2;

import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import com.vellavia.pritavel.databinding.FragmentCustomiseWallpaperBinding;

import imageloading.ImageTarget;

import support.SupportUtils;

/**
 * Keeps the loaded image as originalBitmap and shows it only when the view model holds no
 * customised image yet.
 */
public final class BitmapLoadListener implements ImageTarget {
    public final CustomiseWallpaperFragment fragment;

    public BitmapLoadListener(CustomiseWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override // imageloading.ImageTarget
    public final void onStart(Drawable drawable) {
    }

    @Override // imageloading.ImageTarget
    public final void onSuccess(Drawable drawable) {
        CustomiseWallpaperFragment customiseWallpaperFragment = this.fragment;
        // Stored on every successful load, so the original is kept even when a customised image is
        // on screen.
        customiseWallpaperFragment.originalBitmap = SupportUtils.toBitmap(drawable);
        // Only show the original when no customised image exists yet
        if (customiseWallpaperFragment.getViewModel().customisedImage.getValue() == null) {
            FragmentCustomiseWallpaperBinding binding = customiseWallpaperFragment.binding;
            SupportUtils.checkNotNull(binding);
            p_2 imageView = binding.previewImage;
            Bitmap bitmap = customiseWallpaperFragment.originalBitmap;
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * A failed load changes nothing, so the preview keeps whatever it showed before.
     */
    @Override // imageloading.ImageTarget
    public final void onError(Drawable drawable) {
    }
}
