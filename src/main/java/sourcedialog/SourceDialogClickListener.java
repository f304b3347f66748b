/*
 * Holds the dialog's view binding, the settings fragment and an action code, and ignores the click
 * for any code but 0. For 0 it writes both preferences in one edit, closes the dialog, and then
 * has the fragment rebind its preferences so they show the new values.
 */
package sourcedialog;

import android.content.DialogInterface;

import com.vellavia.pritavel.databinding.WallpaperSourceBinding;
import com.vellavia.pritavel.ui.home.setting.SettingFragment;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

/**
 * The wallpaper source dialog's Set button (action 0): stores the source the wallpaper changer
 * reads ("favorite_wallpaper_source", and the chosen "category"), then redraws the settings.
 */
public final class SourceDialogClickListener implements DialogInterface.OnClickListener {
    public final WallpaperSourceBinding binding;
    public final SettingFragment fragment;
    public final int action;

    public SourceDialogClickListener(WallpaperSourceBinding binding, SettingFragment fragment, int action) {
        this.binding = binding;
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action != 0) return;
        // The boolean is true only when the checked toggle is the favorites button. commit writes
        // synchronously, so bindPreferences afterwards reads the stored values.
        ExtFragmentKt.getPreferences(fragment).edit()
                .putBoolean("favorite_wallpaper_source", binding.toggleGroup.getCheckedButtonId() == binding.favorites.getId())
                .putString("category", binding.spinner.getText().toString())
                .commit();
        dialog.dismiss();
        fragment.bindPreferences();
    }
}
