package ui.dialog;

import android.content.DialogInterface;

import app.functional.ResultSupplier;
import lang.KotlinUnit;

/**
 * One shared instance. The cancel callback is optional, and the dialog is dismissed either way.
 */
public final class RgbDialogCancelListener implements DialogInterface.OnClickListener {
        public static final RgbDialogCancelListener INSTANCE = new RgbDialogCancelListener();

        @Override
        public final void onClick(
                DialogInterface dialog,
                int which) {

               ResultSupplier<KotlinUnit> cancelCallback = RgbColorDialogFragment.onCancelCallback;
               if (cancelCallback != null) {
                   cancelCallback.invoke();
               }
               dialog.dismiss();
        }
}
