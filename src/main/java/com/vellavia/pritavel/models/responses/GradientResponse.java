package com.vellavia.pritavel.models.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** A user's saved gradients from the web service. */
public class GradientResponse {
    @SerializedName("Gradients")
    public ArrayList<Gradient> gradients;
    @SerializedName("Count")
    public int count;

    public static class Gradient implements Serializable {
        /** JSON array of the five colour slots, -1 for an unused one. */
        public String colors;
        /** A GradientDrawable.Orientation name. */
        @SerializedName("angle")
        public String orientation;
        public int type;
        public int radius;
    }
}
