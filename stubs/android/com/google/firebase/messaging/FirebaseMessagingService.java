/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. The real service receives
 * push messages from Google's servers; here nothing arrives from outside, and a message is handed
 * to the service by calling onMessageReceived with a RemoteMessage (see RemoteMessage in this
 * folder).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /** A message for this device (its data payload in RemoteMessage.getData()). */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** A new registration token for this device. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
