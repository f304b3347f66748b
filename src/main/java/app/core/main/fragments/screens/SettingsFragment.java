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
        String theme = prefs.getString("Theme", "Light");
        addChoice(page, "Theme", new String[] {"Light", "Dark", "System default"}, theme, value -> {
            prefs.edit().putString("Theme", value).apply();
            requireActivity().recreate();
        });
        addChoice(page, "Columns", new String[] {"1", "2", "3"}, String.valueOf(prefs.getInt("column", 2)),
                value -> prefs.edit().putInt("column", Integer.parseInt(value)).apply());
        return page;
    }

    private void addChoice(LinearLayout page, String title, String[] values, String current, java.util.function.Consumer<String> onChosen) {
        TextView label = new TextView(requireContext());
        label.setText(title);
        page.addView(label);
        RadioGroup group = new RadioGroup(requireContext());
        for (String value : values) {
            RadioButton button = new RadioButton(requireContext());
            button.setText(value);
            group.addView(button);
            if (value.equals(current)) group.check(button.getId());
        }
        group.setOnCheckedChangeListener((g, id) -> onChosen.accept(((RadioButton) g.findViewById(id)).getText().toString()));
        page.addView(group);
    }
}
