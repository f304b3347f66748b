/*
 * Shows a colour picker dialog with red, green and blue sliders and a live preview swatch.
 * newInstance stores the callbacks in static fields and the starting colour in the fragment
 * arguments. onCreateDialog inflates and binds the view by hand, then builds an alert dialog with
 * OK, Cancel and an optional Clear button. onViewCreated seeds the sliders from the arguments and
 * attaches the listeners that repaint the swatch. Because the callbacks are static, every instance
 * shares them, and the most recent newInstance call decides them.
 */
package ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.ui.gradient.RGB;

import java.util.Objects;

import com.vellavia.pritavel.databinding.DialogRgbBinding;
import formatters.BlueLabelFormatter;
import formatters.GreenLabelFormatter;
import formatters.RedLabelFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RgbColorDialogFragment extends HiltRgbDialogBase {
    /**
     * Holds the canonical class name, or the fixed fallback when getCanonicalName() returns null.
     */
    public static final String TAG;
    public DialogRgbBinding binding;

    /**
     * Read by RgbDialogPositiveListener when OK is pressed. Being static, it outlives any single
     * dialog instance.
     */
    public static Function1<? super RGB, Unit> onColorSelected;
    /**
     * Run by RgbDialogCancelListener before dismissing, when it is set.
     */
    public static Function0<Unit> onCancelCallback;
    /**
     * Decides at dialog creation whether a Clear button is added.
     */
    public static Function0<Unit> onClearCallback;
    public static final Companion Companion = new Companion();

    static {
        String canonicalName = RgbColorDialogFragment.class.getCanonicalName();
        TAG = canonicalName == null ? "RGBDialogFragment" : canonicalName;
    }

    public RgbColorDialogFragment() {
        super();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent, because the root is given to the alert dialog builder
        // instead.
        View inflatedRoot = layoutInflater.inflate(R.layout.fragment_dialog_rgb, null, false);
        // viewId always holds the id being looked up, so the failure message names the first
        // missing view. Lookups run in the order blue, background, green, red.
        int viewId = R.id.b_slider;
        Slider blueSlider = (Slider) ViewBindings.findChildViewById(inflatedRoot, viewId);
        if (blueSlider != null) {
            viewId = R.id.background;
            View background = ViewBindings.findChildViewById(inflatedRoot, viewId);
            if (background != null) {
                viewId = R.id.g_slider;
                Slider greenSlider = (Slider) ViewBindings.findChildViewById(inflatedRoot, viewId);
                if (greenSlider != null) {
                    viewId = R.id.r_slider;
                    Slider redSlider = (Slider) ViewBindings.findChildViewById(inflatedRoot, viewId);
                    if (redSlider != null) {
                         binding = new DialogRgbBinding((ConstraintLayout) inflatedRoot, blueSlider, background, greenSlider, redSlider);
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
                        // Kind 0 tells the listener that its first argument is this fragment.
                        builder.setPositiveButton(getString(R.string.ok), new RgbDialogPositiveListener(this, 0));
                        builder.setNegativeButton(getString(R.string.cancel), RgbDialogCancelListener.INSTANCE);
                        // Read only once here, so clearing the field later does not remove a Clear
                        // button that was already added.
                        Function0<Unit> clearCallback = onClearCallback;
                        if (clearCallback != null) {
                            builder.setNeutralButton(getString(R.string.clear), new RgbDialogClearListener(clearCallback, 0));
                        }
                        ConstraintLayout root = binding.getRoot();
                        builder.setView(root);
                        return builder.create();
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without g_slider throws
        // with that id's resource name.
        String resourceName = inflatedRoot.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // binding must already have been set by onCreateDialog. A missing arguments bundle or a
        // missing extra_rgb entry ends in NullPointerException at requireNonNull.
        RGB rgb = arguments == null ? null : arguments.getParcelable("extra_rgb");
        Objects.requireNonNull(rgb);
        DialogRgbBinding binding = this.binding;
        binding.background.setBackgroundColor(rgb.toRgb());
        binding.redSlider.setValue(rgb.red);
        binding.greenSlider.setValue(rgb.green);
        binding.blueSlider.setValue(rgb.blue);
        binding.redSlider.setLabelFormatter(RedLabelFormatter.INSTANCE);
        binding.greenSlider.setLabelFormatter(GreenLabelFormatter.INSTANCE);
        binding.blueSlider.setLabelFormatter(BlueLabelFormatter.INSTANCE);
        // The red and blue listeners rebuild the swatch from all three sliders; green uses kind 0
        // of a shared listener class.
        binding.redSlider.addOnChangeListener(new RedSliderListener(binding));
        binding.greenSlider.addOnChangeListener(new GreenOrMainSliderListener(binding, 0));
        binding.blueSlider.addOnChangeListener(new BlueSliderListener(binding));
    }

    /**
     * Clears the cancel and clear callbacks when the view is destroyed. onColorSelected stays
     * until the next newInstance call overwrites it.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        onCancelCallback = null;
        onClearCallback = null;
    }

    /** The dialog for rgb: onColor gets the picked colour; a non-null onClear adds a Clear button. */
    public static RgbColorDialogFragment newInstance(RGB rgb, Function1<? super RGB, Unit> onColor, Function0<Unit> onClear) {
        // A mask of 0 keeps onClear exactly as given.
        return Companion.newInstance(Companion, rgb, onColor, onClear, 0);
    }

    public static final class Companion {

        /**
         * For example, mask 8 drops even a non-null onClear, while mask 0 keeps it.
         */
        public static RgbColorDialogFragment newInstance(
                Companion companion,
                RGB rgb,
                Function1<? super RGB, Unit> onColor,
                Function0<Unit> onClear,
                int mask) {

            // Bit 8 of the mask means the clear callback was left out
            Function0<Unit> clearCallback = (mask & 8) != 0 ? null : onClear;

            // Writing the statics here replaces any earlier dialog's callbacks. onCancelCallback
            // is reset to null on every call.
            onColorSelected = onColor;
            onCancelCallback = null;
            onClearCallback = clearCallback;
            RgbColorDialogFragment fragment = new RgbColorDialogFragment();
            Bundle args = new Bundle();
            args.putParcelable("extra_rgb", rgb);
            fragment.setArguments(args);
            return fragment;
        }

    }
}
