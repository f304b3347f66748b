/*
 * Shows the app settings screen: bindPreferences copies stored SharedPreferences values into the
 * row labels and toggles, and the per-row listener classes write new values back and call
 * bindPreferences again. scheduleWallpaperWork turns the stored wifi, charging and duration
 * choices into a WorkManager periodic request. It runs only when the view model emits
 * FavoritesFound. The cache row is filled from a background size scan and cleared through
 * onClearCacheClicked. The binding lives only between onViewCreated and onDestroyView, and every
 * method that touches it must run in that window.
 */
package com.vellavia.pritavel.ui.home.setting

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.format.Formatter
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import base.BaseFragment
import base.ChargingListener
import com.vellavia.pritavel.R
import com.vellavia.pritavel.databinding.FragmentSettingBinding
import com.vellavia.pritavel.util.ext.getPreferences
import com.vellavia.pritavel.util.ext.snackBar as showSnackBar
import com.vellavia.pritavel.util.ext.showToast
import com.vellavia.pritavel.awc.AutoWallpaperChanger as AutoWallpaperWorker
import dagger.hilt.android.AndroidEntryPoint
import app.ext.hide
import app.ext.setJustification
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ClearCacheClickListener

@AndroidEntryPoint
class SettingFragment : BaseFragment(R.layout.fragment_setting) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; calling bindPreferences outside that
     * window throws on the !! dereference.
     */
    private var binding: FragmentSettingBinding? = null

    val viewModel: SettingViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    fun bindPreferences() {
        binding!!.apply {

            val sharedPref = getPreferences()

            checkboxWifi.isChecked = sharedPref.getBoolean("wifi", false)
            checkboxCharging.isChecked = sharedPref.getBoolean("charging", false)
            // Falls back to "key_notification_subscribed", then to false, when "notifications" was
            // never written.
            switchNotification.isChecked = sharedPref.getBoolean("notifications", sharedPref.getBoolean("key_notification_subscribed", false))
            switchAutoWallpaperChanger.isChecked = sharedPref.getBoolean("auto_change_wallpaper", false)

            val columns = sharedPref.getInt("wallpaper_columns", 2)
            currentWallpaperColumns.text = "$columns x $columns"

            // Shows the favorites label unless "favorite_wallpaper_source" was saved as false, in
            // which case the stored category name is shown.
            val categoryChoice = if(sharedPref.getBoolean("favorite_wallpaper_source", true))
                getString(R.string.favorites) else {
                sharedPref.getString("category", "")
            }
            val automaticChangerDuration = getPreferences().getInt(
                "duration",
                0
            )
            // Example: a stored duration of 3 shows the fourth entry of
            // auto_wallpaper_changer_duration.
            currentDuration.text = resources.getStringArray(R.array.auto_wallpaper_changer_duration)[automaticChangerDuration]

            val applyOnStringsPosition = sharedPref.getInt("apply_on", 0)
            currentApplyOne.text = resources.getStringArray(R.array.screen)[applyOnStringsPosition]

            currentWallpaperSource.text = categoryChoice

            // The default is index 1 on Q and later and index 0 before; in ThemeChoiceListener
            // these are the MODE_NIGHT_NO positions with and without the system option.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                val theme = resources.getStringArray(R.array.theme)
                currentTheme.text = theme[sharedPref.getInt("key_theme", 1)]
            } else {
                val theme = resources.getStringArray(R.array.theme_older)
                currentTheme.text = theme[sharedPref.getInt("key_theme", 0)]
            }
            val language = resources.getStringArray(R.array.language)
            currentLanguage.text = language[sharedPref.getInt("key_language", 0)]

            // Below API N the apply-on row is hidden, so its listener cannot be reached there.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                applyOn.hide()
            switchNotification.text = if (switchNotification.isChecked) getString(R.string.on) else getString(
                R.string.off
            )
            switchAutoWallpaperChanger.text = if(switchAutoWallpaperChanger.isChecked) getString(R.string.on)
            else getString(R.string.off)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before bindPreferences runs, since that method dereferences it
        // with !!.
        binding = FragmentSettingBinding.bind(view)
        bindPreferences()
        binding!!.apply {

            lblAutoWallpaperChangerInfo.setJustification()

            //General Click Listener
            switchNotification.setOnCheckedChangeListener(SettingNotificationSwitchListener(this@SettingFragment))
            // The same listener class serves two rows here, told apart by the second argument: 0
            // for this switch, 1 for the wifi checkbox.
            switchAutoWallpaperChanger.setOnCheckedChangeListener(SettingBatteryWifiListener(this@SettingFragment, 0))
            language.setOnClickListener(SettingLanguageListener(this@SettingFragment))
            theme.setOnClickListener(SettingThemeDurationListener(this@SettingFragment, 0))
            wallpaperColumns.setOnClickListener(SettingColumnsSourceListener(this@SettingFragment, 0))

            //AWC Click Listener
            checkboxWifi.setOnCheckedChangeListener(SettingBatteryWifiListener(this@SettingFragment, 1))
            checkboxCharging.setOnCheckedChangeListener(ChargingListener(this@SettingFragment))
            duration.setOnClickListener(SettingThemeDurationListener(this@SettingFragment, 1))
            wallpaperSource.setOnClickListener(SettingColumnsSourceListener(this@SettingFragment, 1))
            applyOn.setOnClickListener(SettingApplyOnListener(this@SettingFragment))

            //Cache Click Listener
            currentCache.apply {
                // getCache suspends, so the size is filled in once the background scan returns.
                viewLifecycleOwner.lifecycleScope.launch {
                    text = getCache()
                }
                setOnClickListener(ClearCacheClickListener(this@SettingFragment, currentCache, 1))
            }

            // Events are collected only while the view is at least started: an empty favorites
            // list unchecks the switch and shows a snackbar, and found favorites schedule the
            // work.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is SettingViewModel.UiEvent.ShowMessage -> showToast(event.msg)
                        is SettingViewModel.UiEvent.FavoritesEmpty -> {
                            binding!!.switchAutoWallpaperChanger.isChecked = false
                            showSnackBar(getString(R.string.awc_favorites_msg))
                        }
                        is SettingViewModel.UiEvent.FavoritesFound -> scheduleWallpaperWork()
                    }
                }
            }
            setHasOptionsMenu(true)
        }
    }

    fun scheduleWallpaperWork() {
        // Marks the changer as on before building the request, so bindPreferences at the end shows
        // the switch checked.
        val sharedPref = getPreferences().apply {
            edit(commit = true) {
                putBoolean("auto_change_wallpaper", true)
            }
        }
        // With wifi checked, the worker waits for an unmetered network; otherwise any connection
        // is enough.
        val networkType = if (sharedPref.getBoolean("wifi", false)) NetworkType.UNMETERED else NetworkType.CONNECTED
        val charging = sharedPref.getBoolean("charging", false)

        // Repeat interval in minutes for each duration option
        val intervalMinutes = listOf(15, 30, 60, 6 * 60, 12 * 60, 24 * 60)
        // Example: a stored duration of 3 gives 6 * 60 = 360 minutes; a stored index above 5
        // throws.
        val duration =
            intervalMinutes[sharedPref.getInt("duration", 0)]

        val request = PeriodicWorkRequest.Builder(
            AutoWallpaperWorker::class.java,
            duration.toLong(),
            TimeUnit.MINUTES
        ).setConstraints(
            Constraints.Builder().apply {
                setRequiredNetworkType(networkType)
                setRequiresCharging(charging)
            }.build()
        ).build()
        // WorkManager starts the worker only when the network and charging constraints above are
        // met.
        WorkManager.getInstance(requireContext()).enqueue(listOf(request))
        bindPreferences()
    }


    /**
     * Sums File.length over every entry under cacheDir, directories included, on Dispatchers.IO,
     * then formats the byte count for the user and uppercases it.
     */
    private suspend fun getCache(): String = withContext(
        viewLifecycleOwner.lifecycleScope.coroutineContext + Dispatchers.IO
    ){
        val cacheSize = requireContext().cacheDir.walkTopDown().map {
            it.length()
        }.sum()
        val cacheSizeString = Formatter.formatFileSize(requireContext(),cacheSize)
        cacheSizeString.uppercase()
    }

    // Deletes the cache directory and shows the new cache size
    fun onClearCacheClicked(textView: TextView) {
        viewLifecycleOwner.lifecycleScope.launch {
            // deleteRecursively returns true only if every file and the directory itself were
            // removed.
            val cleared = viewLifecycleOwner.lifecycleScope.async(Dispatchers.IO) {
                requireContext().cacheDir.deleteRecursively()
            }.await()
            // On a partial failure no toast is shown and the label keeps its old size.
            if (cleared) {
                showToast(getString(R.string.cleared))
                textView.text = getCache()
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Hides the filter action on this screen; the menu must already contain action_filter or
        // findItem returns null and this line throws.
        menu.findItem(R.id.action_filter).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view from being held by the fragment.
        binding = null
    }
}
