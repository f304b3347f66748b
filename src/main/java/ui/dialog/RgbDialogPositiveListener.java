/*
 * Handles a dialog's positive button. For the RGB dialog, it reads the three slider values, passes
 * the colour to the static selection callback and dismisses the dialog. Otherwise it hands the
 * dialog to a callback stored in a Pair.
 */
package ui.dialog;

import android.content.DialogInterface;

import com.vellavia.pritavel.ui.gradient.RGB;

import com.vellavia.pritavel.databinding.DialogRgbBinding;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RgbDialogPositiveListener implements DialogInterface.OnClickListener {
    public final Object fragment;
    public final int kind;

    public RgbDialogPositiveListener(Object fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(
            DialogInterface dialog,
            int which) {

        // Kind 0 expects RgbColorDialogFragment; any other kind expects a Pair whose second is a
        // callback.
        switch (kind){
            case 0: {
                RgbColorDialogFragment dialogFragment = (RgbColorDialogFragment) fragment;
                // The binding is read at click time, so the sliders must still be bound. Values
                // are truncated, for example 127.9 becomes 127.
                DialogRgbBinding binding = dialogFragment.binding;
                // Static callback set by newInstance; a dialog restored without it only closes.
                Function1<? super RGB, Unit> onColorSelected = RgbColorDialogFragment.onColorSelected;
                if (onColorSelected != null) onColorSelected.invoke(new RGB((int) binding.redSlider.getValue(),
                        (int) binding.greenSlider.getValue(),
                        (int) binding.blueSlider.getValue()));
                dialog.dismiss();
                return;
            }
            default: {
                // A fragment argument of any other type throws ClassCastException here.
                Pair pair = (Pair) fragment;
                Function1 callback = (Function1) pair.getSecond();
                // This branch leaves the dialog open unless the callback itself closes it.
                callback.invoke(dialog);
                return;
            }
        }
    }
}
