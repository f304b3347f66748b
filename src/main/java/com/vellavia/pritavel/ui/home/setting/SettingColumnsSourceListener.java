/*
 * Serves two settings rows chosen by the constructor index. Index 0 opens a single-choice dialog
 * of column counts, preselecting the entry that contains the stored wallpaper_columns value. Any
 * other index inflates the wallpaper-source dialog and binds its views by hand into a
 * WallpaperSourceBinding. It then sets the favorites/categories toggle and the category text from
 * preferences and shows the dialog. Toggle changes go to SourceToggleListener and the Set button
 * goes to SourceDialogClickListener, and both receive the same binding.
 */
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

public final class SettingColumnsSourceListener implements View.OnClickListener {
    public final int index;
    /**
     * 0 selects the columns dialog, and any other value selects the wallpaper-source dialog.
     */
    public final SettingFragment fragment;

    public SettingColumnsSourceListener(SettingFragment settingFragment, int index) {
        this.index = index;
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Holds the text of the matching column entry, and stays null if no entry matches.
        String savedColumns = null;
        switch (this.index) {
            case 0:
                SettingFragment settingFragment = this.fragment;
                String[] columnOptions = settingFragment.getResources().getStringArray(R.array.columns);
                int columns = ExtFragmentKt.getPreferences(settingFragment).getInt("wallpaper_columns", 2);
                String title = settingFragment.getString(R.string.wallpaper_columns);
                // Find the first entry that mentions the saved column count
                int length = columnOptions.length;
                int position = 0;
                while (position < length) {
                    String column = columnOptions[position];
                    position++;
                    // Matching is by substring, not by exact value, so the first entry containing
                    // the digits wins. For example, with a stored value of 2, any earlier entry
                    // that contains the character 2 is taken.
                    if (column.contains(String.valueOf(columns))) {
                        savedColumns = column;
                        break;
                    }
                }
                // The array from getStringArray holds no nulls, so ArraysKt.indexOf returns -1
                // when savedColumns is still null, and the dialog then receives -1.
                Pair choices = new Pair(Integer.valueOf(R.array.columns), Integer.valueOf(ArraysKt.indexOf(columnOptions, savedColumns)));
                String setLabel = settingFragment.getString(R.string.set);
                // ColumnsChoiceListener gets the same array that was searched here.
                Pair positive = new Pair(setLabel, new ColumnsChoiceListener(settingFragment, columnOptions));
                String cancelLabel = settingFragment.getString(R.string.cancel);
                ColumnsDismissListener dismissAction = ColumnsDismissListener.INSTANCE;
                ExtFragmentKt.showSingleChoiceDialog(settingFragment, title, choices, positive, new Pair(cancelLabel, dismissAction));
                return;
            default:
                SettingFragment settingFragment2 = this.fragment;
                Context context = settingFragment2.requireContext();
                // A theme resource of 0 makes the builder take its theme from the context.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0);
                LayoutInflater layoutInflater = settingFragment2.getLayoutInflater();
                // With a null parent, the layout parameters on the XML root are not applied during
                // inflation.
                View dialogView = layoutInflater.inflate(R.layout.dialog_wallpaper_source, (ViewGroup) null, false);
                // missingId tracks the view currently being looked up, and each successful lookup
                // moves it to the next one. The exception at the end therefore names the first
                // child that was not found.
                int missingId = R.id.categories;
                MaterialButton categoriesButton = (MaterialButton) ViewBindings.findChildViewById(dialogView, R.id.categories);
                if (categoriesButton != null) {
                    missingId = R.id.categories_menu;
                    TextInputLayout categoriesMenu = (TextInputLayout) ViewBindings.findChildViewById(dialogView, R.id.categories_menu);
                    if (categoriesMenu != null) {
                        missingId = R.id.favorites;
                        MaterialButton favoritesButton = (MaterialButton) ViewBindings.findChildViewById(dialogView, R.id.favorites);
                        if (favoritesButton != null) {
                            missingId = R.id.spinner;
                            AutoCompleteTextView spinner = (AutoCompleteTextView) ViewBindings.findChildViewById(dialogView, R.id.spinner);
                            if (spinner != null) {
                                missingId = R.id.toggle_group;
                                MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(dialogView, R.id.toggle_group);
                                if (toggleGroup != null) {
                                    // The inflated root is cast to ConstraintLayout, so the
                                    // layout's top element has to be one.
                                    ConstraintLayout root = (ConstraintLayout) dialogView;
                                    WallpaperSourceBinding binding = new WallpaperSourceBinding(root, categoriesButton, categoriesMenu, favoritesButton, spinner, toggleGroup);
                                    builder.setTitle(settingFragment2.getString(R.string.wallpaper_source));
                                    builder.setView(root);
                                    // favorite_wallpaper_source defaults to true, so favorites is
                                    // checked unless false was stored. In that mode the categories
                                    // menu starts disabled.
                                    if (ExtFragmentKt.getPreferences(settingFragment2).getBoolean("favorite_wallpaper_source", true)) {
                                        toggleGroup.check(favoritesButton.getId());
                                        categoriesMenu.setEnabled(false);
                                    } else {
                                        toggleGroup.check(categoriesButton.getId());
                                    }
                                    // The toggle listener is added after the initial check call,
                                    // so restoring the saved state does not trigger it.
                                    toggleGroup.addOnButtonCheckedListener(new SourceToggleListener(binding));
                                    Context spinnerContext = settingFragment2.requireContext();
                                    List<String> brands = BrandNames.brands;
                                    // Suggestions come from BrandNames.brands. brands.get(0) is
                                    // evaluated even when a category is saved, so an empty list
                                    // throws here.
                                    spinner.setAdapter(new ArrayAdapter(spinnerContext, android.R.layout.simple_list_item_1, brands));
                                    // Passing false for filter keeps the dropdown from filtering
                                    // or opening on this programmatic text.
                                    spinner.setText(ExtFragmentKt.getPreferences(settingFragment2).getString("category", brands.get(0)), false);
                                    // Set and Cancel are standard dialog buttons, so clicking
                                    // either one also closes the dialog.
                                    builder.setPositiveButton(settingFragment2.getString(R.string.set), new SourceDialogClickListener(binding, settingFragment2, 0));
                                    builder.setNegativeButton(settingFragment2.getString(R.string.cancel), CancelClickListener.INSTANCE);
                                    builder.create().show();
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns missingId into
                // the resource name shown in the message.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
        }
    }
}
