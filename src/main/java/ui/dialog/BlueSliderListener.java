/*
 * Repaints the RGB dialog's preview background whenever the blue slider moves. It combines the new
 * blue value with the current red and green slider values.
 */
package ui.dialog;

import com.google.android.material.slider.Slider;
import com.vellavia.pritavel.ui.gradient.RGB;

import com.vellavia.pritavel.databinding.DialogRgbBinding;

public final class BlueSliderListener implements Slider.OnChangeListener {
    public final DialogRgbBinding binding;

    public BlueSliderListener(DialogRgbBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onValueChange(
            Slider slider,
    float value,
    boolean fromUser) {

            // The int casts truncate slider floats, so 200.7 becomes 200 before RGB turns the
            // three channels into the colour int.
            binding.background
                    .setBackgroundColor(new RGB((int) binding.redSlider.getValue(),
                    (int) binding.greenSlider.getValue(), (int) value).toRgb());
    }
}
