/*
 * Exposes one model's wallpapers as paged LiveData and turns wallpaper clicks into one-off
 * navigation events that the screen collects from eventFlow.
 */
package com.vellavia.pritavel.ui.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.data.repo.WallpaperRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ModelWallpaperViewModel(
    repository: WallpaperRepository,
    stateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Requires a "model" entry in the saved state; the !! throws NullPointerException when it is
     * absent.
     */
    private val model: Model = stateHandle["model"]!!
    val modelState = MutableStateFlow(model).asStateFlow()
    /**
     * A rendezvous channel: send suspends until a collector takes the event, and each event
     * reaches only one collector.
     */
    private val events = Channel<UiEvent>()
    val eventFlow = events.receiveAsFlow()

    val wallpapers = repository.getModelWallpapers(model.id)
        .asLiveData()
        .cachedIn(viewModelScope)

    sealed class UiEvent {
        data class NavigateToPreviewScreen(val wallpaper: Wallpaper) : UiEvent()
    }

    fun onWallpaperClicked(wallpaper: Wallpaper) {
        viewModelScope.launch {
            events.send(UiEvent.NavigateToPreviewScreen(wallpaper))
        }
    }
}
