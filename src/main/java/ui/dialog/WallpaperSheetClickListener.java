package ui.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vellavia.pritavel.ui.dialog.SetWallpaperDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WallpaperSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final SetWallpaperDialogFragment fragment;

    public WallpaperSheetClickListener(SetWallpaperDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 sets the home-screen wallpaper. Other kinds pass the view to the static
        // customiseAction if it is set. The sheet is dismissed in both cases.
        switch (kind){
            case 0: {
                SetWallpaperDialogFragment fragment = this.fragment;
                fragment.setWallpaper(SetWallpaperDialogFragment.Screen.HOME);
                fragment.dismiss();
                return;
            }
            default: {
                BottomSheetDialogFragment sheet = this.fragment;
                Function1<View, Unit> clickAction = SetWallpaperDialogFragment.customiseAction;
                if (clickAction != null) {
                    clickAction.invoke(view);
                }
                sheet.dismiss();
                return;
            }
        }

    }
}
