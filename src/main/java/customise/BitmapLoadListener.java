/*
 * Coil target that turns the loaded drawable into a bitmap kept on the fragment as its original
 * image. It shows that bitmap in the preview only while the view model holds no filtered bitmap,
 * so a customised result already on screen is not overwritten. Start and error callbacks do
 * nothing.
 */
package customise;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import com.vellavia.pritavel.databinding.FragmentCustomiseWallpaperBinding;

import coil.target.Target;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.graphics.drawable.DrawableKt;

public final class BitmapLoadListener implements Target {
    public final CustomiseWallpaperFragment fragment;

    public BitmapLoadListener(CustomiseWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override // coil.target.Target
    public final void onStart(Drawable drawable) {
    }

    @Override // coil.target.Target
    public final void onSuccess(Drawable drawable) {
        CustomiseWallpaperFragment customiseWallpaperFragment = this.fragment;
        // Uses the drawable's intrinsic width and height, and is stored before the check so the
        // fragment keeps the original whether or not it is displayed.
        customiseWallpaperFragment.originalBitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
        // Only show the original when no customised image exists yet
        if (customiseWallpaperFragment.getViewModel().getFilteredBitmapFlow().getValue() == null) {
            FragmentCustomiseWallpaperBinding binding = customiseWallpaperFragment.binding;
            // Throws NullPointerException if the binding is null when the load completes.
            Intrinsics.checkNotNull(binding);
            ShapeableImageView imageView = binding.previewImage;
            Bitmap bitmap = customiseWallpaperFragment.originalBitmap;
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override // coil.target.Target
    public final void onError(Drawable drawable) {
    }
}
