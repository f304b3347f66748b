/*
 * Models one wallpaper entry that Gson fills from JSON, with an extra primaryKey and a selected
 * flag. The entry moves between Android components as a Parcelable: writeToParcel writes all
 * eleven data fields in constructor-parameter order, and WallpaperCreator feeds its reads straight
 * into the constructor in that same order. getFullImageUrl and getFullThumbUrl build absolute
 * addresses by prefixing the stored relative paths with the app's base-URL resource plus "stock/".
 * copy builds a fresh instance from all eleven fields. favoriteId is the only field that can
 * change after construction.
 */
package com.vellavia.pritavel.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.vellavia.pritavel.App;
import com.vellavia.pritavel.R;


import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class Wallpaper implements Parcelable {

    /**
     * Has no SerializedName, yet it takes part in equals, hashCode and the parcel like the JSON
     * fields.
     */
    public final int primaryKey;
    @SerializedName("id")
    private final int id;
    @SerializedName("name")
    private final String name;
    @SerializedName("category")
    private final String category;
    @SerializedName("size")
    private final String size;
    @SerializedName("thumbUrl")
    private final String thumbUrl;
    @SerializedName("imgUrl")
    private final String imageUrl;
    @SerializedName("date")
    private final String date;
    @SerializedName("downloads")
    private final int downloads;
    @SerializedName("views")
    private final int views;
    /**
     * Mutable through setFavoriteId and included in equals and hashCode, so changing it while the
     * wallpaper sits in a hash-based set or map key leaves that entry unfindable.
     */
    @SerializedName("fId")
    private String favoriteId;
    /**
     * Ignored by equals, hashCode, toString, the parcel and copy, so a parceled or copied
     * wallpaper starts with selected false.
     */
    public boolean selected;

    public static final Creator<Wallpaper> CREATOR = new WallpaperCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Wallpaper)) return false;
        Wallpaper wallpaper = (Wallpaper) other;
        if (primaryKey != wallpaper.primaryKey) return false;
        if (id != wallpaper.id) return false;
        if (!Intrinsics.areEqual(name, wallpaper.name)) return false;
        if (!Intrinsics.areEqual(category, wallpaper.category)) return false;
        if (!Intrinsics.areEqual(size, wallpaper.size)) return false;
        if (!Intrinsics.areEqual(thumbUrl, wallpaper.thumbUrl)) return false;
        if (!Intrinsics.areEqual(imageUrl, wallpaper.imageUrl)) return false;
        if (!Intrinsics.areEqual(date, wallpaper.date)) return false;
        if (downloads != wallpaper.downloads) return false;
        if (views != wallpaper.views) return false;
        return Intrinsics.areEqual(favoriteId, wallpaper.favoriteId);
    }

    @Override
    public final int hashCode() {
        // Combines primaryKey and id first, then each field in the order equals checks them.
        int result = (primaryKey * 31 + id) * 31;
        result = (result + name.hashCode()) * 31;
        result = (result + category.hashCode()) * 31;
        result = (result + size.hashCode()) * 31;
        result = (result + thumbUrl.hashCode()) * 31;
        result = (result + imageUrl.hashCode()) * 31;
        // date and favoriteId may be null, since the constructor does not check them, so they hash
        // as 0 when absent.
        result = (((result + (date == null ? 0 : date.hashCode())) * 31 + downloads) * 31 + views) * 31;
        return result + (favoriteId != null ? favoriteId.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(primaryKey);
        out.writeInt(id);
        out.writeString(name);
        out.writeString(category);
        out.writeString(size);
        out.writeString(thumbUrl);
        out.writeString(imageUrl);
        out.writeString(date);
        out.writeInt(downloads);
        out.writeInt(views);
        out.writeString(favoriteId);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Wallpaper(primaryKey=").append(primaryKey).append(", id=").append(id).append(", name=").append(name).append(", category=").append(category).append(", size=").append(size).append(", thumbURL=").append(thumbUrl).append(", imageURL=").append(imageUrl).append(", date=").append(date).append(", downloads=").append(downloads).append(", views=").append(views).append(", favoriteId=").append(favoriteId).append(')').toString();
    }

    public final String getCategory() {
        return category;
    }

    public final String getDate() {
        return date;
    }

    public final String getFavoriteId() {
        return favoriteId;
    }

    public final int getId() {
        return id;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getName() {
        return name;
    }

    public final String getSize() {
        return size;
    }

    public final String getThumbUrl() {
        return thumbUrl;
    }

    public final void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public final int getDownloads() {
        return downloads;
    }

    public static final class WallpaperCreator implements Creator<Wallpaper> {
        @Override
        public Wallpaper createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the reads run in writeToParcel's order:
            // primaryKey, id, name, category, size, thumbUrl, imageUrl, date, downloads, views,
            // favoriteId.
            return new Wallpaper(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()
            );
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    }

    public final int getViews() {
        return views;
    }

    public Wallpaper(int primaryKey, int id, String name, String category, String size, String thumbURL, String imageURL, String date,
                      int downloads, int views, String favoriteId) {
        // Only these five strings are checked; date and favoriteId are accepted as null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(thumbURL, "thumbURL");
        Intrinsics.checkNotNullParameter(imageURL, "imageURL");
        this.primaryKey = primaryKey;
        this.id = id;
        this.name = name;
        this.category = category;
        this.size = size;
        this.thumbUrl = thumbURL;
        this.imageUrl = imageURL;
        this.date = date;
        this.downloads = downloads;
        this.views = views;
        this.favoriteId = favoriteId;
    }

    /**
     * imageUrl is appended to the service's image path, so it must hold only the part that follows
     * that path.
     */
    public final String getFullImageUrl() {
        // With a base string B and imageUrl "a/x.jpg", the result is B + "stock/a/x.jpg"; B must
        // end where "stock/" may follow directly.
        return Intrinsics.stringPlus(App.appHelper.getResourceString(R.string.api_base_url) + "stock/", this.imageUrl);
    }

    public final String getFullThumbUrl() {
        // Builds the thumbnail address the same way from thumbUrl.
        return Intrinsics.stringPlus(App.appHelper.getResourceString(R.string.api_base_url) + "stock/", this.thumbUrl);
    }

    // Returns a new instance holding the same field values.
    public static Wallpaper copy(Wallpaper wallpaper) {
        int primaryKey = wallpaper.primaryKey;
        int id = wallpaper.id;
        String name = wallpaper.name;
        String category = wallpaper.category;
        String size = wallpaper.size;
        String thumbURL = wallpaper.thumbUrl;
        String imageURL = wallpaper.imageUrl;
        String date = wallpaper.date;
        int downloads = wallpaper.downloads;
        int views = wallpaper.views;
        String favoriteId = wallpaper.favoriteId;
        Objects.requireNonNull(wallpaper);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(thumbURL, "thumbURL");
        Intrinsics.checkNotNullParameter(imageURL, "imageURL");
        // selected is not passed along, so the copy starts with selected false even when the
        // source has it set.
        return new Wallpaper(primaryKey, id, name, category, size, thumbURL, imageURL, date, downloads, views, favoriteId);
    }
}
