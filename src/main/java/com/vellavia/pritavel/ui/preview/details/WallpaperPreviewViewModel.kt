/*
 * ViewModel for a single wallpaper preview that takes the Wallpaper from saved state and turns
 * screen actions into repository calls, DAO writes and one-shot UI events. Favourite status starts
 * from the local FavoritesDao and is then flipped by onFavoriteClicked. When a Google account is
 * signed in, downloads and favourites are also mirrored to UserRepository. Statistics go through
 * updateStatistic, which uses the downloaded flag and the shared CounterList to avoid sending a
 * count twice.
 */
package com.vellavia.pritavel.ui.preview.details

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.constants.CounterList
import app.ext.getUserId
import app.constants.TaggedValue
import app.favorites.FavoritesDao
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.vellavia.pritavel.App
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.data.repo.UserRepository
import com.vellavia.pritavel.data.repo.WallpaperRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import response.UserFavorites
import java.util.UUID
import javax.inject.Inject

class WallpaperPreviewViewModel @Inject constructor(
    state: SavedStateHandle,
    private val wallpaperRepository: WallpaperRepository,
    private val userRepository: UserRepository,
    private val favoritesDao: FavoritesDao
) : ViewModel() {

    /**
     * Becomes true after a signed-in download is recorded or after the "download" statistic is
     * sent, and then blocks both repeat saves and repeat download counts.
     */
    private var downloaded = false
    private val favoriteState = MutableStateFlow(false)
    val isFavorite = favoriteState

    /**
     * The "wallpaper" argument is a precondition, because without it the !! throws and the
     * ViewModel cannot be built.
     */
    val wallpaper = state.get<Wallpaper>("wallpaper")!!
    val wallpaperLiveData = MutableLiveData(wallpaper)

    /**
     * A default Channel suspends send until a collector takes the event, and receiveAsFlow hands
     * each event to only one collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // Runs once for each ViewModel instance, but updateStatistic drops the count if this
        // wallpaper id is already in CounterList.
        updateStatistic("views")
        viewModelScope.launch { favoriteState.value = favoritesDao.isFavorite(wallpaper.id) }
    }

    fun onCustomiseClicked() {
        viewModelScope.launch {
            eventChannel.send(UiEvent.NavigateToCustomiseScreen(wallpaper))
        }
    }

    /**
     * onSaved and onError post onResult to the main dispatcher, because the repository may call
     * them on another thread.
     */
    fun onDownloadClicked(bitmap: Bitmap, onResult: (String) -> Unit) = viewModelScope.launch {
        if (downloaded) {
            onResult(App.appHelper.getResourceString(R.string.downloaded))
            return@launch
        }

        // When signed in, the download is recorded against the user and the statistic is not sent.
        // When signed out, only the anonymous "download" statistic is sent.
        wallpaperRepository.saveWallpaper(
            bitmap = bitmap,
            onSaved = {
                viewModelScope.launch(Dispatchers.Main) {
                    onResult(App.appHelper.getResourceString(R.string.downloaded))
                }
                if (GoogleSignIn.getLastSignedInAccount(App.getAppContext()) != null)
                    viewModelScope.launch {
                        downloaded = true
                        userRepository.addDownload(getUserId(App.appHelper.getAppContext()), wallpaper.id)
                    }
                else
                    updateStatistic("download")
            },
            onError = {
                viewModelScope.launch(Dispatchers.Main) {
                    onResult(App.appHelper.getResourceString(R.string.download_failed))
                }
            }
        )
    }

    /**
     * The local DAO and favoriteState change before onResult, so the UI updates without waiting
     * for the remote add or delete that follows.
     */
    fun onFavoriteClicked(onResult: (isFavorite: Boolean) -> Unit) = viewModelScope.launch {
        if (!favoriteState.value) {
            // The new favoriteId is kept on wallpaper too, so a later removal can name it.
            wallpaper.favoriteId = UUID.randomUUID().toString()
            val favorite = Wallpaper.copy(wallpaper)
            favoritesDao.insert(favorite)
            favoriteState.value = true
            onResult(true)

            if (GoogleSignIn.getLastSignedInAccount(App.getAppContext()) != null)
                userRepository.addFavorite(getUserId(App.appHelper.getAppContext()), favorite)
        }
        else {
            favoritesDao.deleteById(wallpaper.id)
            favoriteState.value = false
            onResult(false)

            if (GoogleSignIn.getLastSignedInAccount(App.getAppContext()) != null) {
                // A wallpaper opened from a list carries no favourite id; the user's favourites on
                // the service have it.
                if (wallpaper.favoriteId == null)
                    // If the result is not a Success, or no favourite has this id, favoriteId
                    // stays null and the remote delete below is skipped.
                    wallpaper.favoriteId = (userRepository.getAllUserFavorites(getUserId(App.appHelper.getAppContext())) as? TaggedValue.Success<UserFavorites>)
                        ?.value?.wallpapers?.firstOrNull { it.id == wallpaper.id }?.favoriteId
                wallpaper.favoriteId?.let { userRepository.deleteFavorite(it) }
            }
        }
    }

    fun onMoreOptionsClicked() {
        viewModelScope.launch {
            eventChannel.send(UiEvent.NavigateToMoreOptionsScreen(wallpaper))
        }
    }

    fun onReportClicked() {
        viewModelScope.launch {
            eventChannel.send(UiEvent.ShowReportDialog(wallpaper.id))

        }
    }

    fun onShareClicked(bitmap: Bitmap, onResult: (Uri) -> Unit) = viewModelScope.launch {
        wallpaperRepository.shareWallpaper(bitmap, onResult)
    }

    /**
     * For example, the first preview of wallpaper 7 sends "views" and adds 7 to
     * CounterList.counts, so a later ViewModel for 7 sends nothing while the list still holds 7.
     */
    private fun updateStatistic(statistic: String) = viewModelScope.launch {
        if (statistic == "download" && downloaded) return@launch
        if (statistic == "views" && CounterList.counts.contains(wallpaper.id)) return@launch

        wallpaperRepository.updateStatistic(wallpaper.id.toString(), statistic)
        if (statistic == "views")
            CounterList.counts.add(wallpaper.id)
        if (statistic == "download")
            downloaded = true
    }

    /**
     * Each event is sent once through eventChannel, and the screen decides how to act on it.
     */
    sealed class UiEvent {
        data class NavigateToCustomiseScreen(val wallpaper: Wallpaper): UiEvent()
        data class NavigateToMoreOptionsScreen(val wallpaper: Wallpaper): UiEvent()
        data class ShowReportDialog(val id: Int): UiEvent()
        data class ShowMessage(val msg: String): UiEvent()
    }
}
