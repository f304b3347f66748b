/*
 * Exercises the paging sources and repositories as the app's component builds them, against the
 * local WallpaperServer. It covers list order and paging keys, category and model filters, user
 * creation, favourites, downloads and gradients, and how an HTTP error becomes a paging error.
 * Each test starts the server if needed and takes the application's component; the
 * ViewModel-scoped component is built by hand.
 */
package com.vellavia.pritavel.data

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import org.robolectric.RuntimeEnvironment
import app.constants.TaggedValue
import app.pritavel.di.AppComponent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.SignInActivity
import com.vellavia.pritavel.App
import com.vellavia.pritavel.data.model.GradientWallpaper
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.data.paging.CategoryWallpaperPagingSource
import com.vellavia.pritavel.data.paging.GradientWallpaperPagingSource
import com.vellavia.pritavel.data.paging.ModelPagingSource
import com.vellavia.pritavel.data.paging.WallpaperPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.server.WallpaperServer

/**
 * The repositories' jobs, through the component's own providers, against the stand-in service.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteDataTest {
    private lateinit var component: AppComponent
    private lateinit var viewModelComponent: AppComponent.ViewModelCImpl

    @Before
    fun start() {
        WallpaperServer.ensureStarted()
        component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        // Built directly with a fresh SavedStateHandle, which gives access to the ViewModel-scoped
        // repositories without creating a ViewModel.
        viewModelComponent = AppComponent.ViewModelCImpl(component, null, SavedStateHandle())
    }

    /**
     * One refresh load of 30 items from the given key, where null means the start; runBlocking
     * waits for the suspend load.
     */
    private fun <T : Any> PagingSource<Int, T>.page(offset: Int? = null) = runBlocking {
        load(PagingSource.LoadParams.Refresh(offset, 30, false))
    }

    /**
     * Casts to Page, so an Error result fails the test here with a ClassCastException.
     */
    private fun <T : Any> PagingSource.LoadResult<Int, T>.items() = (this as PagingSource.LoadResult.Page).data

    @Test
    fun wallpaperListsPageTheService() {
        val api = component.cachedWallpaperApiProvider.get()
        val latest = WallpaperPagingSource(api, WallpaperPagingSource.PAGE.LATEST).page() as PagingSource.LoadResult.Page
        assertEquals(30, latest.data.size)
        // The next key is the offset after this page: 0 plus 30 loaded gives 30.
        assertEquals(30, latest.nextKey)
        // Newest first: each date is at least the one after it.
        assertTrue(latest.data.zipWithNext().all { (a, b) -> a.date!! >= b.date!! })
        // past the end an empty page ends the list
        assertEquals(null, (WallpaperPagingSource(api, WallpaperPagingSource.PAGE.LATEST).page(300) as PagingSource.LoadResult.Page).nextKey)

        // The third argument names the field POPULAR sorts by; the order is checked as descending,
        // first for views and then for downloads.
        val byViews = WallpaperPagingSource(api, WallpaperPagingSource.PAGE.POPULAR, "views").page().items()
        assertTrue(byViews.zipWithNext().all { (a, b) -> a.views >= b.views })
        val byDownloads = WallpaperPagingSource(api, WallpaperPagingSource.PAGE.POPULAR, "downloads").page().items()
        assertTrue(byDownloads.zipWithNext().all { (a, b) -> a.downloads >= b.downloads })

        // The filters are set on the source before its first load, and every item must carry the
        // chosen category.
        val samsung = CategoryWallpaperPagingSource(api).apply { manufacturer = "Samsung"; order = "Recent" }.page().items()
        assertTrue(samsung.isNotEmpty() && samsung.all { it.category == "Samsung" })

        val models = ModelPagingSource(api, "Google").page().items()
        assertTrue(models.isNotEmpty() && models.all { it.name.isNotEmpty() })
        // The first model's id selects the MODEL list, which ties the two sources together.
        val modelWallpapers = WallpaperPagingSource(api, WallpaperPagingSource.PAGE.MODEL).apply { modelId = models[0].id }.page().items()
        assertTrue(modelWallpapers.isNotEmpty())

        // Uses wallpaperApiProvider rather than the cached provider that the lists above use.
        val random = WallpaperPagingSource(component.wallpaperApiProvider.get(), WallpaperPagingSource.PAGE.RANDOM).page().items()
        assertTrue(random.isNotEmpty())
    }

    @Test
    fun repositoryAnswersAndUserData() = runBlocking {
        val wallpapers = viewModelComponent.wallpaperRepository()
        // Every repository result is cast to TaggedValue.Success, so an error result fails at the
        // cast.
        val categories = wallpapers.getCategories() as TaggedValue.Success
        assertTrue(categories.value!!.any { it.name == "Apple" })
        val random = wallpapers.getRandomWallpaperByCategory("Nokia") as TaggedValue.Success
        assertEquals("Nokia", random.value!!.category)

        // sign-in: the user is created on the service
        GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication())
        // The id extra names the account; the favourites check below expects this user's list to
        // hold only what this test adds.
        val account = GoogleSignIn.getSignedInAccountFromIntent(
            SignInActivity.accountOfThisMachine().putExtra("id", "remote-data-test")
        ).result
        val users = viewModelComponent.userRepository()
        val user = (users.addOrGetUser(account) as TaggedValue.Success).value!!.user
        assertEquals("active", user.status)

        val api = component.cachedWallpaperApiProvider.get()
        val wallpaper: Wallpaper = WallpaperPagingSource(api, WallpaperPagingSource.PAGE.LATEST).page().items()[0]
        // favoriteId is the key for the later delete and the value the favourites list is compared
        // on.
        wallpaper.favoriteId = "fav-remote-data-test"
        users.addFavorite(user.id, wallpaper)
        val favorites = (users.getAllUserFavorites(user.id) as TaggedValue.Success).value!!.wallpapers
        assertEquals(listOf("fav-remote-data-test"), favorites.map { it.favoriteId })
        users.deleteFavorite("fav-remote-data-test")
        assertTrue((users.getAllUserFavorites(user.id) as TaggedValue.Success).value!!.wallpapers.isEmpty())

        users.addDownload(user.id, wallpaper.id)
        // Downloads are read back as a paging list from the user API, keyed by userId.
        val downloads = CategoryWallpaperPagingSource(component.userApiProvider.get()).apply { userId = user.id }.page().items()
        assertEquals(listOf(wallpaper.id), downloads.map { it.id })

        // Five colour slots, with -2 marking the three unset ones, as in the gradient maker.
        users.addGradient(user.id, GradientWallpaper.Gradient("", "[-16776961,-65536,-2,-2,-2]", 0, "TOP_BOTTOM", 0))
        val gradients = GradientWallpaperPagingSource(component.userApiProvider.get(), user.id).page().items()
        // single() also asserts that the user has exactly one saved gradient.
        assertEquals("TOP_BOTTOM", gradients.single().angle)
    }

    @Test
    fun pagingSourceTurnsAnErrorStatusIntoAnErrorResult() {
        // Only the next request returns status 500; the source must return LoadResult.Error
        // holding retrofit's HttpException instead of throwing.
        WallpaperServer.failNextRequests(1, 500)
        val result = WallpaperPagingSource(component.wallpaperApiProvider.get(), WallpaperPagingSource.PAGE.LATEST).page()
        assertTrue(result is PagingSource.LoadResult.Error && result.throwable is HttpException)
    }
}
