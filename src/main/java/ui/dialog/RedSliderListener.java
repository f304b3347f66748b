/*
 * Repaints the RGB dialog's preview background as the red slider moves. It pairs the new red value
 * with the green and blue slider readings.
 */
package ui.dialog;

import com.google.android.material.slider.Slider;
import com.vellavia.pritavel.ui.gradient.RGB;

import com.vellavia.pritavel.databinding.DialogRgbBinding;

public final class RedSliderListener implements Slider.OnChangeListener {
    public final DialogRgbBinding binding;

    public RedSliderListener(DialogRgbBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onValueChange(
            Slider slider,
    float value,
    boolean fromUser) {

            // Each float is truncated by the int cast, so 63.9 becomes 63, before RGB makes the
            // colour int for the background.
            binding.background
                    .setBackgroundColor(new RGB((int) value, (int) binding.greenSlider.getValue(),
                    (int) binding.blueSlider.getValue()).toRgb());
    }
}
