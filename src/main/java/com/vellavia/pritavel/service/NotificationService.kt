/*
 * Turns each Firebase data message into a system notification that, when tapped, opens
 * MainActivity with the message's category, promo flag and model as extras. onMessageReceived
 * builds the intent, wraps it in a one-shot pending intent and builds the notification. On API 26
 * and above it also registers the channel that the notification names, then posts it. onNewToken
 * only logs the new token.
 */
package com.vellavia.pritavel.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.vellavia.pritavel.R
import com.vellavia.pritavel.ui.activity.MainActivity

class NotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Runs for every message, even one with an empty data map, and removes the cache directory
        // itself along with its contents.
        cacheDir.deleteRecursively()
        // A message whose data map is empty posts nothing.
        if(message.data.isNotEmpty()){
            val category = message.data["category"]
            val promo = message.data["promo"]?.toBoolean()
            val model = message.data["model"]
            val intent = Intent(this, MainActivity::class.java)
            intent.apply {
                this.putExtra("category", category)
                this.putExtra("promo", promo ?: false)
                this.putExtra("model", model)
                // If MainActivity is already in the task, the activities above it are finished
                // instead of a second copy being stacked on top.
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            // FLAG_IMMUTABLE exists from API 23, so older versions go without it. FLAG_UPDATE_CURRENT
            // gives a notification not yet tapped this message's extras.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT) or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val channelId = "1001"
            val builder = NotificationCompat.Builder(this, channelId).apply {
                this.setContentTitle(message.data["title"])
                this.setContentText(message.data["body"])
                val textStyle = NotificationCompat.BigTextStyle()
                textStyle.bigText(message.data["body"])
                this.setStyle(textStyle)
                this.setAutoCancel(true)
                this.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                this.setContentIntent(pendingIntent)
                this.setTicker(message.data["title"])
                // A notification without a small icon is rejected when posted.
                this.setDefaults(Notification.DEFAULT_VIBRATE)
                this.setSmallIcon(R.drawable.ic_notification_icon)
            }
            val notificationManager =
                this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(channelId, "pritavel_channel", importance)
                channel.apply {
                    setShowBadge(true)
                    canShowBadge()
                    enableVibration(true)
                    // The values are milliseconds, alternating wait and vibrate: wait 100, vibrate
                    // 200, wait 300, vibrate 400, wait 500.
                    vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
                }
                // Creating a channel whose id already exists does not change its importance or
                // vibration, so these settings only take effect the first time.
                notificationManager.createNotificationChannel(channel)
            }
            // Every message uses id 0, so a new notification replaces the one still showing.
            // Request code 0 at the pending intent also means they share one pending intent.
            notificationManager.notify(0, builder.build())
        }
    }


    override fun onNewToken(token: String) {
        Log.d(className, "onNewToken: $token")
    }

    companion object{
        /**
         * May be null and is used as the log tag.
         */
        val className: String? = NotificationService::class.java.canonicalName
    }

}
