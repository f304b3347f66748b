/*
 * Opens a single-choice dialog for the apply-on setting when clicked. The options come from
 * R.array.screen, and the preselected entry is the stored apply_on index, or 0 if none is saved.
 * Set hands the choice to ApplyOnChoiceListener bound to the fragment, and Cancel uses the shared
 * ApplyOnDismissListener instance.
 */
package com.vellavia.pritavel.ui.home.setting;

import android.view.View;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import kotlin.Pair;

public final class SettingApplyOnListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public SettingApplyOnListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        String title = settingFragment.getString(R.string.apply_on);
        // The pair holds the array resource first and then the position in that array to
        // preselect.
        Pair choices = new Pair(Integer.valueOf(R.array.screen), Integer.valueOf(ExtFragmentKt.getPreferences(settingFragment).getInt("apply_on", 0)));
        String setLabel = settingFragment.getString(R.string.set);
        Pair positive = new Pair(setLabel, new ApplyOnChoiceListener(settingFragment));
        String cancelLabel = settingFragment.getString(R.string.cancel);
        ApplyOnDismissListener dismissAction = ApplyOnDismissListener.INSTANCE;
        ExtFragmentKt.showSingleChoiceDialog(settingFragment, title, choices, positive, new Pair(cancelLabel, dismissAction));
    }
}
