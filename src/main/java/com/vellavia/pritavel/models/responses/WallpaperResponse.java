package com.vellavia.pritavel.models.responses;

import com.google.gson.annotations.SerializedName;
import com.vellavia.pritavel.models.Wallpaper;

import java.util.ArrayList;

/** A list of wallpapers from the web service, with the total the list is part of. */
public class WallpaperResponse {
    @SerializedName("Wallpapers")
    private ArrayList<Wallpaper> wallpapers;
    @SerializedName("Total")
    private int total;

    public ArrayList<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    public int getTotal() {
        return total;
    }
}
