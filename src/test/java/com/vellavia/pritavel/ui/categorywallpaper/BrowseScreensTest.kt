/*
 * Drives MainActivity's navigation against the local WallpaperServer: the category screen's three
 * tabs, a model's own list, and the search dialog with a hit and an empty result. Helpers reach
 * the shown destination through the NavHostFragment, read a list's loaded items from its paging
 * adapter, and click a row after forcing a layout. Each wait idles the main looper in short rounds
 * until a condition holds. Every click that opens a wallpaper is checked through the intent the
 * activity started.
 */
package com.vellavia.pritavel.ui.categorywallpaper

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.Category
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.ui.activity.FullPreviewActivity
import com.vellavia.pritavel.ui.activity.MainActivity
import com.vellavia.pritavel.ui.model.Model
import com.vellavia.pritavel.ui.model.ModelWallpaperFragment
import com.vellavia.pritavel.ui.search.SearchWallpaperFragment
import navigation.CategoryWallpapersAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.WallpaperServer

/** Category (recent, popular, models), model and search screens against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class BrowseScreensTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        WallpaperServer.ensureStarted()
        // setup() creates, starts, resumes and shows the activity, so its first destination is
        // already attached.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Runs up to 300 rounds, each idling the main looper, testing the condition and sleeping 20
     * ms, about 6 s in all; on timeout the message names what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    /**
     * The nav host's primary navigation fragment is the destination on screen; !! fails if none is
     * set yet.
     */
    private fun current() = host().childFragmentManager.primaryNavigationFragment!!
    /**
     * ViewPager2's pages are children of the current destination; first() throws if no page of
     * that type exists yet.
     */
    private inline fun <reified T : Fragment> tab(): T = current().childFragmentManager.fragments.filterIsInstance<T>().first()
    private fun select(tab: Int) {
        current().requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = tab
    }

    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Reads the first PagingDataAdapter inside the ConcatAdapter and drops null placeholders; an
     * adapter that is not a ConcatAdapter yields an empty list.
     */
    private fun RecyclerView.items(): List<Any> =
        (adapter as? ConcatAdapter)?.adapters?.filterIsInstance<PagingDataAdapter<*, *>>()?.first()?.snapshot()?.items.orEmpty().filterNotNull()

    /**
     * Measures the list 1080 wide and at most 6000 high, then lays it out, so that view holders
     * exist for the rows to be clicked.
     */
    private fun RecyclerView.click(index: Int) {
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        // A header adapter before the paging one shifts positions by its item count: with one
        // header row, index 2 is position 3.
        val header = (adapter as ConcatAdapter).adapters.first().let { if (it is PagingDataAdapter<*, *>) 0 else it.itemCount }
        findViewHolderForAdapterPosition(header + index)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openedWallpaper(): Wallpaper {
        // nextStartedActivity removes the intent from the queue, so each opened wallpaper is read
        // only once.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FullPreviewActivity::class.java.name, intent.component!!.className)
        return intent.getParcelableExtra("wallpaper")!!
    }

    @Test
    fun categoryTabsListRecentPopularAndModelsAndAModelOpensItsWallpapers() {
        host().navController.navigate(CategoryWallpapersAction(Category("samsung", 61)))
        // The wait expects exactly ten items for this category.
        waitFor("recent wallpapers") { tab<LatestCategoryWallpaperFragment>().list().items().size == 10 }
        // The title shows the category's name with a capital first letter, although the route
        // passed it in lower case.
        assertEquals("Samsung", activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title)
        val recent = tab<LatestCategoryWallpaperFragment>().list().items().map { it as Wallpaper }
        assertEquals("Black Sand", recent.first().name)
        assertTrue(recent.all { it.category == "Samsung" } && recent.zipWithNext().all { (a, b) -> a.date!! >= b.date!! })
        tab<LatestCategoryWallpaperFragment>().list().click(0)
        // The first row opens the newest wallpaper, matching the first list item.
        assertEquals("Black Sand", openedWallpaper().name)

        // a tab observes its list once it is the selected one
        select(1)
        // Popular items are checked by views, each at least the next.
        waitFor("popular wallpapers") { tab<PopularCategoryWallpaperFragment>().list().items().size == 10 }
        val popular = tab<PopularCategoryWallpaperFragment>().list().items().map { it as Wallpaper }
        assertTrue(popular.all { it.category == "Samsung" } && popular.zipWithNext().all { (a, b) -> a.views >= b.views })

        select(2)
        waitFor("models") { tab<ModelFragment>().list().items().size == 2 }
        assertEquals(listOf("Galaxy A52", "Galaxy S21"), tab<ModelFragment>().list().items().map { (it as Model).name })
        // Index 1 is the second model, whose screen is then awaited with four wallpapers.
        tab<ModelFragment>().list().click(1)
        waitFor("model screen") { current() is ModelWallpaperFragment && current().list().items().size == 4 }
        assertEquals("Galaxy S21", activity.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title)
        // The service's order for that model is kept as given.
        assertEquals(listOf("Orange Grove", "Jade Garden", "Sunset Boulevard", "Misty Forest"),
            current().list().items().map { (it as Wallpaper).name })
        current().list().click(2)
        assertEquals("Sunset Boulevard", openedWallpaper().name)
    }

    @Test
    fun searchFindsANameAndANonsenseQueryShowsTheEmptyState() {
        // The search menu item opens a dialog fragment on the activity's own fragment manager,
        // under the tag used below.
        shadowOf(activity).clickMenuItem(R.id.action_search)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SearchWallpaperFragment") as SearchWallpaperFragment
        val view = dialog.requireView()
        val empty = view.findViewById<View>(R.id.anim_group)
        // The true argument submits the query, so the search starts without a key press.
        view.findViewById<SearchView>(R.id.search_view).setQuery("boulevard", true)
        waitFor("search results") { dialog.list().items().isNotEmpty() }
        assertEquals(listOf("Sunset Boulevard"), dialog.list().items().map { (it as Wallpaper).name })
        // While results show, the empty-state group stays INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, empty.visibility)
        dialog.list().click(0)
        val intent = shadowOf(activity).nextStartedActivity
        // Opening from search passes start_destination 1 along with the wallpaper.
        assertEquals(1, intent.getIntExtra("start_destination", 0))
        assertEquals("Sunset Boulevard", intent.getParcelableExtra<Wallpaper>("wallpaper")!!.name)

        view.findViewById<SearchView>(R.id.search_view).setQuery("qzxv nothing", true)
        // A query with no matches makes the empty state visible and leaves the list empty.
        waitFor("empty state") { empty.visibility == View.VISIBLE }
        assertTrue(dialog.list().items().isEmpty())
        assertEquals(activity.getString(R.string.no_data_found), view.findViewById<android.widget.TextView>(R.id.lbl_no_data_found).text.toString())
        // no premium: the banner container holds the (stand-in) ad view
        assertEquals(1, view.findViewById<android.view.ViewGroup>(R.id.max_banner_ad).childCount)
    }
}
