/*
 * Loads one random wallpaper for a fixed category once, when the view model is created, and
 * exposes it to the fragment as read-only LiveData.
 */
package com.vellavia.pritavel.ui.donation

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.constants.BrandNames
import app.constants.TaggedValue
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.data.repo.WallpaperRepository
import kotlinx.coroutines.launch

class DonationViewModel @ViewModelInject constructor(
    private val repository: WallpaperRepository,
) : ViewModel() {

    /**
     * Only this class writes the value; observers see the read-only wallpaper view of it.
     */
    private val mutableWallpaper = MutableLiveData<Wallpaper>()
    val wallpaper : LiveData<Wallpaper> = mutableWallpaper

    init {
        viewModelScope.launch {
            // Takes the fifth entry of BrandNames.brands, so that collection must hold at least
            // five entries.
            val category = BrandNames.brands[4]
            val response = repository.getRandomWallpaperByCategory(category)
            // On Failure, or on Success with a null value, wallpaper never gets a value and
            // observers are never called.
            when (response){
                is TaggedValue.Failure -> {

                }
                is TaggedValue.Success -> {
                    val wallpaper = response.value
                    wallpaper?.let {
                        mutableWallpaper.value = it
                    }
                }
            }
        }
    }
}
