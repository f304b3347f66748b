package ui.dialog;

import android.content.DialogInterface;

import app.functional.ResultSupplier;
import app.functional.UnaryFunction;
import kotlin.Pair;

public final class RgbDialogClearListener implements DialogInterface.OnClickListener {

    public final Object fragment;
    public final int kind;

    public RgbDialogClearListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(
            DialogInterface dialog,
            int which) {

        // Kind 0 runs the supplier and dismisses; other kinds give the dialog to Pair.b without
        // dismissing.
        switch (kind){
            case 0: {
                ResultSupplier callback = (ResultSupplier) fragment;
                callback.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                Pair pair = (Pair) fragment;
                UnaryFunction callback = (UnaryFunction) pair.b;
                callback.apply(dialog);
                return;
            }
        }
    }
}
