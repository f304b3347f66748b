/*
 * Models a gradient-list response that Gson fills from JSON with a result code, message, count and
 * a list of Gradient entries, each giving id, colors, type, angle and radius. Both classes are
 * Parcelable. The outer writeToParcel writes its scalars, then the list size, then each Gradient's
 * fields inline. GradientWallpaperCreator reads the same scalars, then that size, and calls
 * Gradient.CREATOR once per entry. Any change to the field order in one writer must be mirrored in
 * the matching creator.
 */
package com.vellavia.pritavel.data.model;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class GradientWallpaper implements Parcelable {

    /**
     * The JSON key "Response" lands in code, and the other keys here are capitalised as well.
     */
    @SerializedName("Response")
    private final int code;
    @SerializedName("Message")
    private final String message;
    /**
     * Stored as sent; nothing here keeps it in step with gradients.size().
     */
    @SerializedName("Count")
    private final int count;
    @SerializedName("Gradients")
    private final List<Gradient> gradients;

    public static final Creator<GradientWallpaper> CREATOR = new GradientWallpaperCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GradientWallpaper)) return false;
        GradientWallpaper wallpaper = (GradientWallpaper) other;
        // List equality in areEqual compares the gradients element by element, in order, through
        // Gradient.equals.
        if (code != wallpaper.code) return false;
        if (!Intrinsics.areEqual(message, wallpaper.message)) return false;
        if (count != wallpaper.count) return false;
        return Intrinsics.areEqual(gradients, wallpaper.gradients);
    }

    @Override
    public final int hashCode() {
        int result = code * 31;
        result = ((result + message.hashCode()) * 31 + count) * 31;
        // The gradients hash is added last without a further multiply by 31, unlike the fields
        // before it.
        return gradients.hashCode() + result;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(code);
        out.writeString(message);
        out.writeInt(count);
        // This size prefix is the only way the creator knows how many Gradient records follow,
        // since they are written back to back with no type marker.
        out.writeInt(gradients.size());
        for (GradientWallpaper.Gradient gradient : gradients) {
            // Writes each Gradient's fields straight into the same parcel, so the creator must
            // read them with Gradient.CREATOR at this exact position.
            gradient.writeToParcel(out, flags);
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder("GradientWallpaper(code=").append(code).append(", message=").append(message).append(", count=").append(count).append(", gradients=").append(gradients).append(')').toString();
    }

    public static final class Gradient implements Parcelable {

        @SerializedName("id")
        private final String id;
        @SerializedName("colors")
        private final String colors;
        @SerializedName("type")
        private final int type;
        @SerializedName("angle")
        private final String angle;
        @SerializedName("radius")
        private final int radius;
        /**
         * A UI flag with no SerializedName that equals, hashCode, toString and writeToParcel all
         * ignore, so a Gradient rebuilt from a parcel starts with selected false.
         */
        public boolean selected;

        public static final Creator<Gradient> CREATOR = new GradientCreator();

        public Gradient(String id, String colors, int type, String angle, int radius) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(colors, "colors");
            Intrinsics.checkNotNullParameter(angle, "angle");
            this.id = id;
            this.colors = colors;
            this.type = type;
            this.angle = angle;
            this.radius = radius;
        }

        public final String getAngle() {
            return angle;
        }

        public final String getColors() {
            return colors;
        }

        public final String getId() {
            return id;
        }

        public final int getRadius() {
            return radius;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public final int getType() {
            return type;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Gradient)) return false;
            Gradient gradient = (Gradient) other;
            if (!Intrinsics.areEqual(id, gradient.id)) return false;
            if (!Intrinsics.areEqual(colors, gradient.colors)) return false;
            if (type != gradient.type) return false;
            if (!Intrinsics.areEqual(angle, gradient.angle)) return false;
            return radius == gradient.radius;
        }

        @Override
        public final int hashCode() {
            // Mixes the fields in the order equals checks them, so equal gradients hash alike and
            // selected has no effect.
            int result = id.hashCode() * 31;
            result = ((result + colors.hashCode()) * 31 + type) * 31;
            return (result + angle.hashCode()) * 31 + radius;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(id);
            out.writeString(colors);
            out.writeInt(type);
            out.writeString(angle);
            out.writeInt(radius);
        }

        public static final class GradientCreator implements Creator<Gradient> {
            @Override
            public Gradient createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads id, colors, type, angle and radius in the order writeToParcel wrote them;
                // swapping a string and an int here would misread the whole parcel.
                return new Gradient(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt());
            }

            @Override
            public Gradient[] newArray(int size) {
                return new Gradient[size];
            }
        }

        @Override
        public final String toString() {
            return new StringBuilder("Gradient(id=").append(id).append(", colors=").append(colors).append(", type=").append(type).append(", angle=").append(angle).append(", radius=").append(radius).append(')').toString();
        }
    }

    public static final class GradientWallpaperCreator implements Creator<GradientWallpaper> {
        @Override
        public GradientWallpaper createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int code = parcel.readInt();
            String message = parcel.readString();
            int count = parcel.readInt();
            int size = parcel.readInt();
            // The list is presized to the count read just before, so adding elements never resizes
            // it.
            ArrayList gradients = new ArrayList(size);
            int i = 0;
            while (true) {
                // Reads exactly size gradients before returning, so a size of 0 gives an empty
                // list, and a size of 2 consumes two Gradient records and leaves the parcel after
                // them.
                if (i != size) {
                    gradients.add(GradientWallpaper.Gradient.CREATOR.createFromParcel(parcel));
                    i++;
                } else {
                    return new GradientWallpaper(code, message, count, gradients);
                }
            }
        }

        @Override
        public GradientWallpaper[] newArray(int size) {
            return new GradientWallpaper[size];
        }
    }

    public GradientWallpaper(int code, String message, int count, List<Gradient> gradients) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
        this.count = count;
        this.gradients = gradients;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this object's equals and
     * hashCode too.
     */
    public final List<Gradient> getGradients() {
        return gradients;
    }
}
