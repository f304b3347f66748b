package com.vellavia.pritavel.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.a_2;

import androidx.activity.result.c_2;

import g5.Intrinsics;

import r8.b_2;

/**
 * Parcelable model. color has no annotation, unlike the other fields, yet it still takes part in
 * equals, hashCode and the parcel.
 */
public final class Category implements Parcelable {

    @b_2("id")
    private final int id;
    @b_2("name")
    private final String name;
    @b_2("thumb")
    private final String thumbUrl;
    @b_2("popular")
    private final int popular;
    @b_2("wallpapers")
    private final int wallpapers;
    public final int color;

    public static final Creator<Category> CREATOR = new CategoryCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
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
        // Combines the same six fields that equals compares, in the same order. Keep both in step
        // when adding a field.
        int result = id * 31;
        result = c_2.b(name, result, 31);
        return ((c_2.b(thumbUrl, result, 31) + popular) * 31 + wallpapers) * 31 + color;
    }

    /**
     * Writes six values in field order. CategoryCreator must read them back in exactly this order
     * and with the same types, or every later value shifts.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.k(out, "out");
        out.writeInt(id);
        out.writeString(name);
        out.writeString(thumbUrl);
        out.writeInt(popular);
        out.writeInt(wallpapers);
        out.writeInt(color);
    }

    @Override
    public final String toString() {
        return c_2.d(a_2.c("Category(id=").append(id).append(", name=").append(name).append(", imageURL=").append(thumbUrl).append(", popular=").append(popular).append(", wallpapers=").append(wallpapers).append(", color="), color, ')');
    }

    public Category() {
        // 63 sets bits 1, 2, 4, 8, 16 and 32. This gives id -1, name "", imageURL "", popular 0,
        // wallpapers 0 and color -1.
        this(null, 63);
    }

    public Category(int id, String name, String imageURL, int popular, int wallpapers, int color) {
        Intrinsics.k(name, "name");
        Intrinsics.k(imageURL, "imageURL");
        this.id = id;
        this.name = name;
        this.thumbUrl = imageURL;
        this.popular = popular;
        this.wallpapers = wallpapers;
        this.color = color;
    }

    // Default-arguments constructor: each set bit in mask selects the default for that parameter.
    public Category(String name, int mask) {
        // Bits 8 and 16 change nothing here, because popular and wallpapers are always passed as
        // 0.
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
            Intrinsics.k(parcel, "parcel");
            return new Category(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    }
}
