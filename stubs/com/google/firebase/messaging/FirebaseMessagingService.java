// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging, not served).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the SDK hands received messages and new tokens to. Nothing is received here, since
 * no FCM connection exists; a host may call the callbacks to deliver a message.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
