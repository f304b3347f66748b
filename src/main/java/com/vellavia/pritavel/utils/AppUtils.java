package com.vellavia.pritavel.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.models.responses.UserResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import app.ext.AppExtensionsKt;

/** Helpers of the older app version's screens (preferences file "PritaVel"). */
public final class AppUtils {
    /** Wallpapers whose view was counted in this process. */
    public static final Set<Integer> viewedIds = new HashSet<>();

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("PritaVel", Context.MODE_PRIVATE);
    }

    /** "Theme": "Light", "Dark", or "System default" (the device's night mode). */
    public static void applyTheme(Activity activity) {
        String theme = prefs(activity).getString("Theme", "Light");
        boolean dark = theme.equals("Dark") || (theme.equals("System default") && !isLightMode(activity));
        activity.setTheme(dark ? R.style.AppThemesDark : R.style.AppThemes);
    }

    public static boolean isLightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
    }

    /** The short "loading ad" dialog shown before an interstitial; it closes itself. */
    public static Dialog showAdDialog(Activity activity) {
        return AppExtensionsKt.showAdProgressDialog(activity);
    }

    public static Dialog getAdDialog(Activity activity) {
        return showAdDialog(activity);
    }

    public static Dialog showAdLoadingDialog(Activity activity) {
        return showAdDialog(activity);
    }

    public static Dialog showLoadingDialog(Activity activity) {
        return showAdDialog(activity);
    }

    /** Asks a returning user to rate the app. */
    public static void showVisitPrompt(Activity activity) {
        new MaterialAlertDialogBuilder(activity).setTitle("Enjoying PritaVel?")
                .setMessage("Please take a moment to rate the app.")
                .setPositiveButton("Rate", (dialog, which) -> AppExtensionsKt.openPlayStore(activity))
                .setNegativeButton("Later", null).show();
    }

    public static void showMessageDialog(Activity activity, String title, String message) {
        showMessage(activity, title, message);
    }

    public static void showMessage(Context context, String title, String message) {
        new MaterialAlertDialogBuilder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static boolean isViewed(int id) {
        return viewedIds.contains(id);
    }

    /** The signed-in user's id on the web service ("User"), or null. */
    public static String getUserId(Context context) {
        UserResponse user = new Gson().fromJson(prefs(context).getString("User", ""), UserResponse.class);
        return user == null || user.user == null ? null : user.user.id;
    }

    /** Scales the bitmap to cover the screen (portrait) and crops the middle. */
    public static Bitmap fitToScreen(Context context, Bitmap bitmap) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        int width = Math.min(size.x, size.y), height = Math.max(size.x, size.y);
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(width, Math.round(bitmap.getWidth() * scale)),
                Math.max(height, Math.round(bitmap.getHeight() * scale)), true);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }

    public static Bitmap scaleToScreen(Context context, Bitmap bitmap) {
        return fitToScreen(context, bitmap);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Saves the gradient maker's preview (R.id.imageView) to the device's pictures. */
    public static void saveWallpaper(Activity activity) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        boolean saved;
        try {
            saved = ImageStorage.saveImage(activity, ".png", bitmap);
        } catch (IOException e) {
            saved = false;
        }
        Toast.makeText(activity, saved ? "Saved" : "Unable to save wallpaper.", Toast.LENGTH_SHORT).show();
    }

    /** The screens show their own title, so the toolbar shows none. */
    public static void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
    }

    public static void styleToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    /** Deletes what the folder holds. */
    public static void clearCache(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) clearCache(file);
            file.delete();
        }
    }
}
