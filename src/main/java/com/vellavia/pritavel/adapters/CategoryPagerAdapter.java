package com.vellavia.pritavel.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The tabs of a category (the screen's "cName", or all): its recent and its popular wallpapers. */
public class CategoryPagerAdapter extends FragmentPagerAdapter {
    private static final String[] ORDERS = {"Recent", "Popular"};

    public CategoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return WallpaperPage.of(ORDERS[position]);
    }

    @Override
    public int getCount() {
        return ORDERS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ORDERS[position];
    }
}
