/*
 * Retrofit declarations for one user's data, each a suspend call that returns the parsed body.
 * Form-encoded POSTs send their values as form fields, and path values fill in the URL.
 * Favourites, downloads and gradients each have add, read and bulk-delete calls, and favourites
 * can also be deleted one at a time.
 */
package api

import com.vellavia.pritavel.data.model.GradientWallpaper
import response.ErrorInfo
import response.User
import response.UserFavorites
import response.WallpaperList
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The signed-in user's data on the web service. The delete-all calls take a JSON array of the
 * ids to delete.
 */
interface UserApi {
    /** Creates the user on first sign-in, else returns the stored one. */
    @FormUrlEncoded
    @POST("users")
    suspend fun addOrGetUser(
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("email") email: String,
        @Field("userName") userName: String,
        @Field("googleId") googleId: String
    ): User

    /** Every favourite of the user, each with its favourite id. */
    @GET("users/{userId}/favorites")
    suspend fun getAllUserFavorites(@Path("userId") userId: String): UserFavorites

    /**
     * The user goes into the path, while both ids travel as form fields.
     */
    @FormUrlEncoded
    @POST("users/{userId}/favorites")
    suspend fun addFavorite(
        @Field("favoriteId") favoriteId: String,
        @Path("userId") userId: String,
        @Field("wallpaperId") wallpaperId: Int
    ): ErrorInfo

    /**
     * Names the favourite by its own id in the path, not by user or wallpaper id, and sends no
     * body.
     */
    @DELETE("favorites/{favoriteId}")
    suspend fun deleteFavorite(@Path("favoriteId") favoriteId: String): ErrorInfo

    /**
     * All ids go in one field, for example ids=[3,7] before URL encoding.
     */
    @FormUrlEncoded
    @POST("favorites/delete")
    suspend fun deleteAllFavorites(@Field("ids") ids: String): ErrorInfo

    /**
     * The wallpaper id travels as an Int field, while the user id sits in the path.
     */
    @FormUrlEncoded
    @POST("users/{userId}/downloads")
    suspend fun addDownload(@Path("userId") userId: String, @Field("wallpaperId") wallpaperId: Int): ErrorInfo

    /** The user's downloads, newest first; each carries its download record's id as favourite id. */
    @GET("users/{userId}/downloads")
    suspend fun getDownloads(@Path("userId") userId: String, @Query("offset") offset: Int): WallpaperList

    @FormUrlEncoded
    @POST("downloads/delete")
    suspend fun deleteAllDownloads(@Field("ids") ids: String): ErrorInfo

    /** Saves a gradient; the service gives it its id. */
    @FormUrlEncoded
    @POST("users/{userId}/gradients")
    suspend fun addGradient(
        @Path("userId") userId: String,
        @Field("colors") colors: String,
        @Field("type") type: Int,
        @Field("angle") angle: String,
        @Field("radius") radius: Int
    ): ErrorInfo

    /**
     * Paged by offset like getDownloads, but the response is parsed as a single GradientWallpaper
     * rather than a WallpaperList.
     */
    @GET("users/{userId}/gradients")
    suspend fun getGradients(@Path("userId") userId: String, @Query("offset") offset: Int): GradientWallpaper

    @FormUrlEncoded
    @POST("gradients/delete")
    suspend fun deleteAllGradients(@Field("ids") ids: String): ErrorInfo
}
