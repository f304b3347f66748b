/*
 * Drives MainActivity's home screen under Robolectric against the local WallpaperServer and checks
 * each tab of its pager. Every test calls launch() first, because the other helpers read
 * `activity` and `controller`. It then polls with waitFor until a tab's list has loaded. The
 * helpers reach into the fragment tree in a fixed order: home() finds the HomeFragment as the
 * navigation host's primary fragment, tab() picks one of its child fragments by type, and
 * wallpapers() reads the items held by that tab's paging adapter. select() switches pages without
 * animation so the chosen tab's fragment is created before it is read.
 */
package com.vellavia.pritavel.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.adapter.WallpaperAdapter
import com.vellavia.pritavel.data.model.Category
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.ui.activity.MainActivity
import com.vellavia.pritavel.ui.home.category.CategoryFragment
import com.vellavia.pritavel.ui.home.wallpaper.LatestWallpaperFragment
import com.vellavia.pritavel.ui.home.wallpaper.SharedWallpaperViewModel
import com.vellavia.pritavel.ui.home.wallpaper.PopularWallpaperFragment
import com.vellavia.pritavel.ui.home.wallpaper.RandomWallpaperFragment
import format.formatCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.WallpaperServer

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Set by launch(); being lateinit, reading it before launch() throws instead of returning
     * null.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Runs before every test so the requests the activity makes as it starts have a server to
        // answer them.
        WallpaperServer.ensureStarted()
    }

    /**
     * Kept so a test can drive the activity's lifecycle itself, as in the pause, stop, start and
     * resume cycles of the first test.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    private fun launch() {
        // setup() carries the activity through create, start, resume and visible, so the
        // navigation host, HomeFragment and its first tab exist when this returns.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Counts a LiveData's observers by reflecting on the lifecycle library's private mObservers
     * map, because LiveData has no public count. A rename of that field in the library makes this
     * throw.
     */
    private fun observersOf(data: androidx.lifecycle.LiveData<*>) = androidx.lifecycle.LiveData::class.java
        .getDeclaredField("mObservers").apply { isAccessible = true }.get(data).let { it as androidx.arch.core.internal.SafeIterableMap<*, *> }.size()

    /**
     * Each of the up to 300 rounds moves the main looper's clock on by 50 ms and runs what falls
     * due, then tests the condition. If the condition still fails it sleeps 20 ms of real time so
     * other threads can post their results. The worst case is about 6 s of real time before the
     * AssertionError naming `what` is thrown.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Assumes the current destination is the HomeFragment; anywhere else the cast throws
     * ClassCastException.
     */
    private fun home() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as HomeFragment

    /**
     * first() throws NoSuchElementException when the pager has not added a fragment of that type
     * yet. For that reason the tests select() a page before reading a tab that is not shown at
     * start.
     */
    private inline fun <reified T : Fragment> tab(): T = home().childFragmentManager.fragments.filterIsInstance<T>().first()

    private fun select(position: Int) {
        // Passing false for smoothScroll changes the page at once. The 200 ms idle that follows
        // lets the pager add that page's fragment and bind its view.
        home().requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(position, false)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    }

    /**
     * Returns an empty list while the list has no adapter, so waitFor conditions can be polled
     * before the tab is set up.
     */
    private fun Fragment.wallpapers(): List<Wallpaper> {
        val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter ?: return emptyList()
        // The WallpaperAdapter sits inside a ConcatAdapter. snapshot().items gives only the
        // wallpapers loaded so far, without placeholders.
        val pager = (adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.filterIsInstance<WallpaperAdapter>().first()
        return pager.snapshot().items
    }

    @Test
    fun startsOnTheLatestTabListingWallpapersOfTheService() {
        launch()
        // The tab must have at least 30 loaded wallpapers before its order is checked.
        waitFor("latest wallpapers") { tab<LatestWallpaperFragment>().wallpapers().size >= 30 }
        val latest = tab<LatestWallpaperFragment>().wallpapers()
        assertEquals("Winter Cabin", latest.first().name)
        // Newest first: every date must be the same as or later than the next one. `!!` fails the
        // test if any wallpaper has no date.
        assertTrue(latest.zipWithNext().all { (a, b) -> a.date!! >= b.date!! })
        // a tap on a row that has left the list (it has no position) does nothing
        val list = tab<LatestWallpaperFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val pager = (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters.filterIsInstance<WallpaperAdapter>().first()
        // A holder that is created but never bound has no adapter position, like a row that has
        // left the list.
        pager.createViewHolder(list, 0).itemView.performClick()
        assertEquals(R.id.home, activity.findNavController().currentDestination?.id)
        // leaving the app and coming back keeps one observer of the tabs' pages
        select(3)
        repeat(2) { controller.pause().stop().start().resume() }
        // Using the tab fragment as the store owner returns the same SharedWallpaperViewModel
        // instance that fragment uses.
        val model = androidx.lifecycle.ViewModelProvider(tab<LatestWallpaperFragment>())[SharedWallpaperViewModel::class.java]
        assertEquals(1, observersOf(model.newestWallpapers))
        val random = androidx.lifecycle.ViewModelProvider(tab<RandomWallpaperFragment>())[SharedWallpaperViewModel::class.java]
        assertEquals(1, observersOf(random.randomWallpapers))
    }

    @Test
    fun popularTabSortsByViewsThenByDownloadsAfterTheFilter() {
        launch()
        // The popular tab is page 2; it loads sorted by views before any filter is chosen.
        select(2)
        waitFor("popular wallpapers") { tab<PopularWallpaperFragment>().wallpapers().size >= 30 }
        assertTrue(tab<PopularWallpaperFragment>().wallpapers().zipWithNext().all { (a, b) -> a.views >= b.views })
        // the filter item offers views or downloads
        shadowOf(activity).clickMenuItem(R.id.action_filter)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Picks the dialog's second option (index 1); the wait below shows it is the downloads
        // order.
        dialog.listView.performItemClick(dialog.listView.getChildAt(1), 1, 1)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Requiring at least 30 items keeps a list that is still empty or only partly reloaded
        // from passing the order check.
        waitFor("popular by downloads") {
            val list = tab<PopularWallpaperFragment>().wallpapers()
            list.size >= 30 && list.zipWithNext().all { (a, b) -> a.downloads >= b.downloads }
        }
    }

    @Test
    fun randomAndCategoriesTabsListTheirItemsAndACategoryCardOpensItsScreen() {
        launch()
        // Page 3 first, so the random tab loads; then page 0, which holds the categories.
        select(3)
        waitFor("random wallpapers") { tab<RandomWallpaperFragment>().wallpapers().isNotEmpty() }
        select(0)
        lateinit var grid: RecyclerView
        // The categories list has three sections. The wait lasts until section 2 is bound and its
        // inner grid holds at least six cards, and it keeps that grid in `grid` through also.
        waitFor("category grid") {
            val sections = tab<CategoryFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view_category)
            sections.adapter?.itemCount == 3 && sections.findViewHolderForAdapterPosition(2) != null &&
                sections.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view_parent_category)
                    .also { grid = it }.adapter!!.itemCount >= 6
        }
        // the "make a gradient" card opens the gradient maker, not a category screen
        val sections = tab<CategoryFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view_category)
        // Section 0's holder is kept so it can be rebound with section 2's data at the end.
        val row = sections.findViewHolderForAdapterPosition(0) as com.vellavia.pritavel.ui.home.category.ParentCategoryItemAdapter.CategoryViewHolder
        // The first card of the first section is the gradient card.
        sections.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view_parent_category)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("gradient maker") { shadowOf(activity).peekNextStartedActivity() != null }
        val maker = shadowOf(activity).nextStartedActivity
        assertEquals(FullPreviewActivity::class.java.name, maker.component!!.className)
        // The default of 0 makes a missing start_destination extra fail the check.
        assertEquals(2, maker.getIntExtra("start_destination", 0))
        assertEquals(R.id.home, activity.findNavController().currentDestination?.id)
        // Lays the grid out by hand at 1080 px wide, so its first card has a view holder to find
        // and click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        // The first category is read before the tap, so it can be compared with the argument of
        // the screen that opens.
        val first = (grid.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[0] as Category
        // a tap on a card that has left the list (it has no position) does nothing
        grid.adapter!!.createViewHolder(grid, 0).itemView.performClick()
        assertEquals(R.id.home, activity.findNavController().currentDestination?.id)
        // A bound card does have a position, so this click navigates.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("category screen") { activity.findNavController().currentDestination?.id == R.id.categoryWallpaperFragment }
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        // The category screen receives the tapped Category as its Parcelable "category" argument.
        assertEquals(first.name, screen.requireArguments().getParcelable<Category>("category")!!.name)
        // the button beside the tabs shows the category's wallpaper count
        waitFor("count") { screen.view?.findViewById<TextView>(R.id.count)?.text.toString() == first.wallpapers.formatCount() }
        // the untitled gradient section's row, reused for a titled section, shows that title
        val parents = sections.adapter as com.vellavia.pritavel.ui.home.category.ParentCategoryItemAdapter
        // Calling onBindViewHolder directly makes the result independent of which holder the list
        // would recycle.
        parents.onBindViewHolder(row, 2)
        assertEquals(View.VISIBLE, row.binding.title.visibility)
    }

    @Test
    fun retryAfterAServerErrorLoadsTheLatestPage() {
        // the four tabs each ask for their first page at start: all four fail
        WallpaperServer.failNextRequests(4, 503)
        launch()
        // With all four first pages failing, the latest tab shows its retry button.
        waitFor("error state") { tab<LatestWallpaperFragment>().requireView().findViewById<View>(R.id.retry_button).isShown }
        // A count of zero lets the retry's request be answered normally.
        WallpaperServer.failNextRequests(0, 503)
        tab<LatestWallpaperFragment>().requireView().findViewById<View>(R.id.retry_button).performClick()
        waitFor("latest wallpapers after retry") { tab<LatestWallpaperFragment>().wallpapers().isNotEmpty() }
    }

    /**
     * Returns the navigation host's controller, which the tests use to read the current
     * destination.
     */
    private fun MainActivity.findNavController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
}
