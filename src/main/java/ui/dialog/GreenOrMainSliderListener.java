/*
 * Routes a slider change to one of three owners chosen by kind: the RGB dialog's preview swatch,
 * the gradient maker's radius, or the customise screen's main value. The target is held as Object
 * and cast on every call, so kind and target must be chosen together when the listener is built.
 */
package ui.dialog;

import com.google.android.material.slider.Slider;
import com.vellavia.pritavel.ui.gradient.GradientMakerFragment;
import com.vellavia.pritavel.ui.gradient.GradientMakerViewModel;
import com.vellavia.pritavel.ui.gradient.RGB;
import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment;

import com.vellavia.pritavel.databinding.DialogRgbBinding;

/**
 * One listener class serves three owners, picked by kind. 0 is an RGB dialog binding, 1 a
 * GradientMakerFragment, anything else a CustomiseWallpaperFragment.
 */
public final class GreenOrMainSliderListener implements Slider.OnChangeListener {

    /**
     * Fixed at construction; 0 and 1 select the first two branches, and every other value selects
     * the default.
     */
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind, or the cast in onSliderChanged throws.
     */
    public GreenOrMainSliderListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onSliderChanged(Slider slider, float value, boolean fromUser) {
        switch (kind) {
            case 0: {
                // The new value is green; red and blue are read from their sliders. Floats are
                // truncated, so 127.9 becomes 127.
                DialogRgbBinding binding = (DialogRgbBinding) target;
                binding.background
                        .setBackgroundColor(new RGB((int) binding.redSlider.getValue(), (int) value,
                        (int) binding.blueSlider.getValue()).toRgb());
                return;
            }
            case 1: {
                GradientMakerFragment fragment = (GradientMakerFragment) target;
                GradientMakerViewModel model = fragment.getViewModel();
                // The value is stored before refresh so that refresh sees it.
                model.getRadius().setValue(value);
                model.invalidateGradient();
                return;
            }
            // Math.round turns the float into a whole value, so 2.5 becomes 3 and 2.4 becomes 2.
            // Changes with fromUser false, such as values set in code, reach neither the view
            // model nor the preview.
            default:
                // The main slider of the customise screen: a user's change is applied to a small preview.
                if (fromUser) ((CustomiseWallpaperFragment) target).getViewModel().onMainSliderValueChanged(Math.round(value));
                if (fromUser) ((CustomiseWallpaperFragment) target).updateScaledPreview();
                return;
        }
    }

    @Override
    public final void onValueChange(
            Slider slider,
            float value,
            boolean fromUser) {

            // Only forwards, so all three kinds share onSliderChanged.
            onSliderChanged(slider, value, fromUser);
    }
}
