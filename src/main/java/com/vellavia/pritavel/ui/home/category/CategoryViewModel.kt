/*
 * Loads wallpaper categories from WallpaperRepository, wraps them into three titled sections and
 * turns category taps into one-shot navigation events. getCategories reports progress through
 * loadingEvents, errors through loadFailed and the section list through categories, all from
 * viewModelScope coroutines. onCategoryClicked compares the tapped name against resolved string
 * resources and sends the matching NavigationEvent over a channel that the UI collects through
 * navigationFlow.
 */
package com.vellavia.pritavel.ui.home.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.constants.TaggedValue
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.vellavia.pritavel.App
import com.vellavia.pritavel.R
import com.vellavia.pritavel.data.model.Category
import com.vellavia.pritavel.data.model.ParentCategory
import com.vellavia.pritavel.data.repo.WallpaperRepository
import com.vellavia.pritavel.ui.userdata.UserDataFragment
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CategoryViewModel(
    private val wallpaperRepository: WallpaperRepository
) : ViewModel() {

    /**
     * Only getCategories writes this; observers get the read-only categories view.
     */
    private val categoriesLiveData = MutableLiveData<List<ParentCategory>>()
    val categories: LiveData<List<ParentCategory>> = categoriesLiveData

    /**
     * With no replay, a true or false emitted while nothing collects is dropped rather than
     * delivered later.
     */
    val loadingEvents = MutableSharedFlow<Boolean>()
    val loadFailed = MutableStateFlow(false)

    sealed class NavigationEvent {
        object NavigateToBlankCategory : NavigationEvent()
        data class NavigateToUserDataScreen(val type: UserDataFragment.TYPE) : NavigationEvent()
        object NavigateToSignIn : NavigationEvent()
        data class NavigateToCategoryWallpapersScreen(val category: Category) : NavigationEvent()
    }

    /**
     * This is a default rendezvous channel, so send suspends until a collector takes the event.
     * receiveAsFlow hands each event to a single collector, so a received navigation is not
     * delivered again.
     */
    private val navigationChannel = Channel<NavigationEvent>()
    val navigationFlow = navigationChannel.receiveAsFlow()



    /**
     * Overlapping calls are not cancelled, so whichever fetch finishes last sets the list.
     */
    fun getCategories() {
        viewModelScope.launch {
            loadingEvents.emit(true)
            // loadFailed is cleared before each fetch and becomes true only on a Failure result.
            loadFailed.value = false
            val result = wallpaperRepository.getCategories()
            when (result) {
                is TaggedValue.Success -> {
                    // A success with a null value ends the coroutine here without publishing a
                    // list or emitting false.
                    val categories = result.value ?: return@launch
                    // The sections come in a fixed order: blank, profile, then the fetched
                    // categories. The first two hold a single default Category, which
                    // ParentCategoryItemAdapter shows through its blank and profile child
                    // adapters.
                    val parentCategories = listOf(
                        ParentCategory(
                            R.string.blank,
                            listOf(Category())
                        ),
                        ParentCategory(
                            R.string.profile,
                            listOf(Category())
                        ),
                        ParentCategory(
                            R.string.categories,
                            categories
                        )
                    )
                    categoriesLiveData.value = parentCategories
                    loadingEvents.emit(false)
                }
                is TaggedValue.Failure -> {
                    loadingEvents.emit(false)
                    loadFailed.value = true
                }
                else -> {}
            }
        }
    }


    /**
     * Branches are checked top to bottom against resolved strings, so a fetched category whose
     * name equals one of these strings takes that branch instead of opening its wallpapers.
     */
    fun onCategoryClicked(category: Category) {
        viewModelScope.launch {
            when (category.name) {
                App.appHelper.getResourceString(R.string.blank) -> {
                    navigationChannel.send(NavigationEvent.NavigateToBlankCategory)
                }
                App.appHelper.getResourceString(R.string.favorites) -> {
                    navigationChannel.send(NavigationEvent.NavigateToUserDataScreen(UserDataFragment.TYPE.FAVORITES))
                }
                App.appHelper.getResourceString(R.string.downloads) -> {
                    // Downloads and gradients need a signed-in Google account.
                    // getLastSignedInAccount returns null when none is stored, which routes the
                    // tap to sign-in instead. Favorites has no such check.
                    val account = GoogleSignIn.getLastSignedInAccount(App.appHelper.getAppContext())
                    if (account != null) {
                        navigationChannel.send(NavigationEvent.NavigateToUserDataScreen(UserDataFragment.TYPE.DOWNLOADS))
                    } else {
                        navigationChannel.send(NavigationEvent.NavigateToSignIn)
                    }
                }
                App.appHelper.getResourceString(R.string.gradients) -> {
                    val account = GoogleSignIn.getLastSignedInAccount(App.appHelper.getAppContext())
                    if (account != null) {
                        navigationChannel.send(NavigationEvent.NavigateToUserDataScreen(UserDataFragment.TYPE.GRADIENTS))
                    } else {
                        navigationChannel.send(NavigationEvent.NavigateToSignIn)
                    }
                }
                else -> {
                    // Any name not matched above counts as a fetched category and is passed along
                    // whole.
                    navigationChannel.send(NavigationEvent.NavigateToCategoryWallpapersScreen(category))
                }
            }
        }
    }


}
