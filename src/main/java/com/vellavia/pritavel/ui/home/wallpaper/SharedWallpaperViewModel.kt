/*
 * Exposes the repository's paged wallpaper streams as LiveData cached in viewModelScope, so paging
 * data survives configuration changes and is shared by observers of this view model. Clicks become
 * one-shot navigation events: onWallpaperClicked sends them into a channel, and the fragment reads
 * them through navigationEvents.
 */
package com.vellavia.pritavel.ui.home.wallpaper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.data.repo.WallpaperRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SharedWallpaperViewModel(private val repository: WallpaperRepository): ViewModel() {

    sealed class NavigationEvent {
        data class NavigateToDetailsScreen(val wallpaper: Wallpaper): NavigationEvent()
    }

    val loading = MutableStateFlow(true)
    val featuredWallpapers = repository.getFeaturedWallpapers().asLiveData().cachedIn(viewModelScope)
    val newestWallpapers = repository.getLatestWallpapers().asLiveData().cachedIn(viewModelScope)
    /**
     * A default channel has no buffer, so each send waits for a collector, and each event is
     * received by only one collector.
     */
    private val navigationChannel = Channel<NavigationEvent>()
    val navigationEvents = navigationChannel.receiveAsFlow()
    val randomWallpapers = repository.getRandomWallpapers().asLiveData().cachedIn(viewModelScope)

    /**
     * Filter 0 sorts by "views" and any other index by "downloads". Each call builds a new cached
     * stream.
     */
    fun loadWallpapers(filterIndex: Int) = repository.getPopularWallpapers(if (filterIndex == 0) "views" else "downloads").asLiveData().cachedIn(viewModelScope)

    /**
     * Sending inside a launched coroutine keeps the caller from blocking while no collector is
     * active.
     */
    fun onWallpaperClicked(wallpaper: Wallpaper) = viewModelScope.launch { navigationChannel.send(NavigationEvent.NavigateToDetailsScreen(wallpaper)) }
}
