package customise;

import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import slider.SliderTouchListener;

/**
 * Resets the preview once the user lets go of the third slider; starting a drag does nothing.
 */
public final class ThirdSliderTouchListener implements SliderTouchListener {
    public final CustomiseWallpaperFragment fragment;

    public ThirdSliderTouchListener(CustomiseWallpaperFragment customiseWallpaperFragment) {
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
