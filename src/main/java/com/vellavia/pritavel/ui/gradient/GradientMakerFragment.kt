/*
 * Runs a gradient wallpaper editor in which taps, the radius slider and the type toggle are passed
 * to GradientMakerViewModel. The view model sends back rendered bitmaps, colour-picker requests,
 * errors and dismiss signals through eventFlow, while colorsState drives the colour swatches and
 * addingState drives the progress dialog. When gradientLiveData already holds a gradient, the
 * screen shows that gradient: the editing controls are hidden, a banner ad is added, and neither
 * the interstitial nor the walkthrough tour starts. The binding, dialog and interstitial are
 * created in onViewCreated and released in onDestroyView.
 */
package com.vellavia.pritavel.ui.gradient

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ext.getScreenSize
import app.ext.hide
import app.ext.setSystemUiVisible
import app.ext.setVerticalMargins
import app.ext.showAdProgressDialog
import ui.dialog.RgbColorDialogFragment
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.GradientWallpaper
import com.vellavia.pritavel.databinding.FragmentGradientMakerBinding
import com.vellavia.pritavel.util.ext.createProgressDialog
import com.vellavia.pritavel.util.ext.getDimenPixelSize
import com.vellavia.pritavel.util.ext.getNavigationBarHeight
import com.vellavia.pritavel.util.ext.getPreferences
import com.vellavia.pritavel.util.ext.getStatusBarHeight
import com.vellavia.pritavel.util.ext.isSignedIn
import com.vellavia.pritavel.util.ext.runIfOnline
import com.vellavia.pritavel.util.ext.showLoginMessageDialog
import com.vellavia.pritavel.util.ext.snackBar as showSnackBar
import base.BaseFragment
import common.GradientTourCallback
import common.MaxBannerListener
import common.MaxInterstitialListener
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

class GradientMakerFragment : BaseFragment(R.layout.fragment_gradient_maker) {

    val viewModel: GradientMakerViewModel by viewModels()

    private var _binding: FragmentGradientMakerBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!

    /**
     * Created once per view in onViewCreated; addingState shows and hides it, and onDestroyView
     * dismisses it.
     */
    private lateinit var progressDialog: AlertDialog

    /**
     * Stays null when a saved gradient is opened or the device is offline, so every use goes
     * through a null-safe call.
     */
    private var interstitialAd: MaxInterstitialAd? = null

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        _binding = FragmentGradientMakerBinding.bind(v)

        progressDialog = createProgressDialog()
        // The view model receives the screen size before any control can ask it to render.
        viewModel.screenSize = requireContext().getScreenSize()

        binding.run {
            randomColors.setOnClickListener {
                viewModel.onRandomColorsClicked()
            }
            close.run {
                setVerticalMargins(top = getStatusBarHeight() +
                    getDimenPixelSize(R.dimen._2sdp))
                setOnClickListener {
                    // When there is no back stack entry to pop, the whole activity closes instead.
                    if (!findNavController().navigateUp()) requireActivity().finish()
                }
            }
            // Receives the binding (the receiver of run) and the fragment, plus 0 as its third
            // argument.
            done.setOnClickListener(DoneOrResetClickListener(this, this@GradientMakerFragment, 0))
            add.setOnClickListener {
                // Signed-out users get the login prompt instead of the save.
                if (isSignedIn()) viewModel.addToProfile() else showLoginMessageDialog(null)
            }
            colorOne.setOnClickListener {
                // Each swatch passes its own SelectedColor, so the colour that comes back from the
                // picker is applied to that slot.
                viewModel.launchColorPicker(SelectedColor.ONE)
            }
            colorTwo.setOnClickListener {
                viewModel.launchColorPicker(SelectedColor.TWO)
            }
            colorThree.setOnClickListener {
                viewModel.launchColorPicker(SelectedColor.THREE)
            }
            colorFour.setOnClickListener {
                viewModel.launchColorPicker(SelectedColor.FOUR)
            }
            colorFive.setOnClickListener {
                viewModel.launchColorPicker(SelectedColor.FIVE)
            }
            top.setOnClickListener {
                // The eight direction buttons pass indices 0 to 7 clockwise, starting at top: top
                // is 0, right is 2, down is 4 and left is 6.
                viewModel.angleChanged(0)
            }
            topRight.setOnClickListener {
                viewModel.angleChanged(1)
            }
            right.setOnClickListener {
                viewModel.angleChanged(2)
            }
            downRight.setOnClickListener {
                viewModel.angleChanged(3)
            }
            down.setOnClickListener {
                viewModel.angleChanged(4)
            }
            downLeft.setOnClickListener {
                viewModel.angleChanged(5)
            }
            left.setOnClickListener {
                viewModel.angleChanged(6)
            }
            topLeft.setOnClickListener {
                viewModel.angleChanged(7)
            }
            radiusSlider.run {
                // The range runs up to twice the screen height, and the start value is its
                // midpoint; for a 2400 px tall screen, valueTo is 4800 and the slider starts at
                // 2400.
                valueTo = requireContext().getScreenSize().y * 2f
                value = valueTo / 2
                // A saved gradient starts from its own radius.
                viewModel.gradientLiveData.value?.let { value = it.radius.toFloat().coerceIn(valueFrom, valueTo) }
                // This seeding happens before the change listener is attached, so setting the
                // initial value neither fires the listener nor re-renders the gradient.
                viewModel.radius.value = value
                addOnChangeListener { _, value, _ ->
                    viewModel.radius.value = value
                    // Each slider move stores the new radius and then asks for a fresh render.
                    viewModel.invalidateGradient()
                }
            }
            gradientToggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
                if (isChecked) {
                    // Linear shows only the orientation buttons, radial shows only the radius
                    // slider, and sweep shows neither.
                    when (checkedId) {
                        R.id.linear -> {
                            viewModel.changeGradientType(GradientDrawable.LINEAR_GRADIENT)
                            orientationGroup.visibility = View.VISIBLE
                            radiusGroup.visibility = View.GONE
                        }
                        R.id.radial -> {
                            viewModel.changeGradientType(GradientDrawable.RADIAL_GRADIENT)
                            orientationGroup.visibility = View.GONE
                            radiusGroup.visibility = View.VISIBLE
                        }
                        R.id.sweep -> {
                            viewModel.changeGradientType(GradientDrawable.SWEEP_GRADIENT)
                            orientationGroup.visibility = View.GONE
                            radiusGroup.visibility = View.GONE
                        }
                    }
                }
            }

            // The interstitial is loaded only for a new gradient and only when the device is
            // online.
            if (viewModel.gradientLiveData.value == null) runIfOnline {
                interstitialAd = MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", requireActivity()).apply {
                    setListener(MaxInterstitialListener(this@GradientMakerFragment, this))
                    loadAd()
                }
            }
        }

        // First-time walkthrough of the editor controls
        if (viewModel.gradientLiveData.value == null && !getPreferences()
                .getBoolean(
                    "key_gradient_tour",
                    false
                )
        ) {
            // The tour runs only for a new gradient while the key_gradient_tour preference is
            // false or absent.
            val sequence = TapTargetSequence(requireActivity())
            val targets = arrayOf<TapTarget>(
                TapTarget.forView(
                    binding.linear,
                    getString(R.string.gradient_types),
                    getString(R.string.make_different_gradients),
                ).apply {
                    // With cancelable(false), tapping outside a target does not end the tour
                    // early.
                    cancelable(false)
                    outerCircleColor(R.color.ripple)
                    tintTarget(false)
                },
                TapTarget.forView(
                    binding.colorOne,
                    getString(R.string.gradient_colors),
                    getString(R.string.gradient_colors_desc),
                ).apply {
                    cancelable(false)
                    outerCircleColor(R.color.ripple)
                    tintTarget(false)
                },
                TapTarget.forView(
                    binding.top,
                    getString(R.string.gradient_angles),
                    getString(R.string.gradient_angles_desc),
                ).apply {
                    cancelable(false)
                    outerCircleColor(R.color.ripple)
                    tintTarget(false)
                },
                TapTarget.forView(
                    binding.randomColors,
                    getString(R.string.random_colors),
                    getString(R.string.random_colors_desc),
                ).apply {
                    cancelable(false)
                    outerCircleColor(R.color.ripple)
                    tintTarget(false)
                },
                TapTarget.forView(
                    binding.done,
                    getString(R.string.set_wallpaper_download),
                ).apply {
                    cancelable(false)
                    outerCircleColor(R.color.ripple)
                    tintTarget(false)
                },
                TapTarget.forView(
                    binding.add,
                    getString(R.string.add_to_profile),
                ).apply {
                    cancelable(false)
                    outerCircleColor(R.color.ripple)
                    tintTarget(false)
                },
            )
            // Targets are shown in array order: gradient type, colours, angles, random colours,
            // done, then add to profile.
            sequence.targets(*targets)
            sequence.listener(GradientTourCallback(this@GradientMakerFragment))
            sequence.start()
        }

        viewModel.gradientLiveData.observe(viewLifecycleOwner) {
            // A null value leaves the editing controls as they are; only a saved gradient changes
            // the layout.
            showGradientControls(it)
        }

        viewModel.colorsState.observe(viewLifecycleOwner) { colors ->
            binding.run {
                listOf(colorOne, colorTwo, colorThree, colorFour, colorFive).forEachIndexed { index, button ->
                    button.imageTintList = colors.getOrNull(index)?.takeIf { it != -2 }?.let { ColorStateList.valueOf(it) }
                }
            }
        }

        // launchWhenStarted suspends collection while the view is below STARTED, so events are
        // handled only while the screen is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect {
                when (it) {
                    is GradientMakerViewModel.UiEvent.ShowGradient -> {
                        // Each render from the view model replaces the whole preview image.
                        binding.imageView.setImageBitmap(it.bitmap)
                    }
                    is GradientMakerViewModel.UiEvent.ShowColorPickerDialog -> {
                        // The first two colours are required, so only the others can be cleared
                        if (viewModel.selectedColor.value == SelectedColor.ONE ||
                            viewModel.selectedColor.value == SelectedColor.TWO
                        ) RgbColorDialogFragment.newInstance(
                            it.rgb,
                            { rgb ->
                                viewModel.onColorPicked(rgb)
                            },
                            null
                        ).show(
                            childFragmentManager,
                            RgbColorDialogFragment.TAG
                        )
                        else RgbColorDialogFragment.newInstance(
                            it.rgb,
                            { rgb ->
                                viewModel.onColorPicked(rgb)
                            },
                            {
                                // Only slots three to five get this clear callback, which the
                                // dialog receives as its third argument.
                                viewModel.onClearColorClicked()
                            }
                        ).show(
                            childFragmentManager,
                            RgbColorDialogFragment.TAG
                        )
                    }
                    is GradientMakerViewModel.UiEvent.Dismiss -> {
                        // When no interstitial is loaded or ready, a Dismiss event does nothing
                        // here.
                        if (interstitialAd?.isReady == true) {
                            requireContext().showAdProgressDialog().apply {
                                // The ad is shown only after the progress dialog closes, and the
                                // listener is reattached to this fragment just before showAd.
                                setOnDismissListener {
                                    interstitialAd?.run {
                                        setListener(MaxInterstitialListener(this@GradientMakerFragment, this))
                                        showAd()
                                    }
                                }
                            }
                        }
                    }
                    is GradientMakerViewModel.UiEvent.ShowError -> {
                        showSnackBar(it.message)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.addingState.collect {
                // While true, the blocking progress dialog stays up; false dismisses it.
                if (it) progressDialog.show()
                else progressDialog.dismiss()
            }
        }
    }

    /**
     * Switches the screen to viewing mode for a saved gradient: add, random colours and the
     * editing card are hidden, and a banner is added when online; a null gradient changes nothing.
     */
    fun showGradientControls(gradient: GradientWallpaper.Gradient?) {
        if (gradient != null) {
            binding.run {
                add.hide()
                randomColors.hide()
                gradientCard.hide()

                runIfOnline {
                    binding.maxBannerAd.run {
                        val adView = MaxAdView("YOUR_BANNER_AD_UNIT_ID", requireActivity()).apply {
                            setListener(MaxBannerListener(this@run))
                            loadAd()
                        }

                        // Each call with a non-null gradient while online adds a new MaxAdView to
                        // maxBannerAd.
                        addView(adView)
                        // The bottom margin keeps the banner above the navigation bar.
                        setVerticalMargins(bottom = getNavigationBarHeight())
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy is not held after the view is destroyed; later reads of
        // binding throw.
        _binding = null
        // A dialog left by an add in progress goes with the view.
        progressDialog.dismiss()
        // The interstitial is tied to the view's lifetime and is released together with it.
        interstitialAd?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the system UI is hidden again after the user returns from
        // another screen.
        requireActivity().setSystemUiVisible(false)
    }

    /**
     * Names the five colour slots, in the same order as the colorOne to colorFive swatches and the
     * colorsState list.
     */
    enum class SelectedColor {
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE,
    }
}
