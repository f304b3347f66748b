/*
 * Builds the home screen as four tabs on a ViewPager linked to a TabLayout. Titles, icons and
 * child fragments are kept in parallel lists indexed by tab position, so their orders must match.
 * Each tab selection is written to HomeFragmentViewModel, which is scoped to the activity and so
 * outlives this fragment's view. When the view is created, the stored position is read back once
 * to restore the page and the collapsing title.
 */
package com.vellavia.pritavel.ui.home

import adapter.ViewPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vellavia.pritavel.R
import com.vellavia.pritavel.databinding.FragmentHomeBinding
import com.vellavia.pritavel.ui.home.category.CategoryFragment
import com.vellavia.pritavel.ui.home.wallpaper.LatestWallpaperFragment
import com.vellavia.pritavel.ui.home.wallpaper.PopularWallpaperFragment
import com.vellavia.pritavel.ui.home.wallpaper.RandomWallpaperFragment
import com.vellavia.pritavel.util.ext.setCollapsingTitle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class HomeFragment : Fragment(R.layout.fragment_home) {

    private var _binding : FragmentHomeBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel : HomeFragmentViewModel

    private val tabTitles = arrayListOf<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabTitles.addAll(
            listOf(
                getString(R.string.collections) ,
                getString(R.string.latest),
                getString(R.string.popular),
                getString(R.string.random)
            )
        )
        val icons = arrayOf(
            R.drawable.ic_collection,
            R.drawable.ic_latest,
            R.drawable.ic_popular,
            R.drawable.ic_random
        )
        _binding = FragmentHomeBinding.bind(view)
        // Uses the activity as the owner so the selected tab survives when this fragment's view is
        // recreated.
        viewModel = ViewModelProvider(requireActivity()).get(HomeFragmentViewModel::class.java)
        val viewPagerAdapter = ViewPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            listOf(
                CategoryFragment(),
                LatestWallpaperFragment(),
                PopularWallpaperFragment(),
                RandomWallpaperFragment()
            )
        )
        binding.apply {
            viewPager.adapter = viewPagerAdapter
            // The adapter must be set before attach(); each tab's icon is taken from icons at the
            // same position.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.setIcon(icons[position])
            }.attach()
            // Lets the pager keep up to four pages on each side of the current one, which covers
            // every tab, so switching tabs does not rebuild them.
            viewPager.offscreenPageLimit = tabTitles.size
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to the first tab.
                    val position = tab?.position ?: INITIAL_TAB
                    setCollapsingTitle(tabTitles[position])
                    // Stores the choice so the next view creation can restore it.
                    viewModel.selectedTab.value = position
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
            // Restores the selected tab once, then stops collecting
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.selectedTab.collect {state ->
                    binding.viewPager.setCurrentItem(state)
                    // For a stored 0 the pager is already on page 0, so onTabSelected may not run;
                    // setting the title here covers that case.
                    setCollapsingTitle(tabTitles[state])
                    // Cancels the collecting coroutine after the first value, so later selections
                    // by the user are not pushed back into the pager.
                    this.cancel()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        private const val INITIAL_TAB = 0

    }
}
