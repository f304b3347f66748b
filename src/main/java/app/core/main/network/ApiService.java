package app.core.main.network;

import com.vellavia.pritavel.models.Wallpaper;
import com.vellavia.pritavel.models.responses.GradientResponse;
import com.vellavia.pritavel.models.responses.UserResponse;
import com.vellavia.pritavel.models.responses.WallpaperResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The older app's calls to the wallpaper web service. */
public interface ApiService {
    @FormUrlEncoded
    @POST("users")
    Call<UserResponse> loginUser(@Field("firstName") String firstName, @Field("lastName") String lastName,
            @Field("email") String email, @Field("userName") String userName, @Field("googleId") String googleId);

    @GET("users/{user}/favorites")
    Call<WallpaperResponse> getFavorites(@Path("user") String userId);

    @FormUrlEncoded
    @POST("users/{user}/favorites")
    Call<Object> addFavorite(@Field("favoriteId") String key, @Path("user") String userId, @Field("wallpaperId") int id);

    @DELETE("favorites/{key}")
    Call<ResponseBody> removeFavorite(@Path("key") String key);

    /** kind: "views" or "download". */
    @FormUrlEncoded
    @POST("statistics")
    Call<ResponseBody> recordStat(@Field("id") String id, @Field("type") String kind);

    @FormUrlEncoded
    @POST("users/{user}/downloads")
    Call<ResponseBody> recordUserDownload(@Path("user") String userId, @Field("wallpaperId") int id);

    /** All of a user's downloads, with their total. */
    @GET("users/{user}/downloads/all")
    Call<WallpaperResponse> getDownloads(@Path("user") String userId);

    @FormUrlEncoded
    @POST("users/{user}/gradients")
    Call<ResponseBody> addGradient(@Path("user") String userId, @Field("colors") String colors, @Field("type") int type,
            @Field("angle") String orientation, @Field("radius") int radius);

    @GET("users/{user}/gradients")
    Call<GradientResponse> getGradients(@Path("user") String userId);

    /** Every wallpaper whose name or category holds the text. */
    @GET("search")
    Call<ArrayList<Wallpaper>> searchWallpapers(@Query("query") String query);

    /** order: "Recent" or "Popular". */
    @GET("categories/{category}/wallpapers")
    Call<WallpaperResponse> getCategoryWallpapers(@Path("category") String category, @Query("order") String order);

    @GET("models/{model}/wallpapers")
    Call<WallpaperResponse> getModelWallpapers(@Path("model") int modelId);

    /** A random wallpaper of the category. */
    @GET("categories/{category}/random")
    Call<Wallpaper> getWallpaper(@Path("category") String category);
}
