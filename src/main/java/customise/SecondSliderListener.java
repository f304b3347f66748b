package customise;

import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import com.vellavia.pritavel.databinding.FragmentCustomiseWallpaperBinding;

import slider.SliderChangeListener;

/**
 * Sends all three slider values to the view model when the second slider moves; the other two are
 * read from the binding at that moment.
 */
public final class SecondSliderListener implements SliderChangeListener {
    public final CustomiseWallpaperFragment fragment;

    public final FragmentCustomiseWallpaperBinding binding;

    public SecondSliderListener(CustomiseWallpaperFragment customiseWallpaperFragment, FragmentCustomiseWallpaperBinding binding) {
        this.fragment = customiseWallpaperFragment;
        this.binding = binding;
    }

    @Override // slider.SliderChangeListener
    public final void onValueChange(Object obj, float value, boolean fromUser) {
        CustomiseWallpaperFragment customiseWallpaperFragment = this.fragment;
        FragmentCustomiseWallpaperBinding binding = this.binding;
        int i = CustomiseWallpaperFragment.NO_VIEW_ID;
        // Argument order is first, second, third slider, so the new value goes in the middle
        // position.
        customiseWallpaperFragment.getViewModel().onValuesChanged(binding.firstSlider.getValue(), value, binding.thirdSlider.getValue());
        // Only user drags redraw the scaled preview; value changes set in code update just the
        // view model.
        if (fromUser) {
            customiseWallpaperFragment.updateScaledPreview();
        }
    }
}
