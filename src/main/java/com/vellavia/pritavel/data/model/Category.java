/*
 * Holds one category record that Gson fills from JSON (id, name, thumb, popular, wallpapers) and
 * that Android can pass between components as a Parcelable. writeToParcel writes the six fields as
 * int, string, string, int, int, int, and CategoryCreator reads them back in that same order, so
 * both methods must change together. equals, hashCode and toString each cover all six fields, so
 * two instances built from equal data compare equal.
 */
package com.vellavia.pritavel.data.model;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Category implements Parcelable {

    @SerializedName("id")
    private final int id;
    @SerializedName("name")
    private final String name;
    @SerializedName("thumb")
    private final String thumbUrl;
    @SerializedName("popular")
    private final int popular;
    @SerializedName("wallpapers")
    private final int wallpapers;
    /**
     * Has no SerializedName, so Gson maps it under its own field name; it is still parceled,
     * compared and hashed like the JSON fields.
     */
    public final int color;

    public static final Creator<Category> CREATOR = new CategoryCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Uses instanceof rather than a class comparison, which is safe because the class is
        // final.
        if (!(other instanceof Category)) return false;
        Category category = (Category) other;
        if (id != category.id) return false;
        if (!Intrinsics.areEqual(name, category.name)) return false;
        if (!Intrinsics.areEqual(thumbUrl, category.thumbUrl)) return false;
        if (popular != category.popular) return false;
        if (wallpapers != category.wallpapers) return false;
        return color == category.color;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, matching the fields equals
        // compares so equal instances hash alike.
        int result = id * 31;
        result = (result + name.hashCode()) * 31;
        return (((result + thumbUrl.hashCode()) * 31 + popular) * 31 + wallpapers) * 31 + color;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(id);
        out.writeString(name);
        out.writeString(thumbUrl);
        out.writeInt(popular);
        out.writeInt(wallpapers);
        out.writeInt(color);
    }

    @Override
    public final String toString() {
        // The label "imageURL" prints the thumbUrl field, which the constructor fills from its
        // imageURL parameter.
        return new StringBuilder("Category(id=").append(id).append(", name=").append(name).append(", imageURL=").append(thumbUrl).append(", popular=").append(popular).append(", wallpapers=").append(wallpapers).append(", color=").append(color).append(')').toString();
    }

    public Category() {
        // Mask 63 sets bits 1, 2, 4, 8, 16 and 32, so the call below yields id -1, name "",
        // imageURL "", popular 0, wallpapers 0 and color -1, and the null name is never used.
        this(null, 63);
    }

    public Category(int id, String name, String imageURL, int popular, int wallpapers, int color) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(imageURL, "imageURL");
        this.id = id;
        this.name = name;
        this.thumbUrl = imageURL;
        this.popular = popular;
        this.wallpapers = wallpapers;
        this.color = color;
    }

    // Default-arguments constructor: each set bit in mask selects the default for that parameter.
    public Category(String name, int mask) {
        // Bits 8 and 16 are not tested here, so popular and wallpapers are always 0 whatever the
        // mask.
        this((mask & 1) != 0 ? -1 : 0, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : null, 0, 0, (mask & 32) != 0 ? -1 : 0);
    }

    public final int getId() {
        return id;
    }

    public final String getThumbUrl() {
        return thumbUrl;
    }

    public final String getName() {
        return name;
    }

    public final int getWallpapers() {
        return wallpapers;
    }

    public static final class CategoryCreator implements Creator<Category> {
        @Override
        public Category createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates these arguments left to right, so the reads follow the write order in
            // writeToParcel: id, name, thumbUrl, popular, wallpapers, color.
            return new Category(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    }
}
