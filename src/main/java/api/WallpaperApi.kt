/*
 * Retrofit declarations for the wallpaper catalogue, each a suspend call that returns the parsed
 * body; updateStatistic is the only POST and sends form fields. Kotlin chooses between the two
 * getModelWallpapers overloads by argument type alone, so passing a String calls
 * categories/{category}/models and passing an Int calls models/{modelId}/wallpapers.
 */
package api

import com.vellavia.pritavel.data.model.Category
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.ui.model.Model
import response.ErrorInfo
import response.WallpaperList
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The wallpaper web service. Lists are paged by item offset (0, 30, 60, ...); an empty page ends
 * a list.
 */
interface WallpaperApi {
    /** Newest first. */
    @GET("wallpapers/latest")
    suspend fun getLatestWallpapers(@Query("offset") offset: Int): List<Wallpaper>

    /** Most viewed or most downloaded first; sort is "views" or "downloads". */
    @GET("wallpapers/popular")
    suspend fun getPopularWallpapers(@Query("offset") offset: Int, @Query("sort") sort: String): List<Wallpaper>

    /**
     * Returns a bare List, like the latest, popular and random calls, whereas the category and
     * model-wallpaper calls wrap their results in a WallpaperList.
     */
    @GET("wallpapers/featured")
    suspend fun getFeaturedWallpapers(@Query("offset") offset: Int): List<Wallpaper>

    /** A fresh random page on every call; it never ends. */
    @GET("wallpapers/random")
    suspend fun getRandomWallpapers(): List<Wallpaper>

    /** Matches the query in a wallpaper's name or category, ignoring case. */
    @GET("wallpapers/search")
    suspend fun searchWallpapers(@Query("q") query: String, @Query("offset") offset: Int): List<Wallpaper>

    /** A category's wallpapers; order is "Recent" or "Popular". */
    @GET("categories/{category}/wallpapers")
    suspend fun getWallpapers(
        @Path("category") category: String,
        @Query("order") order: String,
        @Query("offset") offset: Int
    ): WallpaperList

    /** The phone models of a brand. */
    @GET("categories/{category}/models")
    suspend fun getModelWallpapers(@Path("category") category: String, @Query("offset") offset: Int): List<Model>

    /** The wallpapers of a phone model. */
    @GET("models/{modelId}/wallpapers")
    suspend fun getModelWallpapers(@Path("modelId") modelId: Int, @Query("offset") offset: Int): WallpaperList

    /**
     * Takes no offset, so every category arrives in one response rather than page by page.
     */
    @GET("categories")
    suspend fun getCategories(): List<Category>

    /** One random wallpaper of a category; "All" picks from every category. */
    @GET("categories/{category}/random")
    suspend fun getRandomWallpaperByCategory(@Path("category") category: String): Wallpaper

    /** Counts a view ("views") or a download ("download") of a wallpaper. */
    @FormUrlEncoded
    @POST("statistics")
    suspend fun updateStatistic(@Field("id") id: String, @Field("type") type: String): ErrorInfo
}
