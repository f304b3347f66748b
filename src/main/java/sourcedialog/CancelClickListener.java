/*
 * A stateless singleton: the private constructor leaves INSTANCE as the one object every dialog
 * shares. Clicking only dismisses the dialog and writes no preferences.
 */
package sourcedialog;

import android.content.DialogInterface;

/**
 * The wallpaper source dialog's Cancel button: closes it, the source stays as stored.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    private CancelClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
