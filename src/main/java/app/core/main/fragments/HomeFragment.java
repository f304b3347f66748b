package app.core.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.adapters.CategoryPagerAdapter;

/** The old main screen's home: the wallpapers of all categories, recent and popular, in its tabs (R.id.tab). */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(requireContext());
        pager.setId(R.id.viewPagerCW);
        pager.setAdapter(new CategoryPagerAdapter(getChildFragmentManager()));
        TabLayout tabs = requireActivity().findViewById(R.id.tab);
        tabs.setupWithViewPager(pager);
        return pager;
    }
}
