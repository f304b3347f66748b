package com.vellavia.pritavel.ui.home.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.collections.ArraysKt;

import app.constants.BrandNames;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.util.ext.ExtFragmentKt;

import com.vellavia.pritavel.databinding.WallpaperSourceBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.viewbinding.ViewBindings;

import java.util.List;

import kotlin.Pair;

import sourcedialog.CancelClickListener;
import sourcedialog.SourceDialogClickListener;
import sourcedialog.SourceToggleListener;

/**
 * One click handler shared by two setting rows. Index 0 opens the column picker, and any other
 * value builds the wallpaper source dialog.
 */
public final class SettingColumnsSourceListener implements View.OnClickListener {
    public final int index;
    public final SettingFragment fragment;

    public SettingColumnsSourceListener(SettingFragment settingFragment, int index) {
        this.index = index;
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This stays null when no column entry matches the saved count, and that null is then what
        // gets looked up for the preselected position.
        String str = null;
        switch (this.index) {
            case 0:
                SettingFragment settingFragment = this.fragment;
                int placeholder = SettingFragment.PLACEHOLDER;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                String[] stringArray = settingFragment.getResources().getStringArray(R.array.columns);
                Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.columns)");
                // Two columns are assumed when nothing has been saved.
                int columns = ExtFragmentKt.getPreferences(settingFragment).getInt("wallpaper_columns", 2);
                String string = settingFragment.getString(R.string.wallpaper_columns);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.wallpaper_columns)");
                // Find the first entry that mentions the saved column count
                int length = stringArray.length;
                int position = 0;
                while (position < length) {
                    String column = stringArray[position];
                    // The index moves past the entry before it is tested, so it is not the match
                    // position. The position is found again with indexOf below.
                    position++;
                    Intrinsics.checkNotNullExpressionValue(column, "it");
                    if (column.contains(String.valueOf(columns))) {
                        str = column;
                        break;
                    }
                }
                // The preselected item is the matched entry's position. For example, if the third
                // entry is the first match, position 2 is preselected.
                Pair pair = new Pair(Integer.valueOf(R.array.columns), Integer.valueOf(ArraysKt.indexOf(stringArray, str)));
                String string2 = settingFragment.getString(R.string.set);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.set)");
                // The set action is handed the same array that the chosen position refers to.
                Pair pair2 = new Pair(string2, new ColumnsChoiceListener(settingFragment, stringArray));
                String string3 = settingFragment.getString(R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.cancel)");
                ColumnsDismissListener settingFragment$initUI$1$5$3 = ColumnsDismissListener.INSTANCE;
                ExtFragmentKt.showSingleChoiceDialog(settingFragment, string, pair, pair2, new Pair(string3, settingFragment$initUI$1$5$3));
                return;
            default:
                SettingFragment settingFragment2 = this.fragment;
                int placeholder2 = SettingFragment.PLACEHOLDER;
                Intrinsics.checkNotNullParameter(settingFragment2, "this$0");
                Context requireContext = settingFragment2.requireContext();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext, 0);
                LayoutInflater layoutInflater = settingFragment2.getLayoutInflater();
                // The view is inflated without a parent because the dialog takes it through
                // setView.
                View inflate = layoutInflater.inflate(R.layout.dialog_wallpaper_source, (ViewGroup) null, false);
                // missingId is updated before each lookup, so the exception below names the first
                // required view absent from the layout.
                int missingId = R.id.categories;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.categories);
                if (materialButton != null) {
                    missingId = R.id.categories_menu;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.categories_menu);
                    if (textInputLayout != null) {
                        missingId = R.id.favorites;
                        MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.favorites);
                        if (materialButton2 != null) {
                            missingId = R.id.spinner;
                            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(inflate, R.id.spinner);
                            if (autoCompleteTextView != null) {
                                missingId = R.id.toggle_group;
                                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(inflate, R.id.toggle_group);
                                if (materialButtonToggleGroup != null) {
                                    // The layout root is cast to ConstraintLayout, so any other
                                    // root type throws ClassCastException here.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    WallpaperSourceBinding binding = new WallpaperSourceBinding(constraintLayout, materialButton, textInputLayout, materialButton2, autoCompleteTextView, materialButtonToggleGroup);
                                    builder.setTitle(settingFragment2.getString(R.string.wallpaper_source));
                                    builder.setView(constraintLayout);
                                    // Favorites is the source when nothing is saved. With
                                    // favorites checked the category menu is disabled, and with
                                    // categories checked it stays enabled.
                                    if (ExtFragmentKt.getPreferences(settingFragment2).getBoolean("favorite_wallpaper_source", true)) {
                                        materialButtonToggleGroup.check(materialButton2.getId());
                                        textInputLayout.setEnabled(false);
                                    } else {
                                        materialButtonToggleGroup.check(materialButton.getId());
                                    }
                                    // The toggle listener is added after the saved state is
                                    // checked, so that initial check is not reported to it.
                                    materialButtonToggleGroup.addOnButtonCheckedListener(new SourceToggleListener(binding));
                                    Context requireContext2 = settingFragment2.requireContext();
                                    BrandNames brandNames = BrandNames.INSTANCE;
                                    List<String> list = BrandNames.brands;
                                    // Suggestions come from BrandNames.brands. list.get(0) is
                                    // evaluated even when a category is saved, so an empty list
                                    // throws here.
                                    autoCompleteTextView.setAdapter(new ArrayAdapter(requireContext2, android.R.layout.simple_list_item_1, list));
                                    // Passing false sets the text without filtering, so the
                                    // prefilled category does not open the dropdown.
                                    autoCompleteTextView.setText(ExtFragmentKt.getPreferences(settingFragment2).getString("category", list.get(0)), false);
                                    builder.setPositiveButton(settingFragment2.getString(R.string.set), new SourceDialogClickListener(binding, settingFragment2, 0));
                                    builder.setNegativeButton(settingFragment2.getString(R.string.cancel), CancelClickListener.INSTANCE);
                                    builder.create().show();
                                    return;
                                }
                            }
                        }
                    }
                }
                // This is reached only when one of the five child views is missing, and the
                // message gives its resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
    }
}
