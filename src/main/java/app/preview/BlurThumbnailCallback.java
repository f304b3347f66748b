package app.preview;

import android.graphics.drawable.Drawable;

import com.vellavia.pritavel.databinding.FragmentWallpaperPreviewBinding;

import com.vellavia.pritavel.data.model.Wallpaper;
import com.vellavia.pritavel.ui.preview.details.WallpaperLoadListener;
import com.vellavia.pritavel.ui.preview.details.WallpaperPreviewFragment;

import common.ListUtils;

import request.Request;

import target.Target;

import util.Utils;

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
    Utils.checkNotNullParameter(result, "result");
    final var blurThumb = Utils.toBitmap(result);
    // The same bitmap is shown in the main image until the full image arrives. It is also shown in
    // blurThumb, which is then blurred with radius 30.
    binding.image.setImageBitmap(blurThumb);
    binding.blurThumb.setImageBitmap(blurThumb);
    final var blurThumbnail = binding.blurThumb;
    Utils.checkNotNullExpressionValue(blurThumbnail, "blurThumb");
    final var image = blurThumb;
    final var radius = 30;
    Utils.blur(image, blurThumbnail, 0, 0, radius);

    final var fragmentBinding = fragment.binding;
    // Throws if the fragment's binding is already null when the thumbnail arrives.
    Utils.checkNotNull(fragmentBinding);
    // The full-size request starts only from here. If the thumbnail fails, onError does nothing
    // and the full image is never requested.
    final var requestBuilder = new Request.RequestBuilder(fragment.requireContext());
    requestBuilder.data = wallpaper.getFullImageUrl();
    requestBuilder.crossfade(100);
    requestBuilder.allowHardware = true;
    requestBuilder.listener = new WallpaperLoadListener(fragmentBinding, fragmentBinding, fragment, requestBuilder, fragmentBinding);
    // The target stores the full bitmap on the fragment and replaces the thumbnail in the image
    // view.
    requestBuilder.target(new ImageLoadCallback(fragment, fragmentBinding));
    final var imageRequest = requestBuilder.build();
    ListUtils.imageLoader(imageRequest.context).enqueue(imageRequest);
  }

  @Override
  public void onStart(Drawable placeholder) {
  }

  @Override
  public void onError(Drawable error) {
  }
}
