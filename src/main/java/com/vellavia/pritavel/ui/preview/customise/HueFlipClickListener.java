package com.vellavia.pritavel.ui.preview.customise;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

/**
 * Mode 0 is hue; any other value toggles the horizontal flip.
 */
public final class HueFlipClickListener implements View.OnClickListener {

    public final CustomiseWallpaperFragment fragment;
    public final int mode;

    public HueFlipClickListener(CustomiseWallpaperFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                fragment.getViewModel().onHueClicked();
                CustomiseWallpaperFragment.onAdjustmentSelected(fragment);
                break;
            }
            default: {
                // Rebuild the matrix: keep the vertical flip and toggle the horizontal one.
                CustomiseWallpaperViewModel viewModel = fragment.getViewModel();
                // A fresh copy is taken on each click, so flips are applied to the original pixels
                // and never compound.
                Bitmap bitmap = fragment.originalBitmap;
                final Matrix bitmapMatrix = viewModel.bitmapMatrix;
                bitmapMatrix.reset();
                // isFlippedVertically holds the vertical flip that BlurContrastFlipClickListener toggles.
                // Both scales share a pivot, so applying it first does not change the result.
                if (viewModel.isFlippedVertically)
                    bitmapMatrix.postScale(1, -1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                if (viewModel.isFlippedHorizontally) {
                    viewModel.isFlippedHorizontally = false;
                    // A scale of (1, 1) is the identity; this branch only clears isFlippedHorizontally.
                    bitmapMatrix.postScale(1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                } else {
                    viewModel.isFlippedHorizontally = true;
                    bitmapMatrix.postScale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                }
                CustomiseWallpaperFragment.resetPreview(fragment);
                break;
            }
        }
    }
}
