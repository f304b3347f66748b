/*
 * Sends a button click to CustomiseWallpaperFragment according to the mode fixed at construction,
 * so one class serves two buttons. The saturation path updates the view model first and only then
 * calls onAdjustmentSelected, the same order the brightness listener uses.
 */
package com.vellavia.pritavel.ui.preview.customise;

import android.view.View;

public final class CloseOrSaturationClickListener implements View.OnClickListener {

    public final CustomiseWallpaperFragment fragment;
    public final int mode;

    public CloseOrSaturationClickListener(CustomiseWallpaperFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 closes the dialog; any other mode selects the saturation adjustment.
        switch (mode) {
            case 0: {
                // Dismissing needs no view model call.
                fragment.dismiss();
                break;
            }
            default: {
                fragment.getViewModel().onSaturationClicked();
                CustomiseWallpaperFragment.onAdjustmentSelected(fragment);
                break;
            }
        }
    }
}
