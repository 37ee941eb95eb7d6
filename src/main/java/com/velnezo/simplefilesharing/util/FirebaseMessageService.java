/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a local
 * system notification. onMessageReceived drops messages without that payload and passes the title
 * and body to showNotification. showNotification builds the notification, makes sure its channel
 * exists, and posts it.
 */
package com.velnezo.simplefilesharing.util;

import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velnezo.simplefilesharing.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessageService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("TESTTAG","NOTIFICATION RECIEVED");
        // data-only messages carry no notification payload
        if (remoteMessage.getNotification() == null) {
            return;
        }
        showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());

    }
    private void showNotification(String title,String body){
        // Uses the same channel id as the channel created below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"MyFirebaseChannel")
                .setSmallIcon(R.drawable.icon_devices)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true);

        // Creating the channel on every message is harmless, since creating an existing channel
        // only updates its name.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // On Android 8 and later nothing appears unless a channel with this id exists.
        notificationManagerCompat.createNotificationChannel(new NotificationChannelCompat.Builder(
                "MyFirebaseChannel", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(getString(R.string.app_name)).build());
        // With a fixed id of 101, each new message replaces the previous notification instead of
        // adding another.
        notificationManagerCompat.notify(101,builder.build());
    }
}
