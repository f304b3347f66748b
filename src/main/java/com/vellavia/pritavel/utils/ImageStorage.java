package com.vellavia.pritavel.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

/** Saves wallpapers to the device's pictures and shares them from there. */
public final class ImageStorage {
    private ImageStorage() {
    }

    /** extension: the file's, with its dot (".jpg"); true when the picture was stored. */
    public static boolean saveImage(Context context, String extension, Bitmap bitmap) throws IOException {
        return store(context, extension, bitmap) != null;
    }

    public static void shareImage(Context context, String extension, Bitmap bitmap) throws IOException {
        String uri = store(context, extension, bitmap);
        if (uri == null) throw new IOException("The picture could not be stored for sharing");
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        context.startActivity(Intent.createChooser(share, "Share via"));
    }

    private static String store(Context context, String extension, Bitmap bitmap) {
        String title = "PritaVel_" + System.currentTimeMillis() + extension;
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, "PritaVel wallpaper");
    }
}
