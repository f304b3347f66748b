/*
 * Opens a single-choice dialog for the app language on click, built from R.array.language with the
 * stored key_language index preselected, or 0 if none is saved. Set hands the choice to
 * LanguageChoiceListener bound to the fragment, and Cancel uses the shared LanguageDismissListener
 * instance.
 */
package com.vellavia.pritavel.ui.home.setting;

import android.view.View;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import kotlin.Pair;

public final class SettingLanguageListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public SettingLanguageListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        String title = settingFragment.getString(R.string.language);
        // The stored index is passed through as it is; nothing here checks it against the size of
        // R.array.language.
        Pair choices = new Pair(Integer.valueOf(R.array.language), Integer.valueOf(ExtFragmentKt.getPreferences(settingFragment).getInt("key_language", 0)));
        String setLabel = settingFragment.getString(R.string.set);
        Pair positive = new Pair(setLabel, new LanguageChoiceListener(settingFragment));
        String cancelLabel = settingFragment.getString(R.string.cancel);
        LanguageDismissListener dismissAction = LanguageDismissListener.INSTANCE;
        ExtFragmentKt.showSingleChoiceDialog(settingFragment, title, choices, positive, new Pair(cancelLabel, dismissAction));
    }
}
