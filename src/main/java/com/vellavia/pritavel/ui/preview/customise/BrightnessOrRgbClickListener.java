/*
 * Sends a button click to the fragment's view model according to the mode fixed at construction,
 * so one class serves two buttons. Only the brightness path then calls the fragment's
 * adjustment-selected step, after the view model update.
 */
package com.vellavia.pritavel.ui.preview.customise;

import android.view.View;

public final class BrightnessOrRgbClickListener implements View.OnClickListener {

    public final CustomiseWallpaperFragment fragment;
    public final int mode;

    public BrightnessOrRgbClickListener(CustomiseWallpaperFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 selects brightness; any other mode selects the RGB adjustment.
        switch (mode) {
            case 0: {
                fragment.getViewModel().onBrightnessClicked();
                // The RGB branch does not call this step.
                CustomiseWallpaperFragment.onAdjustmentSelected(fragment);
                break;
            }
            default: {
                fragment.getViewModel().onRGBClicked();
                break;
            }
        }
    }
}
