/*
 * Gives TabLayoutMediator a per-tab setup that sets only an icon, taken from the array at the
 * tab's position.
 */
package app.fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Gives each tab the icon at its position. The array is kept by reference, not copied.
 */
public final class TabIconStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int index;
    public final Integer[] colors;

    public TabIconStrategy(Integer[] colors, int index) {
        this.index = index;
        this.colors = colors;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Each Integer is unboxed to the drawable resource id that setIcon takes, so a null entry
        // throws NullPointerException.
        tab.setIcon(colors[position]);
    }
}
