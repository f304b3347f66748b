/*
 * Turns settings actions into one-shot UiEvent values: favourites checks, topic-change results and
 * messages are all sent through eventChannel, and the UI reads them from eventFlow. Each action
 * launches in viewModelScope, so pending work stops when the ViewModel is cleared.
 */
package com.vellavia.pritavel.ui.home.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import app.favorites.FavoritesDao
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SettingViewModel(
    val dao: FavoritesDao
): ViewModel() {

    val eventChannel = Channel<UiEvent>()
    /**
     * The channel has no buffer, so each send suspends until a collector receives it. With several
     * collectors, each event reaches only one of them.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        object FavoritesFound: UiEvent()
        object FavoritesEmpty: UiEvent()
        data class ShowMessage(val msg: String): UiEvent()
    }

    fun checkForFavorites() {
        viewModelScope.launch {
            // For example, a count of 0 sends FavoritesEmpty and a count of 3 sends
            // FavoritesFound.
            if(dao.count() == 0) {
                eventChannel.send(UiEvent.FavoritesEmpty)
            } else {
                eventChannel.send(UiEvent.FavoritesFound)
            }
        }
    }

    fun onNotificationSwitchChanged(isChecked: Boolean) {
        viewModelScope.launch {
            if(isChecked) {
                // The Task finishes outside the coroutine, which only starts it, and the outcome
                // goes to the listener holding this ViewModel.
                FirebaseMessaging.getInstance().subscribeToTopic("Wallpapers")
                    .addOnCompleteListener(SettingNotificationEnableListener(this@SettingViewModel) as OnCompleteListener<Void>)
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("Wallpapers").addOnCompleteListener(
                    SettingNotificationDisableListener(this@SettingViewModel) as OnCompleteListener<Void>
                )
            }
        }
    }

    fun showMessage(msg: String) {
        viewModelScope.launch {
            eventChannel.send(UiEvent.ShowMessage(msg))
        }
    }

}
