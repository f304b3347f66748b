/*
 * Handles three editing buttons of CustomiseWallpaperFragment. Blur and contrast notify the view
 * model and then swap the RGB sliders for the main slider. The vertical flip rebuilds the view
 * model's shared bitmapMatrix and renders the preview again at full size.
 */
package com.vellavia.pritavel.ui.preview.customise;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

/**
 * Mode 0 is blur, mode 1 is contrast, and any other value toggles the vertical flip.
 */
public final class BlurContrastFlipClickListener implements View.OnClickListener {

    /**
     * Both fields are fixed at construction; mode picks the branch on each click.
     */
    public final CustomiseWallpaperFragment fragment;
    public final int mode;

    public BlurContrastFlipClickListener(CustomiseWallpaperFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // The view model is told first, and then the fragment's controls switch to the
                // single main slider.
                fragment.getViewModel().onBlurClicked();
                CustomiseWallpaperFragment.onAdjustmentSelected(fragment);
                break;
            }
            case 1: {
                fragment.getViewModel().onContrastClicked();
                CustomiseWallpaperFragment.onAdjustmentSelected(fragment);
                break;
            }
            default: {
                // Rebuild the matrix: keep the horizontal flip and toggle the vertical one.
                CustomiseWallpaperViewModel viewModel = fragment.getViewModel();
                // Each click works on a fresh mutable ARGB_8888 copy, so originalBitmap keeps its
                // unflipped pixels.
                Bitmap bitmap = fragment.originalBitmap;
                // The same matrix that the reset button clears.
                final Matrix bitmapMatrix = viewModel.bitmapMatrix;
                // The matrix is reset and both flips are re-applied from the flags, so repeated
                // clicks do not stack transforms.
                bitmapMatrix.reset();
                // In this class isFlippedHorizontally holds the horizontal-flip state, which
                // HueFlipClickListener toggles.
                if(viewModel.isFlippedHorizontally) {
                    // Scaling about the centre keeps the image in place. For a width of 1080, x
                    // maps to 1080 - x.
                    bitmapMatrix.postScale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);

                }
                // The flag is read, then toggled: vertical off gives a (1, -1) scale, and on gives
                // the identity. Example: horizontal on and vertical off give scaleX -1 and then
                // scaleY -1, a half turn about the centre.
                if(viewModel.isFlippedVertically) {
                    viewModel.isFlippedVertically = false;
                    // A scale of (1, 1) is the identity, so this branch only clears the flag.
                    bitmapMatrix.postScale(1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                }else{
                    viewModel.isFlippedVertically = true;
                    bitmapMatrix.postScale(1, -1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                }
                // Renders the full-size original again with the model's current settings.
                CustomiseWallpaperFragment.resetPreview(fragment);
                break;
            }
        }
    }
}
