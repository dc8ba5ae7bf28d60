/*
 * Receives Firebase Cloud Messaging messages and new registration tokens. For a message, its data
 * pairs are copied into a Bundle. Only a message that has a notification part is shown, as a
 * notification that opens the screen PushUtils picks from that Bundle. A new token is cached in
 * SPUtils, and a RefreshFirebaseToken event is posted so other code can send it on.
 */
package com.welsafen.android.Rainbow_novel.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.bean.rxbus.RefreshFirebaseToken;
import com.welsafen.android.Rainbow_novel.util.PushUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "RainbowNovel";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // data-only messages carry no notification part
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "From: " + remoteMessage.getNotification().getTitle());
        }
        Bundle bundle = new Bundle();

        // The data pairs travel in the Bundle to PushUtils, which chooses the target screen from
        // them.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            for (String s : remoteMessage.getData().keySet()) {
                bundle.putString(s, remoteMessage.getData().get(s));
            }
        }

        // Data-only messages get no notification; their data is only logged.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), bundle);
        }
    }

    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token");
        sendRegistrationToServer(s);
    }

    /**
     * Only writes a log line.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {
        // The token is cached under a fixed key before the event is posted, so code reacting to
        // RefreshFirebaseToken can read it from SPUtils.
        SPUtils.getInstance(this).put("cache:global_firebase_token", token);
        RxBusTransport.getInstance().post(new RefreshFirebaseToken());
    }

    private void sendNotification(String title, String messageBody, Bundle bundle) {

        Intent intent = PushUtils.getInstance(this).pushSkip(bundle, true);

        // A null Intent from PushUtils means no screen fits the data, so no notification is shown
        // at all.
        if (intent == null) {
            return;
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = null;

        // From Android 12 a PendingIntent must state whether it is mutable, so that branch adds
        // FLAG_IMMUTABLE; older versions use FLAG_ONE_SHOT instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this,
                    0 /* Request code */, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this,
                    0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "1000")
                        .setSmallIcon(R.mipmap.app_launcher)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8; creating a channel that already exists
        // again is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1000",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new notification replaces the one shown before it.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
