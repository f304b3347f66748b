/*
 * Sets up a three-tab category screen. It binds the layout's count button, tab layout and pager by
 * hand, fills the pager with the latest, popular and model pages, and gives each tab an icon. It
 * then observes the view model's category state for the lifetime of the view and hides the filter
 * action in the options menu. The binding is non-null only between onViewCreated and
 * onDestroyView.
 */
package com.vellavia.pritavel.ui.categorywallpaper;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import adapter.ViewPagerAdapter;
import com.vellavia.pritavel.databinding.FragmentCategoryWallpaperBinding;
import app.fragment.BaseHiltFragment;
import app.fragment.TabIconStrategy;
import app.fragment.FragmentObserver;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.vellavia.pritavel.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryWallpaperFragment extends BaseHiltFragment {
    public FragmentCategoryWallpaperBinding binding;
    public CategoryWallpaperViewModel viewModel;

    public CategoryWallpaperFragment() {
        super(R.layout.fragment_category_wallpaper);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // missingId tracks the ID being looked up, so the exception at the end names the first missing
        // view.
        int missingId = R.id.count;
        // Example: if tab_layout and view_pager are both absent, missingId stays R.id.tab_layout
        // and the exception names only that view.
        MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.count);
        if (materialButton != null) {
            missingId = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tab_layout);
            if (tabLayout != null) {
                missingId = R.id.view_pager;
                ViewPager2 viewPager2 = ViewBindings.findChildViewById(view, R.id.view_pager);
                if (viewPager2 != null) {
                    // The root is cast to ConstraintLayout, so a layout with any other root type
                    // fails here with ClassCastException.
                    this.binding = new FragmentCategoryWallpaperBinding((ConstraintLayout) view, materialButton, tabLayout, viewPager2);
                    // ViewModelProvider(this) scopes the view model to the fragment, so it
                    // outlives a recreated view while the binding does not.
                    this.viewModel = new ViewModelProvider(this).get(CategoryWallpaperViewModel.class);
                    // Icon order must follow the page order below: index 0 is latest, 1 is
                    // popular, and 2 gives the collection icon to ModelFragment.
                    Integer[] icons = {Integer.valueOf(R.drawable.ic_latest), Integer.valueOf(R.drawable.ic_popular), Integer.valueOf(R.drawable.ic_collection)};
                    ViewPager2 pager = this.binding.viewPager;
                    // The pages are hosted by the child fragment manager and this fragment's
                    // lifecycle, so this fragment owns them, not the activity.
                    ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getLifecycle(), CollectionsKt.listOf(new Fragment[]{new LatestCategoryWallpaperFragment(), new PopularCategoryWallpaperFragment(), new ModelFragment()}));
                    pager.setAdapter(viewPagerAdapter);
                    TabLayout tabs = this.binding.tabLayout;
                    // Links the tabs to the pager, one icon per page.
                    new TabLayoutMediator(tabs, pager, new TabIconStrategy(icons, 0)).attach();
                    // With three pages, a limit of 3 keeps every page within range of whichever
                    // page is selected, so none is destroyed while swiping.
                    pager.setOffscreenPageLimit(3);
                    CategoryWallpaperViewModel categoryWallpaperViewModel = this.viewModel;
                    if (categoryWallpaperViewModel != null) {
                        // Observing with the view lifecycle owner removes the observer as the view
                        // is destroyed, before onDestroyView clears the binding.
                        categoryWallpaperViewModel.getCategoryState().observe(getViewLifecycleOwner(), new FragmentObserver(this, 0));
                        // Required so that onCreateOptionsMenu below is called for this fragment.
                        setHasOptionsMenu(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        // Relies on action_filter already being in the menu. Otherwise findItem returns null and
        // setVisible throws.
        menu.findItem(R.id.action_filter).setVisible(false);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy while the fragment instance itself may stay alive.
        this.binding = null;
    }
}
