/*
 * Holds the state for one category's wallpaper screen. The category is read from saved state, and
 * its name is used to fetch paged recent and popular wallpapers and the category's models from the
 * repository, each cached in the ViewModel scope. Clicks on wallpapers or models become one-time
 * navigation events, sent through channels and read by the screens as flows.
 */
package com.vellavia.pritavel.ui.categorywallpaper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.vellavia.pritavel.data.model.Category
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.data.repo.WallpaperRepository
import com.vellavia.pritavel.ui.model.Model
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryWallpaperViewModel @Inject constructor(
    state: SavedStateHandle,
    repository: WallpaperRepository
) : ViewModel() {

    /**
     * Throws if the saved state has no "category" entry, so the screen must be opened with that
     * argument.
     */
    private val category = state.get<Category>("category")!!
    val categoryState = MutableLiveData(category)

    /**
     * A rendezvous channel: each send suspends until a collector takes the event, and
     * receiveAsFlow gives each event to one collector only.
     */
    private val wallpaperChannel = Channel<UiEvent>()
    val wallpaperEvents = wallpaperChannel.receiveAsFlow()


    private val modelChannel = Channel<ModelNavigationEvent>()
    val modelEvents = modelChannel.receiveAsFlow()


    /**
     * cachedIn keeps the loaded pages in viewModelScope, so observers that come back after a
     * configuration change get the cached pages instead of a fresh load.
     */
    val recentWallpapers = repository.getCategoryWallpapers(category.name,
        "Recent").asLiveData().cachedIn(viewModelScope)

    val popularWallpapers = repository.getCategoryWallpapers(category.name,
        "Popular").asLiveData().cachedIn(viewModelScope)

    val models = repository.getModelsByCategory(category.name)
        .asLiveData().cachedIn(viewModelScope)

    fun onWallpaperClicked(wallpaper: Wallpaper) = viewModelScope.launch {
        wallpaperChannel.send(UiEvent.NavigateToDetailsScreen(wallpaper))
    }

    fun onModelClicked(model: Model) = viewModelScope.launch {
        modelChannel.send(ModelNavigationEvent.NavigateToModelWallpapersScreen(model))
    }

    sealed class ModelNavigationEvent {
        data class NavigateToModelWallpapersScreen(val model: Model) :
            ModelNavigationEvent()
    }

    sealed class UiEvent {
        data class NavigateToDetailsScreen(val wallpaper: Wallpaper) : UiEvent()
    }
}
