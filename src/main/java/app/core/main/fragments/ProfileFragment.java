package app.core.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vellavia.pritavel.activities.NavigationListener;

/** The old main screen's profile sheet: profile, settings, about, and sign in or out. */
public class ProfileFragment extends BottomSheetDialogFragment {
    private NavigationListener listener;

    public static ProfileFragment newInstance(NavigationListener listener) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (listener == null) {
            // Recreated by the system without its listener: nothing to report to
            dismiss();
            return list;
        }
        String[] items = {"Profile", "Settings", "About", listener.isSignedIn() ? "Sign out" : "Sign in"};
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(requireContext());
            item.setText(items[i]);
            item.setTextSize(18);
            item.setPadding(48, 36, 48, 36);
            int position = i;
            item.setOnClickListener(v -> {
                dismiss();
                listener.onItemSelected(position);
            });
            list.addView(item);
        }
        return list;
    }
}
