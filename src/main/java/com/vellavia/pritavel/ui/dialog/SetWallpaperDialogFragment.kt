/*
 * Shows a bottom sheet for applying a bitmap as the home wallpaper, the lock screen wallpaper or
 * both, with optional download and customise buttons. Callers put the bitmap and two click actions
 * in the shared companion fields before showing the sheet. Choosing a target shows a toast and
 * hands the bitmap to WallpaperManager on a worker thread. After that, applyWallpaper clears all
 * three fields, so they must be set again before the next showing. On API levels below Q, download
 * first needs the storage write permission, which it gets through the rationale dialog and the
 * permission launcher.
 */
package com.vellavia.pritavel.ui.dialog

import android.Manifest
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.WallpaperManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.vellavia.pritavel.R
import app.ext.hide
import app.ext.setSystemUiVisible
import com.vellavia.pritavel.databinding.FragmentSetWallpaperBinding
import com.vellavia.pritavel.util.ext.isOffline
import com.vellavia.pritavel.util.ext.showAlertDialog
import com.vellavia.pritavel.util.ext.showToast
import ui.dialog.HiltWallpaperSheetBase
import ui.dialog.WallpaperSheetClickListener

class SetWallpaperDialogFragment : HiltWallpaperSheetBase() {

    /**
     * This is non-null only from onCreateView until onDestroyView, which is why onViewCreated can
     * use it with !!.
     */
    private var binding: FragmentSetWallpaperBinding? = null
    enum class Screen {
        HOME, LOCK, BOTH
    }

    companion object {
        /**
         * This is static, so every instance shares it. The worker thread in applyWallpaper reads
         * it and then clears it, so it must be set before each showing.
         */
        @JvmField var bitmap: Bitmap? = null
        @JvmField var downloadAction: ((View) -> Unit)? = null
        @JvmField var customiseAction: ((View) -> Unit)? = null
    }

    /**
     * If granted, the download runs and the sheet closes. If denied, the rationale is shown with an
     * option to ask again, so the sheet stays until then.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Here it is the grant result. A further denial comes back into this callback, which shows
        // the rationale again.
        if (it) {
            downloadAction?.invoke(requireView())
            dismiss()
        }
        else showAlertDialog(
            message = getString(R.string.accept_storage_permission_rationale),
            positive = getString(R.string.allow) to {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                it.dismiss()
            },
            negative = getString(R.string.cancel) to StorageRationaleCancel
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the dialog fragment, which adds the returned
        // view itself.
        binding = FragmentSetWallpaperBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun handleDownloadClick(view: View) = with(requireContext()) {
        // From Q on the check is skipped and the download runs at once. Below Q the permission
        // must already be granted.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            && ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            // This is true after an earlier denial. In that case the reason is explained first;
            // otherwise the system prompt opens straight away.
            if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                showAlertDialog(
                    message = getString(R.string.accept_storage_permission_rationale),
                    positive = getString(R.string.allow) to {
                        permissionLauncher.launch(WRITE_EXTERNAL_STORAGE)
                        it.dismiss()
                    },
                    negative = getString(R.string.cancel) to StorageRationaleCancel
                )
            }
            else permissionLauncher.launch(WRITE_EXTERNAL_STORAGE)
        }
        else {
            downloadAction?.invoke(view)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding!!) {
        super.onViewCreated(view, savedInstanceState)
        // Lock and both need the flagged setBitmap that arrived in N, so below N only home can be
        // picked. The BOTH branch of applyWallpaper sets nothing below N.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { lock.isEnabled = false; both.isEnabled = false }
        home.setOnClickListener(WallpaperSheetClickListener(this@SetWallpaperDialogFragment, 0))
        lock.setOnClickListener {
            onLockClicked()
        }
        both.setOnClickListener {
            onBothClicked()
        }
        download.setOnClickListener(::handleDownloadClick)
        // The listener is attached even when customiseAction is null. In that case the button is
        // only hidden.
        customiseAction.let {
            customise.setOnClickListener(WallpaperSheetClickListener(this@SetWallpaperDialogFragment, 1))
            if (it == null) customise.hide()
        }
        // With no download action the button is hidden, so handleDownloadClick is only reachable when
        // one exists.
        if (downloadAction == null) download.hide()
    }

    private fun onBothClicked() {
        // On this manufacturer the warning is shown, but both screens are still set and the sheet
        // is dismissed straight after.
        if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true))
            showAlertDialog(
                title = getString(R.string.xiaomi_device_detected),
                message = getString(R.string.xiaomi_device_warning),
                positive = getString(R.string.ok) to XiaomiBothWarningClose
            )
        setWallpaper(Screen.BOTH)
        dismiss()
    }

    private fun onLockClicked() {
        // Unlike onBothClicked, on this manufacturer only the warning is shown and the lock screen
        // is left unchanged. The sheet is dismissed either way.
        if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true))
            showAlertDialog(
                title = getString(R.string.xiaomi_device_detected),
                message = getString(R.string.xiaomi_device_warning),
                positive = getString(R.string.ok) to XiaomiLockWarningClose
            )
        else {
            setWallpaper(Screen.LOCK)
        }
        dismiss()
    }

    /**
     * This runs on the thread started by setWallpaper. A null crop rect applies the whole bitmap,
     * and true allows the wallpaper to be backed up.
     */
    private fun applyWallpaper(screen: Screen, manager: WallpaperManager) {
        when(screen) {
            Screen.HOME ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                else manager.setBitmap(bitmap)
            Screen.LOCK ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) manager.setBitmap(bitmap)
                else manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
            Screen.BOTH ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) manager.run {
                    // Two separate calls are made, one with each flag, so home and lock each get
                    // their own copy.
                    setBitmap(Companion.bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                    setBitmap(Companion.bitmap, null, true, WallpaperManager.FLAG_LOCK)
                }
        }
        // Clearing the fields drops the bitmap and the caller's lambdas once the wallpaper is
        // stored.
        bitmap = null
        customiseAction = null
        downloadAction = null
    }

    fun setWallpaper(where: Screen) {
        // The toast and the manager are taken on the main thread, while the sheet is still
        // attached; decoding and storing the wallpaper is kept off it.
        showToast(getString(R.string.wallpaper_updated))
        // This is fetched here because requireContext only succeeds while the sheet is attached,
        // and the callers dismiss it right after.
        val manager = WallpaperManager.getInstance(requireContext())
        Thread { applyWallpaper(where, manager) }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the destroyed view hierarchy from being kept alive.
        binding = null
        // When isOffline is true, the activity's system UI visibility is set to false as the sheet
        // goes away.
        if (isOffline()) requireActivity().setSystemUiVisible(false)
    }
}
