package com.vellavia.pritavel.ui.home.setting;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.vellavia.pritavel.R;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import kotlin.Pair;

/**
 * Opens the apply-on picker. The saved apply_on value is the preselected position in
 * R.array.screen, and 0 when unset.
 */
public final class SettingApplyOnListener implements View.OnClickListener {
    public final SettingFragment fragment;

    public SettingApplyOnListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingFragment settingFragment = this.fragment;
        int placeholder = SettingFragment.PLACEHOLDER;
        Intrinsics.checkNotNullParameter(settingFragment, "this$0");
        String string = settingFragment.getString(R.string.apply_on);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.apply_on)");
        Pair pair = new Pair(Integer.valueOf(R.array.screen), Integer.valueOf(ExtFragmentKt.getPreferences(settingFragment).getInt("apply_on", 0)));
        String string2 = settingFragment.getString(R.string.set);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.set)");
        // The set action holds this fragment, while cancel uses one shared instance with no
        // per-click state.
        Pair pair2 = new Pair(string2, new ApplyOnChoiceListener(settingFragment));
        String string3 = settingFragment.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.cancel)");
        ApplyOnDismissListener settingFragment$initUI$1$10$2 = ApplyOnDismissListener.INSTANCE;
        ExtFragmentKt.showSingleChoiceDialog(settingFragment, string, pair, pair2, new Pair(string3, settingFragment$initUI$1$10$2));
    }
}
