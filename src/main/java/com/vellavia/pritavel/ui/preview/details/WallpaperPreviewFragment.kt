/*
 * Shows one wallpaper full screen and turns the user's taps into calls on
 * WallpaperPreviewViewModel, whose callbacks and event flow lead back into toasts, dialogs, sheets
 * and navigation. onViewCreated wires everything: padding that depends on whether the device is
 * online, guarded click handlers, a MotionLayout listener that toggles system UI, a one-time tour,
 * the report result listener, an optional banner ad and the collectors. The buttons need the
 * bitmap, so they do nothing until wallpaperBitmap has been assigned. The binding lives from
 * onViewCreated until onDestroyView nulls it.
 */
package com.vellavia.pritavel.ui.preview.details

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.applovin.mediation.ads.MaxAdView
import com.vellavia.pritavel.R
import com.vellavia.pritavel.databinding.FragmentWallpaperPreviewBinding
import com.vellavia.pritavel.ui.dialog.SetWallpaperDialogFragment
import com.vellavia.pritavel.ui.home.about.AboutFragment
import com.vellavia.pritavel.ui.preview.customise.CustomiseWallpaperFragment
import com.vellavia.pritavel.ui.preview.details.WallpaperPreviewViewModel.UiEvent as Event
import com.vellavia.pritavel.util.ext.getDimenPixelSize
import com.vellavia.pritavel.util.ext.getNavigationBarHeight
import com.vellavia.pritavel.util.ext.getPreferences
import app.ext.getScreenSize
import com.vellavia.pritavel.util.ext.getStatusBarHeight
import com.vellavia.pritavel.util.ext.isOffline
import com.vellavia.pritavel.util.ext.openSocialLink
import com.vellavia.pritavel.util.ext.runIfOnline
import com.vellavia.pritavel.util.ext.sendFeedbackEmail
import com.vellavia.pritavel.util.ext.showAlertDialog
import com.vellavia.pritavel.util.ext.showSingleChoiceDialog
import com.vellavia.pritavel.util.ext.showToast
import app.fragment.FragmentObserver
import app.preview.BannerAdListener
import app.preview.HiltFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setSystemUiVisible
import app.ext.setLightStatusBar
import app.ext.setCornerRadius
import androidx.core.view.updatePadding
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import app.common.putValue
import app.common.fitToScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WallpaperPreviewFragment: HiltFragment(R.layout.fragment_wallpaper_preview) {

    /**
     * Scoped to this fragment, so the view model outlives view recreation and the flows below are
     * collected again from the new view's lifecycle.
     */
    private val viewModel by viewModels<WallpaperPreviewViewModel>()
    /**
     * Kept as a field so runIfOnline and the flow collectors can reach it, and they dereference it
     * with !!. It is null after onDestroyView until the next onViewCreated.
     */
    @JvmField var binding: FragmentWallpaperPreviewBinding? = null

    /**
     * Set from outside this method. Each handler checks isInitialized first, so a tap before
     * assignment only runs the 500 ms click guard.
     */
    lateinit var wallpaperBitmap: Bitmap

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentWallpaperPreviewBinding.bind(view)
        this.binding = binding
        // The top padding is the status bar height plus _2sdp when online. For example, a 63 px
        // bar and a 5 px dimen give 68 px. Offline it is the bar height alone.
        var topPadding = getStatusBarHeight()
        if (!isOffline()) topPadding += getDimenPixelSize(R.dimen._2sdp)
        binding.moreOptions.updatePadding(top = topPadding)

        // Offline, the card's bottom is constrained to the parent and padded by the navigation bar
        // height plus _20sdp so it clears the bar. Online, only _15sdp of padding is applied and
        // the layout's own bottom constraint stays.
        if (isOffline()) {
            var bottomPadding = getNavigationBarHeight()
            bottomPadding+= getDimenPixelSize(R.dimen._20sdp)
            binding.materialCardView.updateLayoutParams<ConstraintLayout.LayoutParams> { bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID }
            binding.materialCardView.updatePadding(bottom = bottomPadding)
        } else binding.materialCardView.updatePadding(bottom = getDimenPixelSize(R.dimen._15sdp))

        // Closes the whole host activity rather than popping a back stack entry.
        binding.close.setOnClickListener { requireActivity().finish() }

        binding.moreOptions.setOnClickListener {
            it.isClickable = false
            viewModel.onMoreOptionsClicked()
            // re-enable after a short delay to ignore repeated taps
            it.postDelayed({it.isClickable = true}, 500)
        }

        binding.setWallpaper.setOnClickListener {
            // Same guard as moreOptions. The re-enable at the end is posted whether or not the
            // bitmap was ready.
            it.isClickable = false

            if (this::wallpaperBitmap.isInitialized) {
                // The screen-fitted copy only feeds the sheet's preview. Downloading passes the
                // full wallpaperBitmap.
                val bitmap = wallpaperBitmap.fitToScreen(requireContext().getScreenSize())
                // The progress bar is shown here and hidden only in onDownloaded, once the
                // download reports its message.
                val onDownloadClick: (View) -> Unit = {
                    val onDownloaded:(String) -> Unit = { message ->
                        // A screen rebuilt meanwhile (rotation) leaves this view gone; the message is dropped.
                        if (view != null) {
                        binding.progressBar.hide()
                        showToast(message)

                        // A one-time prompt. The flag is written right after the dialog is shown,
                        // whatever the user picks, so it appears after the first download only.
                        val key = "key_follow_on_instagram"
                        if(!getPreferences().getBoolean(key, false)){
                            showAlertDialog(
                                title = getString(R.string.follow_us_on_instagram),
                                message = getString(R.string.follow_on_insta_msg),
                                positive = getString(R.string.ok) to {
                                    openSocialLink(AboutFragment.SocialType.INSTAGRAM)
                                }
                            )
                            getPreferences().putValue(key, true, true)
                        }
                        }
                    }
                    binding.progressBar.show()
                    viewModel.onDownloadClicked(wallpaperBitmap, onDownloaded)

                }
                val onCustomiseClick:(View) -> Unit = {
                    viewModel.onCustomiseClicked()
                }
                // The sheet reads its bitmap and actions from static fields, so they must be
                // assigned before it is created and shown. Each tap overwrites the values from the
                // previous tap.
                SetWallpaperDialogFragment.bitmap = bitmap
                SetWallpaperDialogFragment.downloadAction = onDownloadClick
                SetWallpaperDialogFragment.customiseAction = onCustomiseClick
                val sheet = SetWallpaperDialogFragment()
                sheet.show(childFragmentManager, "SetWallpaperDialogFragment")
            }
            it.postDelayed({it.isClickable = true}, 500)
        }

        binding.shareWallpaper.setOnClickListener {
            it.isClickable = false

            if (this::wallpaperBitmap.isInitialized) {
                // The spinner stays up until the view model hands back a uri. The block only runs
                // if a view lifecycle exists at that moment, and then on the main thread.
                binding.progressBar.show()
                viewModel.onShareClicked(wallpaperBitmap) { uri ->
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                        binding.progressBar.hide()
                        // Replaces the process-wide VM policy with one built with no checks
                        // enabled, so no VM policy check fires for the uri passed to other apps.
                        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        shareIntent.type = "image/*"
                        // Lets the receiving app read the content behind the uri without holding
                        // its own permission.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
                    }
                }
            }
            it.postDelayed({it.isClickable = true}, 500)
        }

        binding.favoriteWallpaper.setOnClickListener {
            it.isClickable = false
            // The callback receives the new state for the toast only. The heart icon is redrawn by
            // the isFavorite collector below.
            viewModel.onFavoriteClicked { isFavorite ->
                val message = getString(if (isFavorite) R.string.added_favorite else R.string.removed_favorite)
                showToast(message)
            }
            it.postDelayed({it.isClickable = true}, 500)
        }

        // Leaving the start state hides the system UI, squares the card's corners and, offline,
        // sets a light status bar. Completing a transition back into start reverses all three.
        val transitionListener = object: MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, stateId: Int, endId: Int) {
                if (stateId == R.id.start) {
                    requireActivity().setSystemUiVisible(false)
                    binding.materialCardView.setCornerRadius(0f, 0f, 0f, 0f)
                    if (isOffline()) requireActivity().setLightStatusBar(true)
                }
            }
            override fun onTransitionCompleted(motionLayout: MotionLayout, stateId: Int) {
                if (stateId == R.id.start) {
                    requireActivity().setSystemUiVisible(true)
                    // The same _10sdp radius is applied to all four corners when the card returns
                    // to the start state.
                    val rad = getDimenPixelSize(R.dimen._10sdp).toFloat()
                    binding.materialCardView.setCornerRadius(rad, rad, rad, rad)
                    if (isOffline()) requireActivity().setLightStatusBar(false)
                }
            }
            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}
            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
        }
        // The root view of this layout is the MotionLayout, so the listener sees the preview's own
        // transitions.
        binding.root.addTransitionListener(transitionListener)

        val key = "key_wallpaper_options_tour"
        if (!getPreferences().getBoolean(key, false)) {
            // one-time tour pointing at the set-wallpaper button
            val tourStep = TapTarget.forView(binding.setWallpaper, getString(R.string.wallpaper_options_tour)).cancelable(false)
            TapTargetSequence(requireActivity()).targets(tourStep).start()
            getPreferences().putValue(key, true, true)
        }

        // Listens on the parent fragment manager. A result posted under key_report asks the view
        // model to report, and the view model answers with a ShowReportDialog event.
        setFragmentResultListener("key_report") { _: String, _: Bundle ->
            viewModel.onReportClicked()
        }

        // The banner is only created when online. The listener gets the ad view, the container in
        // this layout and the fragment.
        runIfOnline {
            val binding = this@WallpaperPreviewFragment.binding!!
            MaxAdView("YOUR_AD_UNIT_ID", requireActivity()).apply {
                setListener(BannerAdListener(this, binding.maxBannerAd, this@WallpaperPreviewFragment))
                loadAd()
            }
        }

        // Observed with the view lifecycle, so updates stop when the view is destroyed.
        viewModel.wallpaperLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 7))

        with(viewModel) {
            // launchWhenStarted suspends collection while the view is below STARTED and cancels it
            // with the view lifecycle.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                isFavorite.collect { favorite ->
                    this@WallpaperPreviewFragment.binding!!.favoriteWallpaper.setImageResource(if (favorite) R.drawable.ic_heart_selected else R.drawable.ic_heart_plain)
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Each event arrives once and maps to exactly one UI action.
                eventFlow.collect {event ->
                    when(event) {
                        is Event.ShowMessage -> showToast(event.msg)
                        is Event.NavigateToCustomiseScreen -> CustomiseWallpaperFragment().apply {
                            // The customise sheet receives the wallpaper as a parcelable under
                            // "wallpaper" and is shown in the child fragment manager with an empty
                            // tag.
                            arguments = Bundle().apply {
                                putParcelable("wallpaper", event.wallpaper)
                            }
                        }.show(childFragmentManager, "")
                        is Event.NavigateToMoreOptionsScreen -> findNavController()
                            .navigate(
                                WallpaperPreviewFragmentDirections.actionWallpaperPreviewFragmentToWallpaperInfoDialogFragment(event.wallpaper),
                                NavOptions.Builder()
                                    .setEnterAnim(R.animator.fragment_open_enter)
                                    .setExitAnim(R.animator.fragment_fade_exit)
                                    .setPopEnterAnim(R.animator.fragment_close_enter)
                                    .setPopExitAnim(R.animator.fragment_fade_exit)
                                    .build()
                            )
                        is Event.ShowReportDialog -> showSingleChoiceDialog(
                            getString(R.string.report_item_id, event.id),
                            choices = R.array.report_item to 0,
                            positive = getString(R.string.report) to { dialog, index ->
                                val title = getString(R.string.report_item_id, event.id)
                                // The fifth choice (index 4) gets its own fixed message. Every
                                // other index formats report_msg with the chosen label from the
                                // same report_item array.
                                val msg =
                                    if (index == 4) getString(R.string.copyrighted_msg) else getString(R.string.report_msg, resources.getStringArray(R.array.report_item)[index])
                                // The email is prepared before the dialog is closed. Cancel just
                                // dismisses.
                                sendFeedbackEmail(title, msg)
                                dialog.dismiss()
                            },
                            negative = getString(R.string.cancel) to { it.dismiss() }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Offline, resuming always restores the non-light status bar, the same state that
        // completing a transition back into start sets.
        if (isOffline()) requireActivity().setLightStatusBar(false)
    }
}
