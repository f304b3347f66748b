/*
 * Holds one colour as three mutable int channels, with value equality, a readable toString and
 * Parcelable support so it can travel in a Bundle or Intent. The no-argument and default-arguments
 * constructors and randomize fill the channels from RandomColor.randomColorValue, while toRgb
 * packs them into a single colour int. writeToParcel and Creator must agree on the field order
 * red, green, blue.
 */
package com.vellavia.pritavel.ui.gradient;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import shared.RandomColor;

public final class RGB implements Parcelable {
    /**
     * The channels are public and mutable, so callers may change them directly, and nothing in
     * this class bounds their values.
     */
    public int red;
    public int green;
    public int blue;
    /**
     * Android looks up this static field by name when it rebuilds an instance from a Parcel.
     */
    public static final Parcelable.Creator<RGB> CREATOR = new Creator();

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RGB(red=");
        sb.append(red);
        sb.append(", green=");
        sb.append(green);
        sb.append(", blue=");
        // For red 10, green 20 and blue 30 the result is RGB(red=10, green=20, blue=30).
        return sb.append(blue).append(')').toString();
    }

    /**
     * Every channel comes from RandomColor.randomColorValue rather than a fixed default.
     */
    public RGB() {
        this(RandomColor.randomColorValue(), RandomColor.randomColorValue(), RandomColor.randomColorValue());
    }

    public RGB(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** The colour as an opaque ARGB int. */
    public final int toRgb() {
        return Color.rgb(red, green, blue);
    }

    /**
     * Changing the channels in place also changes equals and hashCode, so an instance used as a
     * hash key must not be randomized while it is stored.
     */
    public final void randomize() {
        red = RandomColor.randomColorValue();
        green = RandomColor.randomColorValue();
        blue = RandomColor.randomColorValue();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RGB)) {
            return false;
        } else {
            RGB rgb = (RGB)other;
            if (this.red != rgb.red) {
                return false;
            } else if (this.green != rgb.green) {
                return false;
            } else {
                return this.blue == rgb.blue;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Red 1, green 2 and blue 3 give (1*31+2)*31+3 = 1026.
        return (this.red * 31 + this.green) * 31 + this.blue;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.red);
        out.writeInt(this.green);
        out.writeInt(this.blue);
    }

    // Default-arguments constructor: the passed values are ignored and every channel gets a random value.
    public RGB(int red, int green, int blue, int mask, DefaultConstructorMarker marker) {
        this(RandomColor.randomColorValue(),
            RandomColor.randomColorValue(),
            RandomColor.randomColorValue());
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads land in red, green and
            // blue in the same order writeToParcel wrote them.
            return new RGB(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new RGB[size];
        }
    }
}
