/*
 * Backs a list screen that shows favorites, downloads or gradients, chosen by the saved-state
 * "type" argument, and handles multi-selection and bulk deletion. Selection lives in selectedIds,
 * which the click, select-all and unselect-all handlers change while also flipping each item's
 * selected flag. deleteItems sends those ids to the repository as JSON, or deletes favorites only
 * locally when no account is signed in. One-shot results reach the UI through eventFlow, while
 * deleting and selectionMode are state flows the UI observes.
 */
package com.vellavia.pritavel.ui.userdata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.Gson
import com.vellavia.pritavel.App
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.GradientWallpaper
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.data.repo.UserRepository
import com.vellavia.pritavel.ui.userdata.UserDataFragment.TYPE
import app.favorites.FavoritesDao
import app.ext.getUserId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import response.ErrorInfo
import app.constants.TaggedValue

class UserDataViewModel(
    state: SavedStateHandle,
    private val favoriteDao: FavoritesDao,
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * The "type" argument must be in the saved state, otherwise the non-null assertion throws when
     * the view model is created.
     */
    val type = state.get<TYPE>("type")!!
    val typeLiveData = MutableLiveData(type)
    val selectionMode = MutableStateFlow(false)
    val isGradient = type == TYPE.GRADIENTS

    /**
     * With RENDEZVOUS, each send suspends until a collector receives it, so events are not
     * buffered; with no collector, the sending coroutine waits.
     */
    private val eventChannel = Channel<UiEvent>(Channel.RENDEZVOUS)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Holds favoriteId values for wallpapers and id values for gradients; being a list, it keeps
     * duplicates, and remove drops only the first match.
     */
    private val selectedIds = ArrayList<String>()
    val deleting = MutableStateFlow(false)


    /**
     * cachedIn keeps the loaded pages for the lifetime of viewModelScope; downloads and gradients
     * are queried for the user id read from the app context at construction.
     */
    val favorites = userRepository.getAllFavorites().asLiveData().cachedIn(viewModelScope)
    val downloads = userRepository.getAllDownloads(getUserId(App.appHelper.appContext)).asLiveData().cachedIn(viewModelScope)
    val gradients = userRepository.getAllGradients(getUserId(App.appHelper.appContext)).asLiveData().cachedIn(viewModelScope)


    sealed class UiEvent {
        data class NavigateToDetailsScreen(val wallpaper: Wallpaper) : UiEvent()
        data class ShowError(val msg: String) : UiEvent()
        data class UpdateCounter(val size: Int) : UiEvent()
        data class NotifyDatasetChanged(val size: Int) : UiEvent()
        data class NavigateToGradientScreen(val gradient: GradientWallpaper.Gradient) : UiEvent()
        object DeleteFinishedEvent : UiEvent()
    }

    //region UiActions
    fun deleteItems(snapshot: List<Any>) = viewModelScope.launch {
        // Raised before any work so the UI can show progress; the branches below lower it directly
        // or through deleteFavoritesLocally and sendDeleteEvent.
        deleting.value = true

        // Without a signed-in account favorites are deleted from the local table only.
        if (type == TYPE.FAVORITES && GoogleSignIn.getLastSignedInAccount(App.appHelper.appContext) == null) {
            // The unchecked cast assumes the favorites snapshot holds only Wallpaper items.
            deleteFavoritesLocally(snapshot as List<Wallpaper>)
            return@launch
        }

        // The ids go to the repository as a JSON array string, for example two selected ids a and
        // b become ["a","b"].
        val ids = Gson().toJson(selectedIds)
        val result = when (type) {
            TYPE.FAVORITES -> {
                userRepository.deleteAllFavorites(ids)
            }
            TYPE.DOWNLOADS -> {
                userRepository.deleteAllDownloads(ids)
            }
            TYPE.GRADIENTS -> {
                userRepository.deleteAllGradients(ids)
            }
            else -> return@launch
        }

        when (result) {
            is TaggedValue.Success -> {
                // A Success carries an ErrorInfo whose isSuccess decides the outcome; a null value
                // counts as failure and shows the general error string.
                val error = result.value as ErrorInfo?
                // Favorites are removed from the local database as well
                if (type == TYPE.FAVORITES) {
                    // Once the service has deleted them, the favorites are deleted locally too.
                    if (error?.isSuccess() == true) {
                        deleteFavoritesLocally(snapshot as List<Wallpaper>)
                    } else {
                        deleting.value = false
                        eventChannel.send(
                            UiEvent.ShowError(
                                error?.message ?: App.appHelper.getString(R.string.general_error)
                            )
                        )
                    }
                    return@launch
                }
                // For downloads and gradients a successful delete ends selection and emits
                // DeleteFinishedEvent.
                if (error?.isSuccess() == true) {
                    sendDeleteEvent()
                } else {
                    eventChannel.send(
                        UiEvent.ShowError(
                            error?.message ?: App.appHelper.getString(R.string.general_error)
                        )
                    )
                }
                deleting.value = false
            }
            is TaggedValue.Failure -> {
                deleting.value = false
                eventChannel.send(UiEvent.ShowError(App.appHelper.getString(R.string.general_error)))
            }
        }
    }

    /**
     * Runs in its own coroutine, so the caller's coroutine ends before the rows are deleted.
     */
    private fun deleteFavoritesLocally(snapshot: List<Wallpaper>) = viewModelScope.launch {
        // Equal counts, with no favourite left unloaded, mean everything is selected, so the table
        // is cleared in one
        // call instead of one delete per id.
        if (selectedIds.size == snapshot.size && favoriteDao.count() == snapshot.size) {
            // Example: 3 of 3 loaded items selected and 3 rows in the table clears the table; if
            // the table holds 5 rows but only 3 are loaded, each selected id is deleted
            // separately.
            favoriteDao.deleteAll()
        } else
            selectedIds.forEach { id ->
                favoriteDao.deleteByFavoriteId(id)
            }
        selectionMode.value = false
        deleting.value = false
    }

    /**
     * Selection mode and progress are reset before DeleteFinishedEvent is sent, so the UI sees the
     * reset state when it handles the event.
     */
    private fun sendDeleteEvent() = viewModelScope.launch {
        selectionMode.value = false
        deleting.value = false
        eventChannel.send(UiEvent.DeleteFinishedEvent)
    }

    fun onSelectAllItemsClicked(snapshot: List<Any>) = viewModelScope.launch {
        // Only a snapshot made wholly of Wallpaper or wholly of Gradient items gets selected; a
        // mixed snapshot leaves selectedIds empty and the counter reports 0.
        selectedIds.clear()
        if (snapshot.all { it is Wallpaper }) {
            snapshot.forEach {
                (it as Wallpaper).apply {
                    selected = true
                    // A null favoriteId throws here, leaving the earlier items already marked
                    // selected.
                    selectedIds.add(favoriteId!!)
                }
            }
        } else if (snapshot.all { it is GradientWallpaper.Gradient }) {
            snapshot.forEach {
                (it as GradientWallpaper.Gradient).apply {
                    selected = true
                    selectedIds.add(id)
                }
            }
        }
        updateSelectedWallpaperCounter()
        notifyDatasetChanged(snapshot.size)
    }

    fun unselectAllItems(snapshot: List<Any>) = viewModelScope.launch {
        selectedIds.clear()
        if (snapshot.all { it is Wallpaper }) {
            snapshot.forEach { (it as Wallpaper).apply { selected = false } }
        } else if (snapshot.all { it is GradientWallpaper.Gradient }) {
            snapshot.forEach { (it as GradientWallpaper.Gradient).apply { selected = false } }
        }
        updateSelectedWallpaperCounter()
        notifyDatasetChanged(snapshot.size)
        // Selection mode ends only after every flag is cleared and the counter and dataset events
        // are queued.
        selectionMode.value = false
    }

    fun updateSelectedWallpaperCounter() = viewModelScope.launch {
        // The size is read when this coroutine runs, not when the method is called.
        eventChannel.send(UiEvent.UpdateCounter(selectedIds.size))
    }

    fun notifyDatasetChanged(size: Int) = viewModelScope.launch {
        eventChannel.send(UiEvent.NotifyDatasetChanged(size))
    }

    fun onGradientClicked(gradient: GradientWallpaper.Gradient) = viewModelScope.launch {
        eventChannel.send(UiEvent.NavigateToGradientScreen(gradient))
    }

    fun onWallpaperClicked(wallpaper: Wallpaper) = viewModelScope.launch {
        eventChannel.send(UiEvent.NavigateToDetailsScreen(wallpaper))
    }

    /**
     * Enters selection mode and records the pressed item's id without setting its selected flag;
     * any item that is not a Wallpaper is cast to Gradient, so other types throw.
     */
    fun onWallpaperLongClicked(item: Any) = viewModelScope.launch {
        selectionMode.value = true
        val id = when (item) {
            is Wallpaper -> item.favoriteId!!
            else -> (item as GradientWallpaper.Gradient).id
        }
        selectedIds.add(id)
        updateSelectedWallpaperCounter()
    }


    /**
     * Toggles by the item's own selected flag, removing or adding its id; an item of any other
     * type changes nothing but still triggers a counter update.
     */
    fun onWallpaperSelectionChanged(item: Any) = viewModelScope.launch {
        when (item) {
            is Wallpaper -> {
                if (item.selected) {
                    selectedIds.remove(item.favoriteId!!)
                    item.selected = false
                } else {
                    selectedIds.add(item.favoriteId!!)
                    item.selected = true
                }
            }
            is GradientWallpaper.Gradient -> {
                if (item.selected) {
                    selectedIds.remove(item.id)
                    item.selected = false
                } else {
                    selectedIds.add(item.id)
                    item.selected = true
                }
            }
        }
        updateSelectedWallpaperCounter()
    }


    //endregion
}
