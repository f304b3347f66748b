package com.vellavia.pritavel.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A wallpaper as the web service sends it (Gson) and as the FavoriteWallpapers table keeps it.
 * The image files are named relative to the service's "stock/" folder.
 */
public class Wallpaper implements Serializable {
    public int id;
    public String category;
    public String name;
    public String size;
    @SerializedName("thumbUrl")
    public String thumbnailUrl;
    public int downloads;
    @SerializedName("imgUrl")
    public String imageUrl;
    public int views;
    /** The favourite's key on the service ("fId"); set when it is added to favourites. */
    @SerializedName("fId")
    public String favId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return favId;
    }

    public void setKey(String key) {
        favId = key;
    }

    public String getFileName() {
        return imageUrl;
    }

    public String getThumbnailName() {
        return thumbnailUrl;
    }

    public int getDownloadCount() {
        return downloads;
    }

    public String getSize() {
        return size;
    }

    /** The full image's path on the wallpaper service, relative to its base URL. */
    public String getLocalPath() {
        return "stock/" + imageUrl;
    }
}
