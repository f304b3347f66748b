package com.vellavia.pritavel.ui.home.setting;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import kotlin.Pair;

/**
 * Opens the language picker. key_language holds a position in R.array.language, so reordering that
 * array changes what a saved value selects. The default is 0.
 */
public final class SettingLanguageListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public SettingLanguageListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        int placeholder = SettingFragment.PLACEHOLDER;
        Intrinsics.checkNotNullParameter(settingFragment, "this$0");
        String string = settingFragment.getString(R.string.language);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.language)");
        Pair pair = new Pair(Integer.valueOf(R.array.language), Integer.valueOf(ExtFragmentKt.getPreferences(settingFragment).getInt("key_language", 0)));
        String string2 = settingFragment.getString(R.string.set);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.set)");
        Pair pair2 = new Pair(string2, new LanguageChoiceListener(settingFragment));
        String string3 = settingFragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.cancel)");
        LanguageDismissListener settingFragment$initUI$1$3$2 = LanguageDismissListener.INSTANCE;
        ExtFragmentKt.showSingleChoiceDialog(settingFragment, string, pair, pair2, new Pair(string3, settingFragment$initUI$1$3$2));
    }
}
