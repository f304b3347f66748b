/*
 * Turns Google sign-in and sign-out into stored user state and one-off screen events. Sign-in asks
 * the repository for the user and saves its id in app preferences. For an active account, it then
 * replaces local favorites with the server's and asks the activity to restart. The screen watches
 * isLoading for progress and collects events for messages, dismissals and restarts, in the order
 * they are sent.
 */
package com.vellavia.pritavel.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.constants.TaggedValue
import app.ext.getAppPrefs
import app.common.putValue
import app.favorites.FavoritesDao
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.vellavia.pritavel.App
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.repo.UserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainActivityViewModel(
    private val userRepository: UserRepository,
    private val dao: FavoritesDao
): ViewModel() {

    /**
     * One-shot commands for the activity. ShowMessage and RestartActivity carry text to show,
     * while Dismiss carries none.
     */
    sealed class UiEvent{
        data class ShowMessage(val msg: String): UiEvent()
        data class RestartActivity(val msg: String): UiEvent()
        object Dismiss: UiEvent()
    }
    /**
     * With the default capacity, send suspends until a collector takes the event. Through
     * receiveAsFlow, each event reaches one collector only.
     */
    private val eventChannel = Channel<UiEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Set true when sign-in starts and back to false before each event that ends a handled sign-in
     * path.
     */
    val isLoading = MutableStateFlow(false)

    fun onUserSignedIn(account: GoogleSignInAccount){
        viewModelScope.launch {
            isLoading.value = true
            val response = userRepository.addOrGetUser(account)
            if (response is TaggedValue.Success) {
                val user = response.value?.user
                if (user != null){

                    //Write user id to app prefs
                    val prefs = App.appHelper.context.getAppPrefs()
                    // Saved before the status check; a deactivated account's id is taken back
                    // below.
                    prefs.putValue("user_id", user.id, true)

                    if (user.status == "active"){
                        // Favorites are fetched only for active accounts.
                        val favoritesResponse = userRepository.getAllUserFavorites(user.id)
                        if (favoritesResponse is TaggedValue.Success){
                            val userFavorites = favoritesResponse.value
                            if (userFavorites != null) {
                                // The server's favorites replace the local ones, so none is stored
                                // twice.
                                dao.deleteAll()
                                if (!userFavorites.wallpapers.isNullOrEmpty())
                                    userFavorites.wallpapers.forEach { wallpaper -> dao.insert(wallpaper) }
                                isLoading.value = false
                                // The restart text comes from the sign-in response, not from the
                                // favorites response.
                                eventChannel.send(UiEvent.RestartActivity(response.value!!.message))
                            } else {
                                isLoading.value = false
                            }
                        }else if (favoritesResponse is TaggedValue.Failure){
                            isLoading.value = false
                            // If fetching favorites fails, the local favorites are left as they
                            // were, since deleteAll only runs on success, and the activity still
                            // restarts.
                            eventChannel.send(UiEvent.RestartActivity(response.value!!.message))
                        }
                    }else{
                        // Resets the id to "N/A", the same value sign-out writes.
                        prefs.putValue("user_id", "N/A", true)
                        isLoading.value = false
                        // Dismiss is sent first, so the activity gets it before the restart that
                        // follows.
                        eventChannel.send(UiEvent.Dismiss)
                        eventChannel.send(UiEvent.RestartActivity(
                            App.appHelper.getString(R.string.account_deactivated_msg))
                        )
                    }

                }else{
                    isLoading.value = false
                    eventChannel.send(UiEvent.Dismiss)
                    // A successful response with no user shows the server's message, or the
                    // generic error text when the message is null.
                    eventChannel.send(UiEvent.ShowMessage(
                        response.message ?: App.appHelper.getString(R.string.error_occurred))
                    )
                }
            }else if (response is TaggedValue.Failure){
                isLoading.value = false
                eventChannel.send(UiEvent.Dismiss)
                eventChannel.send(UiEvent.ShowMessage(
                    response.message ?: App.appHelper.getString(R.string.error_occurred))
                )
            }
        }
    }

    fun onUserSignedOut(){
        viewModelScope.launch {
            val prefs = App.appHelper.context.getAppPrefs()
            prefs.putValue("user_id", "N/A", true)
            // Local favorites are cleared along with the stored id, so nothing of the signed-out
            // user stays on the device.
            dao.deleteAll()
            isLoading.value = false
            eventChannel.send(UiEvent.RestartActivity(App.appHelper.getString(R.string.logged_out)))
        }
    }
}
