package app.core.main.fragments.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellavia.pritavel.activities.UserData;

/** The user's lists: favourites, downloads and gradients, each opening UserData with its "Type". */
public class ProfileListFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        String[] items = {"Favorites", "Downloads", "Gradients"};
        for (int type = 0; type < items.length; type++) {
            TextView item = new TextView(requireContext());
            item.setText(items[type]);
            item.setTextSize(18);
            item.setPadding(48, 36, 48, 36);
            Intent intent = new Intent(requireContext(), UserData.class).putExtra("Type", type);
            item.setOnClickListener(v -> startActivity(intent));
            list.addView(item);
        }
        return list;
    }
}
