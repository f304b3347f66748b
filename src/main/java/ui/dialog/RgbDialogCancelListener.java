/*
 * Cancel button handler for the RGB dialog: it runs the static cancel callback when one is set,
 * then dismisses the dialog.
 */
package ui.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RgbDialogCancelListener implements DialogInterface.OnClickListener {
        /**
         * Holds no state, so one shared instance serves every dialog.
         */
        public static final RgbDialogCancelListener INSTANCE = new RgbDialogCancelListener();

        @Override
        public final void onClick(
                DialogInterface dialog,
                int which) {

               Function0<Unit> cancelCallback = RgbColorDialogFragment.onCancelCallback;
               if (cancelCallback != null) {
                   cancelCallback.invoke();
               }
               dialog.dismiss();
        }
}
