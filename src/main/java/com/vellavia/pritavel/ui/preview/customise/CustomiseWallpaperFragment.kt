/*
 * Full-screen editor. onViewCreated binds the layout, attaches listener objects that call into the
 * view model and the static helpers here, and loads the wallpaper's full image with Coil as a
 * software bitmap. The view model holds the filter settings and the matrix. render scales a copy
 * of originalBitmap, blurs it and hands it to applyColorFilters, and filteredBitmapFlow brings the
 * results back to the preview. The main slider renders a copy of at most 480 pixels on each user
 * change, and full renders go through resetPreview.
 */
package com.vellavia.pritavel.ui.preview.customise

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.fitToScreen
import app.ext.hide
import app.ext.show
import app.preview.blurred
import coil.imageLoader
import coil.request.ImageRequest
import com.vellavia.pritavel.R
import com.vellavia.pritavel.databinding.FragmentCustomiseWallpaperBinding
import com.vellavia.pritavel.ui.dialog.SetWallpaperDialogFragment
import app.ext.getScreenSize
import customise.BaseHiltFragment
import customise.BitmapLoadListener
import customise.ControlsTouchListener
import customise.RedChannelListener
import customise.RedSliderTouchListener
import customise.MainSliderTouchListener
import customise.GreenChannelListener
import customise.GreenSliderTouchListener
import customise.BlueChannelListener
import customise.BlueSliderTouchListener
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import com.google.android.material.slider.Slider
import com.vellavia.pritavel.ui.gradient.DoneOrResetClickListener
import ui.dialog.GreenOrMainSliderListener
import ui.gallery.ClickDispatcher

/**
 * Full-screen dialog that customises the wallpaper in the "wallpaper" argument: filters (blur,
 * brightness, contrast, hue, saturation, RGB), flips and reset; done hands the result to the
 * set-wallpaper sheet.
 */
class CustomiseWallpaperFragment : BaseHiltFragment(R.layout.fragment_customise_wallpaper) {

    companion object {
        /** A filter with a single value was picked: its slider shows instead of the RGB ones. */
        @JvmStatic
        fun onAdjustmentSelected(fragment: CustomiseWallpaperFragment) = fragment.binding?.run {
            rgbGroup.hide()
            mainSlider.show()
        }

        /** The main slider moved: the selected filter takes its value; a drag shows a quick preview. */
        @JvmStatic
        fun onSliderValueChanged(fragment: CustomiseWallpaperFragment, slider: Slider, value: Float, fromUser: Boolean) {
            // Programmatic changes, such as the value set from filterMetadataFlow, are ignored so
            // they do not re-enter the view model.
            if (!fromUser) return
            fragment.viewModel.onMainSliderValueChanged(value.roundToInt())
            fragment.updateScaledPreview()
        }

        /** Renders the original at full size with every setting, the blur included. */
        @JvmStatic
        fun resetPreview(fragment: CustomiseWallpaperFragment) = fragment.render(Int.MAX_VALUE)

        /** Done: the sheet sets the customised image (cropped to the screen) as wallpaper. */
        @JvmStatic
        fun openSetWallpaperDialog(dialog: SetWallpaperDialogFragment, fragment: CustomiseWallpaperFragment) = with(fragment) {
            // Falls back to the original when no filtered bitmap exists yet, then fits the result
            // to the screen size.
            SetWallpaperDialogFragment.bitmap = (viewModel.filteredBitmapFlow.value ?: originalBitmap).fitToScreen(requireContext().getScreenSize())
            // Both actions are cleared so that ones left by another screen, such as the gradient
            // maker's download action, are not reused.
            SetWallpaperDialogFragment.downloadAction = null
            SetWallpaperDialogFragment.customiseAction = null
            dialog.show(childFragmentManager, "SetWallpaperDialogFragment")
        }
    }

    val viewModel by viewModels<CustomiseWallpaperViewModel>()
    /**
     * Set in onViewCreated and cleared in onDestroyView; the static helpers use it through a safe
     * call.
     */
    @JvmField var binding: FragmentCustomiseWallpaperBinding? = null
    /**
     * render checks isInitialized and returns early until this is set.
     */
    lateinit var originalBitmap: Bitmap

    override fun getTheme() = R.style.DialogFragmentTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCustomiseWallpaperBinding.bind(view)
        this.binding = binding
        val fragment = this
        with(binding) {
            close.setOnClickListener(CloseOrSaturationClickListener(fragment, 0))
            saturation.setOnClickListener(CloseOrSaturationClickListener(fragment, 1))
            blur.setOnClickListener(BlurContrastFlipClickListener(fragment, 0))
            contrast.setOnClickListener(BlurContrastFlipClickListener(fragment, 1))
            flipVertical.setOnClickListener(BlurContrastFlipClickListener(fragment, 2))
            hue.setOnClickListener(HueFlipClickListener(fragment, 0))
            flipHorizontal.setOnClickListener(HueFlipClickListener(fragment, 1))
            brightness.setOnClickListener(BrightnessOrRgbClickListener(fragment, 0))
            rgb.setOnClickListener(BrightnessOrRgbClickListener(fragment, 1))
            // Fragment first, then binding, with an action other than 0, because
            // DoneOrResetClickListener's reset branch casts them in that order.
            reset.setOnClickListener(DoneOrResetClickListener(fragment, binding, 1))
            // One SetWallpaperDialogFragment instance is made per view creation and handed to the
            // dispatcher.
            done.setOnClickListener(ClickDispatcher(SetWallpaperDialogFragment(), fragment, 2))
            previewImage.setOnTouchListener(ControlsTouchListener(binding))
            mainSlider.addOnChangeListener(GreenOrMainSliderListener(fragment, 2))
            redSlider.addOnChangeListener(RedChannelListener(fragment, binding))
            greenSlider.addOnChangeListener(GreenChannelListener(fragment, binding))
            blueSlider.addOnChangeListener(BlueChannelListener(fragment, binding))
            redSlider.addOnSliderTouchListener(RedSliderTouchListener(fragment))
            greenSlider.addOnSliderTouchListener(GreenSliderTouchListener(fragment))
            blueSlider.addOnSliderTouchListener(BlueSliderTouchListener(fragment))
            mainSlider.addOnSliderTouchListener(MainSliderTouchListener(fragment))
        }

        // The image loads as a software bitmap, since its pixels are scaled and filtered here, and
        // the request is tied to the view lifecycle so it does not outlive the view.
        viewModel.wallpaper.observe(viewLifecycleOwner) { wallpaper ->
            val request = ImageRequest.Builder(requireContext())
                .data(wallpaper.fullImageUrl)
                .allowHardware(false)
                .lifecycle(viewLifecycleOwner)
                .target(BitmapLoadListener(this))
                .build()
            requireContext().imageLoader.enqueue(request)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Null values are skipped, so the preview keeps its last image.
            viewModel.filteredBitmapFlow.collect { bitmap -> bitmap?.let { binding.previewImage.setImageBitmap(it) } }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.filterMetadataFlow.collect { metadata ->
                binding.title.text = metadata.title
                // RGB swaps to the three channel sliders. Other filters only update the main
                // slider, whose visibility onAdjustmentSelected handles.
                if (metadata.filter == CustomiseWallpaperViewModel.Filter.RGB) {
                    binding.mainSlider.hide()
                    binding.rgbGroup.show()
                } else {
                    binding.mainSlider.valueTo = metadata.maxValue.toFloat()
                    binding.mainSlider.value = metadata.progress.toFloat()
                }
            }
        }
    }

    /** While a slider is dragged: the same render on a copy at most 480 pixels long. */
    fun updateScaledPreview() = render(480)

    /**
     * Blur (radius up to a twentieth of the width at 100), then the view model's colour filters
     * and flips, on a fresh copy of the original scaled down to maxSide if it is longer.
     */
    private fun render(maxSide: Int) {
        if (!::originalBitmap.isInitialized) return
        // Example: a 3000×2000 original with maxSide 480 gives scale 0.16 and a 480×320 copy; a
        // 400×300 original keeps scale 1 and is used as it is.
        val scale = min(1f, maxSide.toFloat() / max(originalBitmap.width, originalBitmap.height))
        val source = if (scale >= 1f) originalBitmap else Bitmap.createScaledBitmap(
            originalBitmap, max(1, (originalBitmap.width * scale).toInt()), max(1, (originalBitmap.height * scale).toInt()), true)
        // The radius follows the copy's width, so the preview and the full render match in
        // proportion: blurProgress 100 gives 54 on a 1080-wide original and 24 on its 480-wide
        // copy.
        viewModel.applyColorFilters(source.blurred(viewModel.blurProgress.value * source.width / 2000))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
