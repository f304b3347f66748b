package app.core.main.fragments.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** The older settings: the theme ("Theme") and the number of grid columns ("column"). */
public class SettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences prefs = requireContext().getSharedPreferences("PritaVel", Context.MODE_PRIVATE);
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(48, 36, 48, 36);
        addChoice(page, "Theme", new String[] {"Light", "Dark", "System default"}, prefs.getString("Theme", "Light"));
        addChoice(page, "column", new String[] {"1", "2", "3"}, String.valueOf(prefs.getInt("column", 2)));
        return page;
    }

    private void choose(String key, String value) {
        SharedPreferences.Editor prefs = requireContext().getSharedPreferences("PritaVel", Context.MODE_PRIVATE).edit();
        if (key.equals("Theme")) {
            prefs.putString(key, value).apply();
            requireActivity().recreate();
        } else {
            prefs.putInt(key, Integer.parseInt(value)).apply();
        }
    }

    private void addChoice(LinearLayout page, String key, String[] values, String current) {
        TextView label = new TextView(requireContext());
        label.setText(key.equals("column") ? "Columns" : key);
        page.addView(label);
        RadioGroup group = new RadioGroup(requireContext());
        for (String value : values) {
            RadioButton button = new RadioButton(requireContext());
            button.setText(value);
            group.addView(button);
            if (value.equals(current)) group.check(button.getId());
        }
        group.setOnCheckedChangeListener((g, id) -> choose(key, ((RadioButton) g.findViewById(id)).getText().toString()));
        page.addView(group);
    }
}
