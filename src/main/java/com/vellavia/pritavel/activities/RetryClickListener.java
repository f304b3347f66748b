/*
 * Reloads the full image when the failure notice is tapped, reusing the activity and url held by
 * the originating ImageLoadCallback.
 */
package com.vellavia.pritavel.activities;

import android.view.View;

import com.tapadoo.alerter.Alerter;

class RetryClickListener implements View.OnClickListener {

    final ImageLoadCallback callback;

    RetryClickListener(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Alerter.k();
        callback.activity.loadWallpaper(callback.url);
    }
}
