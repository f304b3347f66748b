/*
 * Touch listener for the green slider. It keeps the customise fragment so that, on release, it can
 * hand that fragment to the static resetPreview.
 */
package customise;

import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import com.google.android.material.slider.Slider;

/**
 * Resets the preview once the user lets go of the second slider; starting a drag does nothing
 * here.
 */
public final class GreenSliderTouchListener implements Slider.OnSliderTouchListener {
    public final CustomiseWallpaperFragment fragment;

    public GreenSliderTouchListener(CustomiseWallpaperFragment customiseWallpaperFragment) {
        this.fragment = customiseWallpaperFragment;
    }

    @Override // Slider.OnSliderTouchListener
    public final void onStartTrackingTouch(Slider slider) {
    }

    @Override // Slider.OnSliderTouchListener
    public final void onStopTrackingTouch(Slider slider) {
        // Called once when the touch lifts, so the reset is not repeated for every step of the
        // drag.
        CustomiseWallpaperFragment.resetPreview(this.fragment);
    }
}
