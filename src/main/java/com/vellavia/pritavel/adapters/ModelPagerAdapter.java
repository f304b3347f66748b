package com.vellavia.pritavel.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The tabs of a phone model (the screen's "Model"): its own wallpapers and its brand's popular ones. */
public class ModelPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"Model", "Brand"};

    public ModelPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return WallpaperPage.of(position == 0 ? null : "Popular");
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
