package customise;

import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import slider.SliderTouchListener;

/**
 * Resets the preview once the user lets go of the fourth slider; starting a drag does nothing
 * here.
 */
public final class FourthSliderTouchListener implements SliderTouchListener {
    public final CustomiseWallpaperFragment fragment;

    public FourthSliderTouchListener(CustomiseWallpaperFragment customiseWallpaperFragment) {
        this.fragment = customiseWallpaperFragment;
    }

    @Override // slider.SliderTouchListener
    public final void onStartTracking(Object obj) {
    }

    @Override // slider.SliderTouchListener
    public final void onStopTracking(Object obj) {
        CustomiseWallpaperFragment.resetPreview(this.fragment);
    }
}
