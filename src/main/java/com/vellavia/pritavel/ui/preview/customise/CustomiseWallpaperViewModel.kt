/*
 * Holds the wallpaper-editing state and turns it into a filtered bitmap. Each adjustment lives in
 * its own state flow. applyColorFilters combines saturation, hue, contrast, brightness and
 * per-channel RGB scaling into one ColorMatrix, draws it over the given bitmap, and publishes a
 * copy transformed by bitmapMatrix through filteredBitmap. The on…Clicked handlers record
 * selectedFilter and emit FilterMetadata (slider maximum, current progress, title) for the chosen
 * adjustment. onMainSliderValueChanged writes a slider value into whichever filter is selected and
 * re-emits that metadata; blurProgress is stored and reported but not read by applyColorFilters.
 */
package com.vellavia.pritavel.ui.preview.customise

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.vellavia.pritavel.App
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.Wallpaper

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class CustomiseWallpaperViewModel(state: SavedStateHandle) : ViewModel() {

    /**
     * The saved state must contain "wallpaper"; the `!!` throws while the ViewModel is being built
     * if it does not.
     */
    val wallpaper = MutableLiveData(state.get<Wallpaper>("wallpaper")!!)

    /**
     * Stays null until the first applyColorFilters call.
     */
    @JvmField val filteredBitmap = MutableStateFlow<Bitmap?>(null)
    val filteredBitmapFlow = filteredBitmap.asStateFlow()

    /**
     * applyColorFilters passes this matrix to Bitmap.createBitmap, so any transform a caller sets
     * on it is baked into the published copy.
     */
    @JvmField val bitmapMatrix = Matrix()
    @JvmField var isFlippedHorizontally = false

    @JvmField val blurProgress = MutableStateFlow(0)
    /**
     * The defaults are neutral: brightness 150 maps to an offset of 0, contrast 0 to a scale of 1,
     * and saturation 256 to a factor of 1.
     */
    @JvmField val brightnessProgress = MutableStateFlow(150)
    @JvmField val contrastProgress = MutableStateFlow(0)
    @JvmField val hueProgress = MutableStateFlow(0)
    @JvmField val saturationProgress = MutableStateFlow(256)
    /**
     * A channel value of 255 gives a factor of 1, so the default RGB leaves colours unchanged.
     */
    @JvmField val rgbValues = MutableStateFlow(RGB())

    enum class Filter {
        BLUR,
        BRIGHTNESS,
        CONTRAST,
        HUE,
        SATURATION,
        RGB
    }

    /**
     * Decides which progress flow onMainSliderValueChanged writes into.
     */
    @JvmField var selectedFilter = Filter.BLUR
    @JvmField var isFlippedVertically = false
    /**
     * With replay = 1, a collector that subscribes late still receives the most recent metadata
     * straight away.
     */
    private val filterMetadataEvents = MutableSharedFlow<FilterMetadata>(
        replay = 1,
    )
    val filterMetadataFlow = filterMetadataEvents.asSharedFlow()

    /**
     * Each postConcat applies its matrix after the ones before it, giving the order saturation,
     * hue, contrast, brightness, RGB. The bitmap must be mutable, because Canvas(bitmap) throws
     * for an immutable one.
     */
    fun applyColorFilters(bitmap: Bitmap) {

        val cm = ColorMatrix()
        // Progress 256 gives 1.0 (unchanged), 512 gives 2.0, and 0 gives greyscale.
        val saturation: Float = saturationProgress.value / 256f
        cm.setSaturation(saturation)

        // Hue rotation around the luminance axis, clamped to [-180, 180]
        val hueValue = max(-180f, hueProgress.value.toFloat())
        val clampedHue = min(180f, hueValue)
        // Progress 45 gives 45 / 90 × π = π/2 radians.
        var hue = (clampedHue / 90f) * PI.toFloat()
        val cosVal = cos(hue)
        val sinVal = sin(hue)

        // Luminance weights for the rotation. At hue 0, cos = 1 and sin = 0, so m00 = 0.213 +
        // 0.787 = 1 and m01 = 0.715 − 0.715 = 0, which makes the matrix the identity.
        val lumR = 0.213f
        val lumG = 0.715f
        val lumB = 0.072f
        val m00 = (lumR + cosVal * (1f - lumR) + sinVal * -lumR)
        val m01 = (lumG + cosVal * -lumG + sinVal * -lumG)
        val m02 = (lumB + cosVal * -lumB + sinVal * (1 - lumB))
        // hue is reset to 0 and reused as the zero for every remaining off-diagonal entry.
        hue = 0f
        val m03 = (hue)
        val m04 = (hue)
        val m10 = (lumR + cosVal * -lumR + sinVal * 0.143f)
        val m11 = (lumG + cosVal * (1f - lumG) + sinVal * 0.140f)
        val m12 = (lumB + cosVal * -lumB + sinVal * -0.283f)
        val m13 = (hue)
        val m14 = (hue)
        val m20 = (lumR + cosVal * -lumR + sinVal * -(1 - lumR))
        val m21 = (lumG + cosVal * -lumG + sinVal * lumG)
        val m22 = (lumB + cosVal * (1 - lumB) + sinVal * lumB)
        val m23 = (hue)
        val m24 = (hue)
        val m30 = (hue)
        val m31 = (hue)
        val m32 = (hue)
        val m33 = (1.0f)
        val m34 = (hue)
        val m40 = (hue)
        val m41 = (hue)
        val m42 = (hue)
        val m43 = (hue)
        val m44 = (1.0f)

        val hueMatrix = floatArrayOf(
            m00, m01, m02, m03, m04,
            m10, m11, m12, m13, m14,
            m20, m21, m22, m23, m24,
            m30, m31, m32, m33, m34,
            m40, m41, m42, m43, m44
        )

        cm.postConcat(ColorMatrix(hueMatrix))

        // Progress 0 gives a scale of 1 and no translate. At the maximum of 90 the scale is 10 and
        // the translate is −(90 / 1.8) × 5 = −250. The fourth row also multiplies alpha by this
        // scale.
        val contrast = (contrastProgress.value + 10f) / 10f
        val contrastTranslate =
            if (contrastProgress.value == 0) 0f else -(contrastProgress.value / 1.8f) * 5f

        val m00c = (contrastProgress.value + 10f) / 10f
        val m11c = (contrastProgress.value + 10f) / 10f
        val m22c = (contrastProgress.value + 10f) / 10f

        val contrastMatrix = floatArrayOf(
            m00c, 0f, 0f, 0f, contrastTranslate,
            0f, m11c, 0f, 0f, contrastTranslate,
            0f, 0f, m22c, 0f, contrastTranslate,
            0f, 0f, 0f, contrast, 0f
        )
        cm.postConcat(ColorMatrix(contrastMatrix))


        // Progress 150 gives an offset of 0, 300 gives +150, and 0 gives −150, added to each
        // colour channel.
        val brightness = brightnessProgress.value - 150f
        val brightnessMatrix = floatArrayOf(
            1f, 0f, 0f, 0f, brightness,
            0f, 1f, 0f, 0f, brightness,
            0f, 0f, 1f, 0f, brightness,
            0f, 0f, 0f, 1f, 0f
        )

        cm.postConcat(ColorMatrix(brightnessMatrix))

        // Scale each colour channel by the chosen RGB value
        val rgbMatrix = floatArrayOf(
            rgbValues.value.red / 255f,
            0f,
            0f,
            0f,
            0f,
            0f,
            rgbValues.value.green / 255f,
            0f,
            0f,
            0f,
            0f,
            0f,
            rgbValues.value.blue / 255f,
            0f,
            0f,
            0f,
            0f,
            0f,
            1f,
            0f
        )
        cm.postConcat(ColorMatrix(rgbMatrix))


        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(cm)

        // Drawing the bitmap onto its own canvas writes the filtered pixels back into it.
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        // The last argument, true, enables filtering when bitmapMatrix scales or rotates the
        // image.
        filteredBitmap.value =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, bitmapMatrix, true)
    }

    /**
     * Changes the fields of the current RGB object rather than replacing it. The new channels take
     * effect on the next applyColorFilters call.
     */
    fun onValuesChanged(red: Float, green: Float, blue: Float) {
        rgbValues.value.apply {
            this.red = red
            this.green = green
            this.blue = blue
        }
    }

    /**
     * Selecting blur at start-up gives filterMetadataFlow an initial value.
     */
    init {
        onBlurClicked()
    }

    data class RGB(@JvmField var red: Float = 255f, @JvmField var green: Float = 255f, @JvmField var blue: Float = 255f)

    /**
     * Each selection handler emits its own maximum: blur 100, brightness 300, contrast 90, hue
     * 180, saturation 512.
     */
    fun onBlurClicked() =
        viewModelScope.launch {
            selectedFilter = Filter.BLUR
            filterMetadataEvents.emit(
                FilterMetadata(
                    Filter.BLUR,
                    100,
                    blurProgress.value,
                    App.context.getString(R.string.blur)
                )
            )
        }

    fun onBrightnessClicked() = viewModelScope.launch {
        selectedFilter = Filter.BRIGHTNESS
        filterMetadataEvents.emit(
            FilterMetadata(
                Filter.BRIGHTNESS,
                300,
                brightnessProgress.value,
                App.context.getString(R.string.brightness)
            )
        )
    }

    fun onContrastClicked() = viewModelScope.launch {
        selectedFilter = Filter.CONTRAST
        filterMetadataEvents.emit(
            FilterMetadata(
                Filter.CONTRAST,
                90,
                contrastProgress.value,
                App.context.getString(R.string.contrast)
            )
        )
    }

    fun onHueClicked() = viewModelScope.launch {
        selectedFilter = Filter.HUE
        filterMetadataEvents.emit(
            FilterMetadata(
                Filter.HUE,
                180,
                hueProgress.value,
                App.context.getString(R.string.hue)
            )
        )
    }

    fun onSaturationClicked() = viewModelScope.launch {
        selectedFilter = Filter.SATURATION
        filterMetadataEvents.emit(
            FilterMetadata(
                Filter.SATURATION,
                512,
                saturationProgress.value,
                App.context.getString(R.string.Saturation)
            )
        )
    }

    /**
     * RGB has no single slider, so −1 is sent as both the maximum and the progress.
     */
    fun onRGBClicked() = viewModelScope.launch {
        selectedFilter = Filter.RGB
        filterMetadataEvents.emit(
            FilterMetadata(
                Filter.RGB,
                -1,
                -1,
                App.context.getString(R.string.rgb)
            )
        )
    }

    /**
     * After storing the value, the matching handler is called again so the emitted metadata
     * carries the new progress. RGB is ignored here because its channels arrive through
     * onValuesChanged.
     */
    fun onMainSliderValueChanged(value: Int) =
        viewModelScope.launch {
            when (selectedFilter) {
                Filter.BLUR -> {
                    blurProgress.value = value
                    onBlurClicked()
                }
                Filter.BRIGHTNESS -> {
                    brightnessProgress.value = value
                    viewModelScope.launch { onBrightnessClicked() }
                }
                Filter.CONTRAST -> {
                    contrastProgress.value = value
                    viewModelScope.launch { onContrastClicked() }
                }
                Filter.HUE -> {
                    hueProgress.value = value
                    viewModelScope.launch { onHueClicked() }
                }
                Filter.SATURATION -> {
                    saturationProgress.value = value
                    viewModelScope.launch { onSaturationClicked() }
                }
                Filter.RGB -> {
                }
            }
        }

    /**
     * One emission per filter selection or slider change; maxValue and progress are −1 for RGB.
     */
    data class FilterMetadata(
        val filter: Filter,
        val maxValue: Int,
        val progress: Int,
        val title: String
    )
}
