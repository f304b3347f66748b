/*
 * Subclasses add nothing and inherit this list. getWallpapers returns null when the JSON has no
 * Wallpapers key.
 */
package response;

import com.google.gson.annotations.SerializedName;
import com.vellavia.pritavel.data.model.Wallpaper;

import java.util.List;

/**
 * A page of wallpapers wrapped with the service's answer code and message.
 */
public class WallpaperList extends ErrorInfo {
    @SerializedName("Wallpapers")
    private List<Wallpaper> wallpapers;

    public final List<Wallpaper> getWallpapers() {
        return wallpapers;
    }
}
