/*
 * Wraps the remote user API and the local favorites DAO behind one repository. Single calls turn
 * network and HTTP failures into TaggedValue.Failure, or only log them, so callers never see those
 * two exception types. The three list methods build Paging Flows instead: favorites come from the
 * local DAO, while downloads and gradients come from paging sources that query the API for one
 * user.
 */
package com.vellavia.pritavel.data.repo

import api.UserApi
import app.constants.TaggedValue
import app.favorites.FavoritesDao
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.vellavia.pritavel.data.model.GradientWallpaper
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.data.paging.CategoryWallpaperPagingSource
import com.vellavia.pritavel.data.paging.GradientWallpaperPagingSource
import response.ErrorInfo
import response.User
import response.UserFavorites
import java.io.IOException
import retrofit2.HttpException

/**
 * Each method uses its own Pager or request, so the repository keeps no state apart from the two
 * injected collaborators.
 */
class UserRepository(private val userApi: UserApi,private val dao: FavoritesDao) {

    /**
     * Google profile fields fill the request, and a missing given or family name becomes
     * "PritaVel" or "User". For example, an account with only a family name "Lee" is sent as
     * PritaVel Lee. The user name is always "N/A". Email and id are required: if either is null,
     * the non-null assertion throws before any request is made, and that exception is not caught
     * here.
     */
    suspend fun addOrGetUser(account: GoogleSignInAccount): TaggedValue<User>{
        try {
            val user = userApi.addOrGetUser(
                firstName = account.givenName?:"PritaVel",
                lastName =  account.familyName?:"User",
                email = account.email!!,
                userName = "N/A",
                googleId = account.id!!
            )

            return TaggedValue.Success(user)
        } catch (e: IOException) {
            e.printStackTrace()
            return TaggedValue.Failure(e.localizedMessage)
        } catch (e: HttpException) {
            e.printStackTrace()
            return TaggedValue.Failure(e.localizedMessage)
        }
    }

    // Returns the API response, or Unit when the request failed.
    suspend fun addFavorite(userId: String,wallpaper: Wallpaper): Any =
        try {
            // favoriteId is asserted non-null here, so a wallpaper without one fails with an
            // exception that neither catch block handles.
            userApi.addFavorite(wallpaper.favoriteId!!,userId,wallpaper.id)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: HttpException) {
            e.printStackTrace()
        }

    // Returns the API response, or Unit when the request failed.
    suspend fun addDownload(userId: String,downloadId: Int): Any =
        try {
            userApi.addDownload(userId, downloadId)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: HttpException) {
            e.printStackTrace()
        }

    // Returns the API response, or Unit when the request failed.
    suspend fun addGradient(userId: String,gradient: GradientWallpaper.Gradient): Any =
        try {
            // The gradient is split into separate colors, type, angle and radius arguments rather
            // than being sent as one object.
            userApi.addGradient(userId, gradient.colors, gradient.type, gradient.angle, gradient.radius)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: HttpException) {
            e.printStackTrace()
        }

    /**
     * Failures are only printed, so a caller cannot tell whether the deletion happened.
     */
    suspend fun deleteFavorite(favoriteId: String){
        try {
            userApi.deleteFavorite(favoriteId)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: HttpException) {
            e.printStackTrace()
        }
    }

    /**
     * This method and the two deleteAll methods after it share one shape: the API's ErrorInfo body
     * is returned as a Success, and only IO or HTTP failures become Failure carrying the
     * exception's localized message.
     */
    suspend fun deleteAllFavorites(ids: String): TaggedValue<ErrorInfo>{
        try {
            val error = userApi.deleteAllFavorites(ids)
           return TaggedValue.Success(error)
        } catch (e: IOException) {
            e.printStackTrace()
            return TaggedValue.Failure(e.localizedMessage)
        } catch (e: HttpException) {
            e.printStackTrace()
            return TaggedValue.Failure(e.localizedMessage)
        }
    }
    suspend fun deleteAllDownloads(ids: String):TaggedValue<ErrorInfo>{
        try {
            val error = userApi.deleteAllDownloads(ids)
            return TaggedValue.Success(error)
        } catch (e: IOException) {
            e.printStackTrace()
            return TaggedValue.Failure(e.localizedMessage)
        } catch (e: HttpException) {
            e.printStackTrace()
            return TaggedValue.Failure(e.localizedMessage)
        }
    }
    suspend fun deleteAllGradients(ids: String):TaggedValue<ErrorInfo>{
        try {
            val error = userApi.deleteAllGradients(ids)
            return TaggedValue.Success(error)
        } catch (e: IOException) {
            e.printStackTrace()
            return TaggedValue.Failure(e.localizedMessage)
        } catch (e: HttpException) {
            e.printStackTrace()
            return TaggedValue.Failure(e.localizedMessage)
        }
    }

    /**
     * Fetches the user's favorites from the API. The local DAO is not used here.
     */
    suspend fun getAllUserFavorites(userId: String):TaggedValue<UserFavorites>{
        try {
            val userFavorites = userApi.getAllUserFavorites(userId)
            return TaggedValue.Success(userFavorites)
        } catch (e: IOException) {
            e.printStackTrace()
            return TaggedValue.Failure(e.localizedMessage)
        } catch (e: HttpException) {
            e.printStackTrace()
            return TaggedValue.Failure(e.localizedMessage)
        }
    }

    /**
     * Paged from the local DAO with 50 items per page. The factory creates a fresh DAO source
     * after each invalidation.
     */
    fun getAllFavorites() = Pager(
        config = PagingConfig(pageSize = 50),
        pagingSourceFactory = { dao.loadPagingSource() }
    ).flow

    /**
     * Each page holds one item, and at most 200 items stay in memory. Once item 201 loads, the
     * oldest pages are dropped and get reloaded when the user scrolls back.
     */
    fun getAllDownloads(userId: String) = Pager(
        config = PagingConfig(pageSize = 1, enablePlaceholders = false, maxSize = 200),
        pagingSourceFactory = {
            CategoryWallpaperPagingSource(userApi).apply {
                // The factory runs again after every invalidation, so userId must be set on each
                // new source before it is returned.
                this.userId = userId
            }
        }
    ).flow

    /**
     * Uses the same paging settings as downloads, but userId goes through the constructor instead
     * of a property.
     */
    fun getAllGradients(userId: String) = Pager(
        config = PagingConfig(pageSize = 1, enablePlaceholders = false, maxSize = 200),
        pagingSourceFactory = {
            GradientWallpaperPagingSource(userApi,userId)
        }
    ).flow
}
