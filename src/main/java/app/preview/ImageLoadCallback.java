package app.preview;

import android.graphics.drawable.Drawable;

import com.vellavia.pritavel.databinding.FragmentWallpaperPreviewBinding;

import com.vellavia.pritavel.ui.preview.details.WallpaperPreviewFragment;

import app.ext.ViewUtilsKt;

import androidx.core.graphics.drawable.DrawableKt;

import coil.target.Target;

/**
 * Shows the loaded wallpaper image and writes its size.
 */
public final class ImageLoadCallback implements Target {

  public final WallpaperPreviewFragment fragment;

  public final FragmentWallpaperPreviewBinding binding;

  /**
   * Create a new instance of [ImageLoadCallback]
   *
   * @param fragment The fragment that keeps the loaded bitmap
   * @param binding The view binding to update
   */
  public ImageLoadCallback(WallpaperPreviewFragment fragment, FragmentWallpaperPreviewBinding binding) {
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public void onSuccess(Drawable result) {
    // Set before the reads below, which all take the bitmap back from the fragment.
    fragment.wallpaperBitmap = DrawableKt.toBitmap(result, result.getIntrinsicWidth(), result.getIntrinsicHeight(), null);

    final var image = binding.image;
    image.setImageBitmap(fragment.wallpaperBitmap);
    final var root = binding.getRoot();
    ViewUtilsKt.enableAutoTransition(root);

    final var size = binding.size;
    // Size text in bitmap pixels as width, 'x', height, for example 1080x1920.
    final var sb = new StringBuilder();
    sb.append(fragment.wallpaperBitmap.getWidth());
    sb.append('x');
    sb.append(fragment.wallpaperBitmap.getHeight());
    size.setText(sb.toString());
  }

  /**
   * Start and error leave the views unchanged.
   */
  @Override
  public void onStart(Drawable placeholder) {
  }

  @Override
  public void onError(Drawable error) {
  }
}
