/*
 * Immutable wallpaper record holding an id, name, flagship value and category, read by Gson
 * through the SerializedName keys and able to travel in an Android Parcel. equals and hashCode
 * both use all four fields, so instances with equal values work as the same key in hash maps and
 * sets. writeToParcel and ModelCreator must keep one field order.
 */
package com.vellavia.pritavel.ui.model;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class Model implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR to rebuild a Model from a Parcel.
     */
    public static final Parcelable.Creator<Model> CREATOR = new ModelCreator();

    @SerializedName("id")
    private final int id;
    @SerializedName("name")
    private final String name;
    @SerializedName("flagship")
    private final int flagship;
    @SerializedName("category")
    private final String category;

    public Model(int id, String name, int flagship, String category) {
        this.id = id;
        this.name = name;
        this.flagship = flagship;
        this.category = category;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final int hashCode() {
        // Fields fold in the order id, name, flagship, category with multiplier 31, and int
        // overflow wraps; for example, id 2 and flagship 1 give ((62 + name.hashCode()) * 31 + 1)
        // * 31 + category.hashCode().
        int result = id * 31;
        int withFlagship = ((result + name.hashCode()) * 31 + flagship) * 31;
        return category.hashCode() + withFlagship;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Model)) {
            return false;
        }
        Model model = (Model) o;
        if (id != model.id) {
            return false;
        }
        // Objects.equals counts two null names as equal.
        if (!Objects.equals(name, model.name)) {
            return false;
        }
        if (flagship != model.flagship) {
            return false;
        }
        if (!Objects.equals(category, model.category)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Model(id=").append(id).append(", name=").append(name)
                .append(", flagship=").append(flagship).append(", category=").append(category).append(')')
                .toString();
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The order id, name, flagship, category must match the reads in createFromParcel.
        out.writeInt(id);
        out.writeString(name);
        out.writeInt(flagship);
        out.writeString(category);
    }

    public static final class ModelCreator implements Parcelable.Creator<Model> {
        @Override
        public final Model createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so these reads follow the write order id,
            // name, flagship, category.
            return new Model(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override
        public final Model[] newArray(int size) {
            return new Model[size];
        }
    }
}
