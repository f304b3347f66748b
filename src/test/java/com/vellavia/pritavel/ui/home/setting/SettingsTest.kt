/*
 * Tests the settings screen and what reads its choices: the values stored in the "PritaVel"
 * preferences, the grids' column count, the night mode and language, the notification topic
 * switch, the AutoWallpaperChanger worker and NotificationService pushes. @Before gives each test
 * a new WorkManager built on the app's configuration. @After removes it and resets the night mode,
 * so scheduled work and theme do not carry over from one test to the next. openSettings() builds
 * MainActivity through a controller and navigates to settings. choose() opens a row's
 * single-choice dialog, picks a position and presses the positive button, while run() enqueues a
 * request and polls until the work finishes.
 */
package com.vellavia.pritavel.ui.home.setting

import android.app.Notification
import android.app.NotificationManager
import android.app.WallpaperManager
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.pritavel.di.AppComponent
import com.google.android.material.button.MaterialButton
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.vellavia.pritavel.App
import com.vellavia.pritavel.R
import com.vellavia.pritavel.awc.AutoWallpaperChanger
import com.vellavia.pritavel.service.NotificationService
import com.vellavia.pritavel.ui.activity.MainActivity
import com.vellavia.pritavel.ui.home.HomeFragment
import com.vellavia.pritavel.ui.home.wallpaper.LatestWallpaperFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.WallpaperServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * The same preferences file the settings write, read directly to check the stored values.
     */
    private val prefs = app.getSharedPreferences("PritaVel", 0)
    private val component = app.generatedComponent() as AppComponent
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so every read asks the controller again. The language test relies on this to see
     * the recreated activity.
     */
    private val activity get() = controller.get()
    /**
     * A getter too, so it returns the instance set in start() rather than one captured earlier.
     */
    private val workManager get() = WorkManager.getInstance(app)

    @Before
    fun start() {
        WallpaperServer.ensureStarted()
        // WorkManager on a fresh in-memory database, with the app's configuration (its worker factory)
        val config = app.workManagerConfiguration
        // Replaces what WorkManager.getInstance returns, so work scheduled in an earlier test is
        // not seen.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
    }

    @After
    fun reset() {
        // The theme choice changes the process-wide default night mode, which would otherwise
        // carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        WorkManagerImpl.setDelegate(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Same polling as the profile tests: up to 250 rounds of draining the looper with 20 ms sleeps
     * in between.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun navController() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun openSettings() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        navController().navigate(R.id.nav_setting)
        idle()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Reads a view's current text, such as the summary shown under a settings row.
     */
    private fun label(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The positive button is the dialog's Set button; the idle lets its handler store the choice
     * and update the row.
     */
    private fun pressSet(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Picks [position] in the single-choice dialog that [row] opens, then presses Set. */
    private fun choose(row: Int, position: Int) {
        click(row)
        val dialog = latestDialog()
        // Clicking by position with a null view is enough for a single-choice list; the id
        // argument is not used by these dialogs.
        dialog.listView.performItemClick(null, position, 0)
        pressSet(dialog)
    }

    /**
     * WorkManager tags each request with its worker's class name. This returns every
     * AutoWallpaperChanger request, cancelled ones included.
     */
    private fun periodicWork() = workManager.getWorkInfosByTag(AutoWallpaperChanger::class.java.name).get()

    /**
     * result.get() blocks until the request is stored. The poll then waits for a finished state
     * (succeeded, failed or cancelled) and keeps the last WorkInfo read.
     */
    private fun run(request: androidx.work.WorkRequest): WorkInfo {
        workManager.enqueue(request).result.get()
        var info: WorkInfo? = null
        waitFor("the worker to finish") { workManager.getWorkInfoById(request.id).get().also { info = it }.state.isFinished }
        return info!!
    }

    @Test
    fun choicesAreStoredUnderTheKeysTheirReadersUse() {
        openSettings()
        // Position 1 stores the column count itself: 3, shown as "3 x 3".
        choose(R.id.wallpaper_columns, 1)
        assertEquals(3, prefs.getInt("wallpaper_columns", 0))
        assertEquals("3 x 3", label(R.id.current_wallpaper_columns))
        // Duration, apply_on and theme store the position index instead: position 2 stores 2,
        // shown as "1 hour".
        choose(R.id.duration, 2)
        assertEquals(2, prefs.getInt("duration", -1))
        assertEquals("1 hour", label(R.id.current_duration))
        choose(R.id.apply_on, 2)
        assertEquals(2, prefs.getInt("apply_on", -1))
        click(R.id.checkbox_wifi)
        click(R.id.checkbox_charging)
        assertTrue(prefs.getBoolean("wifi", false) && prefs.getBoolean("charging", false))

        // answered before the looper runs: under Robolectric the dialog's text field lays itself out again on every frame
        activity.findViewById<View>(R.id.wallpaper_source).performClick()
        val source = latestDialog()
        // Choosing the categories source enables the category menu.
        source.findViewById<MaterialButton>(R.id.categories)!!.performClick()
        assertTrue(source.findViewById<View>(R.id.categories_menu)!!.isEnabled)
        // Passing false as the filter argument sets the text without opening the dropdown.
        source.findViewById<AutoCompleteTextView>(R.id.spinner)!!.setText("Google", false)
        pressSet(source)
        // A category source turns the favourites source off and stores the category name, which
        // the row then shows.
        assertFalse(prefs.getBoolean("favorite_wallpaper_source", true))
        assertEquals("Google", prefs.getString("category", null))
        assertEquals("Google", label(R.id.current_wallpaper_source))

        // the grids read the column count
        navController().popBackStack()
        idle()
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as HomeFragment
        val latest = home.childFragmentManager.fragments.filterIsInstance<LatestWallpaperFragment>().first()
        assertEquals(3, (latest.requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager as GridLayoutManager).spanCount)

        navController().navigate(R.id.nav_setting)
        idle()
        // Theme position 2 is stored as 2 and switches the default night mode to MODE_NIGHT_YES.
        choose(R.id.theme, 2)
        assertEquals(2, prefs.getInt("key_theme", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun languageChoiceRecreatesTheActivityInThatLanguage() {
        openSettings()
        val before = activity
        // Position 1 is German: the index is stored, the user-change flag is set and the activity
        // is recreated in that locale.
        choose(R.id.language, 1)
        waitFor("the activity to be recreated") { activity !== before }
        assertTrue(prefs.getBoolean("key_language_changed_by_user", false))
        assertEquals(1, prefs.getInt("key_language", -1))
        assertEquals("de", activity.resources.configuration.locales[0].language)
        // the recreated settings screen shows its German texts, and English brings the English ones back
        assertEquals("Nur über Wi-Fi", label(R.id.checkbox_wifi))
        val german = activity
        // Position 0 brings back English and recreates the activity again.
        choose(R.id.language, 0)
        waitFor("the activity to be recreated") { activity !== german }
        assertEquals("Only on Wi-Fi", label(R.id.checkbox_wifi))
    }

    @Test
    fun notificationSwitchSubscribesAndReportsFailures() {
        openSettings()
        val switch = activity.findViewById<CompoundButton>(R.id.switch_notification)
        // The switch starts on because the app subscribes at start-up.
        assertTrue("the start-up subscription shows as on", switch.isChecked)
        switch.performClick()
        waitFor("the disabled message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.disabled) }
        // Turning it off removes the "Wallpapers" topic and stores false.
        assertFalse("Wallpapers" in FirebaseMessaging.getInstance().subscribedTopics)
        assertFalse(prefs.getBoolean("notifications", true))

        // The next topic operation fails, so turning the switch on shows the error toast and
        // leaves the preference false.
        FirebaseMessaging.getInstance().failNextOperations(1)
        switch.performClick()
        waitFor("the error message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_occurred) }
        assertFalse(prefs.getBoolean("notifications", true))
    }

    @Test
    fun autoChangerSwitchSchedulesAndCancelsThePeriodicWork() {
        openSettings()
        val switch = activity.findViewById<CompoundButton>(R.id.switch_auto_wallpaper_changer)
        // first the battery optimisation warning
        switch.performClick()
        // The first tap only shows the battery warning; the switch stays off.
        assertFalse(switch.isChecked)
        pressSet(latestDialog())
        // Confirming the warning opens the battery optimisation settings and records that the
        // warning was shown, so later taps go straight to scheduling.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertTrue(prefs.getBoolean("key_battery_optimization_warn", false))
        // favourites are the source and there are none: the switch goes off again
        switch.performClick()
        waitFor("the switch to turn off") { !switch.isChecked }
        assertTrue(periodicWork().isEmpty())

        // commit() writes at once, so the values are in place before the tap reads them.
        prefs.edit().putBoolean("favorite_wallpaper_source", false).putString("category", "Nokia").commit()
        // Duration position 3 gives the 6-hour interval checked below.
        choose(R.id.duration, 3)
        click(R.id.checkbox_charging)
        switch.performClick()
        assertTrue(prefs.getBoolean("auto_change_wallpaper", false))
        // single() fails if more than one request was scheduled.
        val info = periodicWork().single()
        // Reads the stored WorkSpec to check the scheduled interval and constraints.
        val spec = (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(info.id.toString())
        assertEquals(TimeUnit.HOURS.toMillis(6), spec.intervalDuration)
        assertTrue(spec.constraints.requiresCharging())
        // The Wi-Fi box was not ticked in this test, so any connection satisfies the network
        // constraint.
        assertEquals(NetworkType.CONNECTED, spec.constraints.requiredNetworkType)

        switch.performClick()
        // Turning the switch off cancels every request with the worker's tag.
        waitFor("the work to be cancelled") { periodicWork().all { it.state == WorkInfo.State.CANCELLED } }
        assertFalse(prefs.getBoolean("auto_change_wallpaper", true))
    }

    @Test
    fun workerSetsAFavouriteOnTheChosenScreen() {
        // Takes the first latest wallpaper from the server and stores it as a favourite, so the
        // default favourites source has one item.
        val wallpaper = runBlocking { component.wallpaperApiProvider.get().getLatestWallpapers(0).first() }
        runBlocking { component.favoriteDaoProvider.get().insert(wallpaper) }
        // apply_on 1 sets the lock screen only, as the bitmaps checked below show; 2 sets both
        // screens.
        prefs.edit().putInt("apply_on", 1).commit()
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.Builder(AutoWallpaperChanger::class.java).build()).state)
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun workerSetsAWallpaperOfTheChosenCategoryOnBothScreens() {
        prefs.edit().putBoolean("favorite_wallpaper_source", false).putString("category", "Nokia").putInt("apply_on", 2).commit()
        // With the category source the worker needs no favourites; it sets the home and lock
        // screens.
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.Builder(AutoWallpaperChanger::class.java).build()).state)
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
    }

    @Test
    fun workerWithNoFavouritesTurnsTheChangerOff() {
        prefs.edit().putBoolean("auto_change_wallpaper", true).commit()
        // With no favourites the worker cancels its own periodic work rather than failing, turns
        // the preference off and sets no wallpaper.
        val info = run(PeriodicWorkRequest.Builder(AutoWallpaperChanger::class.java, 15, TimeUnit.MINUTES).build())
        assertEquals(WorkInfo.State.CANCELLED, info.state)
        assertFalse(prefs.getBoolean("auto_change_wallpaper", true))
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun pushDataMessagePostsANotificationThatOpensMainActivityWithItsExtras() {
        // The model JSON travels as a plain string and must reach the activity unchanged.
        val model = """{"id":3,"name":"Pixel 6","flagship":1,"category":"Google"}"""
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // The bundle becomes the message's data; "from" names the topic it arrived on.
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "New wallpapers", "body" to "Fresh ones",
            "category" to "Google", "promo" to "true", "model" to model, "from" to "/topics/Wallpapers")))
        // single() also checks that exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New wallpapers", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Fresh ones", notification.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the intent held inside the notification's PendingIntent.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("Google", intent.getStringExtra("category"))
        assertEquals(model, intent.getStringExtra("model"))
        assertTrue(intent.getBooleanExtra("promo", false))

        // MainActivity acts on them: the model's screen, then the category's, and the promotion link
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        // The model screen is pushed first and the category screen on top of it; the promotion
        // starts an ACTION_VIEW link.
        assertEquals(R.id.categoryWallpaperFragment, navController().currentDestination!!.id)
        assertEquals(R.id.modelWallpaperFragment, navController().previousBackStackEntry!!.destination.id)
        assertEquals(android.content.Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // A second message while the first is not yet tapped: the notification opens with the second's extras
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "More", "category" to "Samsung", "from" to "/topics/Wallpapers")))
        // last() is the second notification posted.
        val second = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent).savedIntent
        assertEquals("Samsung", second.getStringExtra("category"))
        // The default of true means a false result can only come from a "promo" extra that is
        // present and false.
        assertFalse(second.getBooleanExtra("promo", true))
    }
}
