/*
 * Keeps the search text in a state flow and turns wallpaper clicks into one-off navigation events.
 * A click launches a coroutine that sends a NavigateToDetailsScreen event into a private channel,
 * and the screen receives it through eventFlow.
 */
package com.vellavia.pritavel.ui.search

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.data.repo.WallpaperRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SearchWallpaperViewModel @ViewModelInject constructor(
    val repository: WallpaperRepository
) : ViewModel() {

    sealed class SearchEvent {
        data class NavigateToDetailsScreen(val wallpaper: Wallpaper) : SearchEvent()
    }

    val searchQuery = MutableStateFlow("")

    /**
     * The default channel capacity is rendezvous, so send suspends until a collector of eventFlow
     * takes the event. receiveAsFlow gives each event to only one collector.
     */
    private val events = Channel<SearchEvent>()
    val eventFlow = events.receiveAsFlow()

    fun onWallpaperClicked(wallpaper: Wallpaper) {
        viewModelScope.launch {
            events.send(SearchEvent.NavigateToDetailsScreen(wallpaper))
        }
    }
}
