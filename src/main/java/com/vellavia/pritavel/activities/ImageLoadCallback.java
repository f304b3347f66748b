/*
 * Receives the Picasso result for the full-size image started by ImageDetails.loadWallpaper and
 * updates that activity's package-private views and state. On success it stops the refresh
 * spinner, swaps the preview for the full image, sets isLoaded and originalBitmap and shows the
 * pixel size; on error it stops the spinner and builds a notice whose click, through
 * RetryClickListener, reloads the same url.
 */
package com.vellavia.pritavel.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.vellavia.pritavel.R;
import com.squareup.picasso.Callback;
import com.tapadoo.alerter.Alerter;

class ImageLoadCallback implements Callback {
    final ImageDetails activity;
    final String url;

    ImageLoadCallback(ImageDetails activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess() {
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.previewImage.setVisibility(View.GONE);
        activity.image.setVisibility(View.VISIBLE);
        Alerter.k();
        activity.isLoaded = true;
        // The bitmap is read back from the drawable Picasso placed; a 1080 by 1920 image shows as
        // 1080x1920.
        Bitmap bitmap = ((BitmapDrawable) activity.image.getDrawable()).getBitmap();
        activity.originalBitmap = bitmap;
        activity.image.setImageBitmap(bitmap);
        activity.resolutionText.setText(bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Override
    public void onError(Exception e) {

        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
        Alerter notice = Alerter.d(activity);
        notice.u("Failed to load wallpaper!");
        notice.t("Click me to try again.");
        notice.p(R.color.red);
        notice.f();
        notice.e(true);

        notice.setOnClickListener(new RetryClickListener(this));
        notice.v();

    }
}
