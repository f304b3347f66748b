/*
 * Change listener for the blue slider on the customise screen. Each change reads the red and green
 * sliders' current values and passes all three to the fragment's view model. When a person moved
 * the thumb, it also asks the fragment for a new scaled preview. Holding the binding lets it read
 * the sibling sliders directly, without going through the fragment.
 */
package customise;

import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import com.vellavia.pritavel.databinding.FragmentCustomiseWallpaperBinding;

import com.google.android.material.slider.Slider;

/**
 * Sends all three slider values to the view model when the blue slider moves; the other two are
 * read from the binding at that moment.
 */
public final class BlueChannelListener implements Slider.OnChangeListener {
    public final CustomiseWallpaperFragment fragment;

    public final FragmentCustomiseWallpaperBinding binding;

    public BlueChannelListener(CustomiseWallpaperFragment customiseWallpaperFragment, FragmentCustomiseWallpaperBinding binding) {
        this.fragment = customiseWallpaperFragment;
        this.binding = binding;
    }

    @Override // Slider.OnChangeListener
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Copied into locals only to keep the call short; both fields are final and never change
        // after construction.
        CustomiseWallpaperFragment customiseWallpaperFragment = this.fragment;
        FragmentCustomiseWallpaperBinding binding = this.binding;
        // Argument order is red, green, blue slider, so the new value goes in the last
        // position.
        customiseWallpaperFragment.getViewModel().onValuesChanged(binding.redSlider.getValue(), binding.greenSlider.getValue(), value);
        // Only user drags redraw the scaled preview; value changes set in code update just the
        // view model.
        if (fromUser) {
            customiseWallpaperFragment.updateScaledPreview();
        }
    }
}
