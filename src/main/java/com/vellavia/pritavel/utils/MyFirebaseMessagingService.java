/*
 * Handles incoming push messages by clearing the app cache and posting a notification built from
 * the message's data map. The notification opens MainActivity with promo and model extras taken
 * from that map. On Android 8 and later it is posted to channel 7007, which is created just before
 * notify.
 */
package com.vellavia.pritavel.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.vellavia.pritavel.R;
import com.vellavia.pritavel.activities.MainActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void q(String s) {
        super.q(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the data payload is read, and any key missing from it comes back as null.
        Map<String, String> data = remoteMessage.getData();
        AppUtils.clearCache(getCacheDir());
        showNotification(data);
    }

    private void showNotification(Map<String, String> data) {

        Intent intent = new Intent(this, MainActivity.class);
        // Boolean.valueOf(null) is false and String.valueOf(null) is the text "null", so a message
        // without these keys still sends both extras.
        intent.putExtra("promo", Boolean.valueOf(data.get("promo")));
        intent.putExtra("model", String.valueOf(data.get("model")));
        // If MainActivity already runs in the task, CLEAR_TOP closes the activities above it and
        // delivers this intent there instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by every notification. FLAG_ONE_SHOT lets the PendingIntent
        // fire only once.
        // FLAG_UPDATE_CURRENT gives it the newest message's extras.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "7007")
                        .setContentTitle(data.get("title"))
                        .setContentText(data.get("body"))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(data.get("body")))
                        .f(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pIntent)
                        .i(data.get("title"))
                        .m(2)
                        .setSmallIcon(R.drawable.ic_notification_icon);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel id must match the one given to the builder. Creating an existing channel
            // again keeps the settings the user has changed.
            NotificationChannel channel = new NotificationChannel("7007", "PritaVel_CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("PritaVel");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }

        // With the fixed id 0, each message replaces the previous notification instead of adding
        // another.
        notificationManager.notify(0, notificationBuilder.build());
    }

}
