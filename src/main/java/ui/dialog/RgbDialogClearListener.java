/*
 * Handles a dialog button click in one of two ways, chosen by kind: it runs a stored no-argument
 * callback, or it passes the dialog to a callback held in a Pair.
 */
package ui.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class RgbDialogClearListener implements DialogInterface.OnClickListener {

    /**
     * Typed Object because its real type depends on kind: a Function0 for kind 0, and a Pair
     * otherwise. A mismatch throws ClassCastException.
     */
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

        // Kind 0 runs the supplier and dismisses; other kinds give the dialog to Pair.second without
        // dismissing.
        switch (kind){
            case 0: {
                Function0 callback = (Function0) fragment;
                callback.invoke();
                dialog.dismiss();
                return;
            }
            default: {
                // Only the Pair's second element is used, and it must be a one-argument function.
                Pair pair = (Pair) fragment;
                Function1 callback = (Function1) pair.getSecond();
                callback.invoke(dialog);
                return;
            }
        }
    }
}
