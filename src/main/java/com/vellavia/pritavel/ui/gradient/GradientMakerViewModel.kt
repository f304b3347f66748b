/*
 * Builds a gradient wallpaper from up to five color slots, held in a fixed array where -2 marks an
 * empty slot, together with an orientation, a gradient type and a radius. The editing actions
 * (picking, clearing or randomizing colors, changing type or orientation) update that state,
 * republish the array through colorsLiveData where colors change, and call invalidateGradient.
 * invalidateGradient renders a screen-sized bitmap and sends it as a ShowGradient event. Errors,
 * the picker dialog and dismissal reach the UI only through the event channel. A gradient passed
 * in through SavedStateHandle seeds the state; addToProfile serializes the current state back into
 * the same shape.
 */
package com.vellavia.pritavel.ui.gradient

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ext.getScreenSize
import app.ext.getUserId
import app.ext.isAdFree
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellavia.pritavel.App
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.GradientWallpaper
import com.vellavia.pritavel.data.repo.UserRepository
import com.vellavia.pritavel.data.repo.WallpaperRepository
import com.vellavia.pritavel.ui.gradient.GradientMakerFragment.SelectedColor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class GradientMakerViewModel(
    state: SavedStateHandle,
    repository: WallpaperRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Null when no gradient was passed in, which selects the init branch that starts from default
     * colors.
     */
    private val gradient = state.get<GradientWallpaper.Gradient>("gradient")

    val gradientLiveData = MutableLiveData(gradient)

    private val gradientDrawable = GradientDrawable()

    private var orientation: GradientDrawable.Orientation =
        GradientDrawable.Orientation.TOP_BOTTOM

    /**
     * Sets the bitmap size in invalidateGradient; it is a var, so a new size only shows up after
     * the next redraw.
     */
    var screenSize: Point = App.instance.getScreenSize()

    // -2 marks an unused color slot
    private val colors = Array(5) { -2 }
    private val colorsLiveData = MutableLiveData<Array<Int>>()
    /**
     * The same object as colorsLiveData. Every publish assigns the same colors array instance, so
     * observers receive an array that is later changed in place.
     */
    val colorsState: MutableLiveData<Array<Int>> = colorsLiveData

    /**
     * These holders mirror the five slots, so the picker dialog opens with a slot's last values
     * and randomize() can change them in place.
     */
    private val firstRgb = RGB()
    private val secondRgb = RGB()
    private val thirdRgb = RGB()
    private val fourthRgb = RGB()
    private val fifthRgb = RGB()

    val addingState = MutableStateFlow(false)

    private val gradientRadius = MutableStateFlow(0f)
    val radius = gradientRadius
    private var gradientType: Int = GradientDrawable.LINEAR_GRADIENT

    val selectedColor = MutableStateFlow(SelectedColor.ONE)
    /**
     * Each event goes to a single collector of eventFlow. With the default capacity, send suspends
     * until the UI collects it.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    // counts random clicks of users without ad-free access
    private var randomClickCount = 0

    init {
        if (gradient != null) {
            // restore the passed gradient
            val gradientColors: Array<Int> =
                Gson().fromJson(gradient.colors, ColorsTypeToken().type)
            // Copies the restored colors into the fixed five slots, keeping any -2 markers saved
            // by addToProfile.
            gradientColors.copyInto(colors, 0, 0, 5)
            colorsState.value = colors

            // The angle must be an Orientation enum name, as written by addToProfile.
            orientation = GradientDrawable.Orientation.valueOf(gradient.angle)
            gradientType = gradient.type

            // The radius is stored as an Int, so a fractional radius is lost on the round trip;
            // for example 12.7f is saved as 12.
            gradientRadius.value = gradient.radius.toFloat()

            invalidateGradient()
        } else {
            // Only two slots are filled and the rest stay -2, so a new gradient starts with two
            // colors.
            colors[0] = firstRgb.toRgb()
            colors[1] = secondRgb.toRgb()
            colorsState.value = colors
            invalidateGradient()
        }
    }

    /**
     * Returns the position just after the last set slot, not the number of set slots. For [a, b,
     * c, -2, -2] the loop stops at index 2 and returns 3. For [a, -2, c, -2, -2] it also returns
     * 3, and if all slots are -2 it returns 0.
     */
    fun countSetColors(): Int {
        if (colors.none { it == -2 })
            return colors.size
        var counter = colors.size - 1
        while (counter >= 0 && colors[counter] == -2) {
            counter--
        }
        return counter + 1
    }

    /**
     * Empty slots are filtered out before drawing. The radius is applied only for radial
     * gradients, and each call allocates a new bitmap.
     */
    fun invalidateGradient() = viewModelScope.launch {
        gradientDrawable.clearColorFilter()
        gradientDrawable.setColors(colors.filter { it != -2 }.toIntArray())
        gradientDrawable.orientation = orientation
        gradientDrawable.gradientType = gradientType
        if (gradientType == GradientDrawable.RADIAL_GRADIENT) {
            gradientDrawable.gradientRadius = gradientRadius.value
        }

        val bitmap = Bitmap.createBitmap(
            screenSize.x,
            screenSize.y,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        gradientDrawable.setBounds(0, 0, canvas.width, canvas.height)
        gradientDrawable.draw(canvas)
        eventChannel.send(UiEvent.ShowGradient(bitmap))
    }

    fun launchColorPicker(selectedColor: SelectedColor) =
        viewModelScope.launch {
            // A slot can only be picked once the slot before it is set
            if (selectedColor.ordinal > 0 && colors[selectedColor.ordinal - 1] == -2) {
                eventChannel.send(UiEvent.ShowError(App.appHelper.getResourceString(R.string.select_previous_color_msg)))
                return@launch
            }
            // Records the slot so that onColorPicked knows which slot to write to.
            this@GradientMakerViewModel.selectedColor.value = selectedColor
            val selectedRgb = when (selectedColor) {
                SelectedColor.ONE -> firstRgb
                SelectedColor.TWO -> secondRgb
                SelectedColor.THREE -> thirdRgb
                SelectedColor.FOUR -> fourthRgb
                SelectedColor.FIVE -> fifthRgb
            }
            eventChannel.send(UiEvent.ShowColorPickerDialog(selectedRgb))
        }

    /**
     * The when writes the picked color into the selected slot and yields that slot's RGB holder.
     * apply then copies the components into the holder, so the next picker for this slot opens at
     * this color.
     */
    fun onColorPicked(rgb: RGB) = viewModelScope.launch {
        when (selectedColor.value) {
            SelectedColor.ONE -> {
                colors[0] = rgb.toRgb()
                firstRgb
            }
            SelectedColor.TWO -> {
                colors[1] = rgb.toRgb()
                secondRgb
            }
            SelectedColor.THREE -> {
                colors[2] = rgb.toRgb()
                thirdRgb
            }
            SelectedColor.FOUR -> {
                colors[3] = rgb.toRgb()
                fourthRgb
            }
            SelectedColor.FIVE -> {
                colors[4] = rgb.toRgb()
                fifthRgb
            }
        }.apply {
            red = rgb.red
            green = rgb.green
            blue = rgb.blue
        }
        // Reassigning the same array reference is what notifies observers of the in-place change.
        colorsLiveData.value = colors
        invalidateGradient()
    }

    fun changeGradientType(gradientType: Int) {
        this.gradientType = gradientType
        invalidateGradient()
    }

    /** 0 to 7 run clockwise from top, in the order of GradientDrawable.Orientation. */
    fun angleChanged(index: Int) = setOrientation(GradientDrawable.Orientation.values()[index])

    fun setOrientation(orientation: GradientDrawable.Orientation) {
        this.orientation = orientation
        invalidateGradient()
    }

    /**
     * addingState stays true while the repository call runs, so the UI can show progress.
     */
    fun addToProfile() = viewModelScope.launch {
        addingState.value = true
        val userId = getUserId(App.instance)
        // Serializes all five slots including the -2 markers. orientation.name matches the valueOf
        // lookup in init.
        val gradientColors = Gson().toJson(colors)
        val newGradient = GradientWallpaper.Gradient(
            "",
            gradientColors,
            gradientType,
            orientation.name,
            gradientRadius.value.toInt()
        )
        userRepository.addGradient(userId, newGradient)
        addingState.value = false
    }

    fun onClearColorClicked() = viewModelScope.launch {
        // Only the highest set slot can be cleared: slot three only when four and five are empty,
        // slot four only when five is empty, and slot five always. Slots one and two are never
        // cleared. For example, with [a, b, c, d, -2] and slot THREE selected, colors[3] is set,
        // so the result is false and the error is sent.
        val canHideColor = when {
            selectedColor.value == SelectedColor.THREE && colors[3] == -2 && colors[4] == -2 -> {
                //total 3 colors to set so hide 3rd color
                colors[2] = -2
                true
            }
            selectedColor.value == SelectedColor.FOUR && colors[4] == -2 -> {
                //total 4 colors to set so hide 4th color
                colors[3] = -2
                true
            }
            selectedColor.value == SelectedColor.FIVE -> {
                //total 5 colors to set so hide 5th color
                colors[4] = -2
                true
            }
            else -> false
        }

        if (canHideColor) {
            colorsLiveData.value = colors
            invalidateGradient()
        } else {
            val errorMsg = App.appHelper.getResourceString(R.string.clear_higher_color_msg)
            eventChannel.send(UiEvent.ShowError(errorMsg))
        }
    }

    fun onRandomColorsClicked() = viewModelScope.launch {
        val rgbColors = listOf(firstRgb, secondRgb, thirdRgb, fourthRgb, fifthRgb)
        // Randomizes only the slots up to the last set one and never adds slots; with three colors
        // set, indices 0 to 2 change.
        val colorsToRandomize = countSetColors()
        if (colorsToRandomize in 1..5) {
            for (colorIndex in 0 until colorsToRandomize) {
                rgbColors[colorIndex].randomize()
                colors[colorIndex] = rgbColors[colorIndex].toRgb()
            }
        }
        colorsLiveData.value = colors
        invalidateGradient()

        val isAdFree = App.instance.isAdFree()
        if (!isAdFree) {
            // The count is checked before it is incremented, so for users without ad-free access
            // Dismiss is first sent on the eleventh click and again on every click after that.
            if (randomClickCount >= 10) {
                eventChannel.send(UiEvent.Dismiss)
            }
            randomClickCount++
        }
    }

    /**
     * Gives Gson the Array<Int> target type for the fromJson call in init.
     */
    class ColorsTypeToken : TypeToken<Array<Int>>()

    sealed class UiEvent {
        data class ShowGradient(val bitmap: Bitmap) : UiEvent()
        data class ShowError(val message: String) : UiEvent()
        object Dismiss : UiEvent()
        /**
         * Carries the slot's RGB holder object itself, which onColorPicked later updates.
         */
        data class ShowColorPickerDialog(val rgb: RGB) : UiEvent()
    }
}
