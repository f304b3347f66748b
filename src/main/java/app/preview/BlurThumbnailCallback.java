package app.preview;

import android.graphics.drawable.Drawable;

import com.vellavia.pritavel.databinding.FragmentWallpaperPreviewBinding;

import com.vellavia.pritavel.data.model.Wallpaper;
import com.vellavia.pritavel.ui.preview.details.WallpaperLoadListener;
import com.vellavia.pritavel.ui.preview.details.WallpaperPreviewFragment;

import androidx.core.graphics.drawable.DrawableKt;

import coil.Coil;
import coil.request.ImageRequest;
import coil.target.Target;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the wallpaper thumbnail, blurs it into the background view and then loads the full image.
 *
 * @param binding          The view binding of the current view
 * @param fragment         The fragment showing the wallpaper
 * @param wallpaper        The wallpaper being viewed
 */
public final class BlurThumbnailCallback implements Target {

  public final FragmentWallpaperPreviewBinding binding;

  public final WallpaperPreviewFragment fragment;

  public final Wallpaper wallpaper;

  public BlurThumbnailCallback(FragmentWallpaperPreviewBinding binding, WallpaperPreviewFragment fragment, Wallpaper wallpaper) {
    this.binding = binding;
    this.fragment = fragment;
    this.wallpaper = wallpaper;
  }

  @Override
  public void onSuccess(Drawable result) {
    final var blurThumb = DrawableKt.toBitmap(result, result.getIntrinsicWidth(), result.getIntrinsicHeight(), null);
    // The same bitmap is shown in the main image until the full image arrives. A copy blurred
    // with radius 30 goes into blurThumb.
    binding.image.setImageBitmap(blurThumb);
    final var radius = 30;
    binding.blurThumb.setImageBitmap(Blur.blurred(blurThumb, radius));

    final var fragmentBinding = fragment.binding;
    // Throws if the fragment's binding is already null when the thumbnail arrives.
    Intrinsics.checkNotNull(fragmentBinding);
    // The full-size request starts only from here. If the thumbnail fails, onError does nothing
    // and the full image is never requested.
    final var requestBuilder = new ImageRequest.Builder(fragment.requireContext());
    requestBuilder.data(wallpaper.getFullImageUrl());
    requestBuilder.crossfade(100);
    requestBuilder.allowHardware(false);
    requestBuilder.listener(new WallpaperLoadListener(fragmentBinding, fragmentBinding, fragment, requestBuilder, fragmentBinding));
    // The target stores the full bitmap on the fragment and replaces the thumbnail in the image
    // view.
    requestBuilder.target(new ImageLoadCallback(fragment, fragmentBinding));
    final var imageRequest = requestBuilder.build();
    Coil.imageLoader(imageRequest.getContext()).enqueue(imageRequest);
  }

  @Override
  public void onStart(Drawable placeholder) {
  }

  @Override
  public void onError(Drawable error) {
  }
}
