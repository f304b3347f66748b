/*
 * Touch listener for the red slider. It keeps the customise fragment so that, on release, it can
 * pass it to the static resetPreview.
 */
package customise;

import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import com.google.android.material.slider.Slider;

/**
 * Resets the preview once the user lets go of the first slider; starting a drag does nothing.
 */
public final class RedSliderTouchListener implements Slider.OnSliderTouchListener {
    public final CustomiseWallpaperFragment fragment;

    public RedSliderTouchListener(CustomiseWallpaperFragment customiseWallpaperFragment) {
        this.fragment = customiseWallpaperFragment;
    }

    @Override // Slider.OnSliderTouchListener
    public final void onStartTrackingTouch(Slider slider) {
    }

    @Override // Slider.OnSliderTouchListener
    public final void onStopTrackingTouch(Slider slider) {
        // Invoked once when the finger lifts, so a drag causes one reset and not one per value
        // step.
        CustomiseWallpaperFragment.resetPreview(this.fragment);
    }
}
