package com.calraria.selfinspectionapp.fcm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calraria.selfinspectionapp.callback.NotificationRefreshedEvent;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.Notification;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.NotificationUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.userexperior.UserExperior;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives FCM messages. A notification payload only plays a sound and broadcasts while the app is
 * in the foreground (isAppInForeground is true then). A data payload is stored as an unread Notification row, refreshes the list
 * and is then shown to the user.
 */
public class PushNotificationService extends FirebaseMessagingService {
    public static final String TAG = PushNotificationService.class.getSimpleName();

    public NotificationUtils notificationUtils;

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        LogUtils.logE(TAG, "From: " + remoteMessage.getFrom());

        // A message can carry both a notification part and a data part; when it does, both
        // branches run.
        if (remoteMessage.getNotification() != null) {
            LogUtils.logE(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            handleNotification(remoteMessage.getNotification().getBody());
        }

        if (remoteMessage.getData().size() > 0) {
            LogUtils.logE(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                // Concatenating with "" turns a missing key into the text "null", so these strings
                // are never null.
                String title = "" + remoteMessage.getData().get("title");
                String message = "" + remoteMessage.getData().get("body");
                String status = "" + remoteMessage.getData().get("status");

                Notification notification = new Notification();
                notification.setReferenceNo("");
                notification.setTitle(title);
                notification.setBody(message);
                notification.setStatus(status);
                // The date is stored as text in the device locale; HH is the 24-hour field.
                notification.setDate(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
                // 0 marks the stored notification as unread.
                notification.setIsRead(0);
                // The row is inserted before the refresh event is posted, so a list reloading on
                // that event finds it.
                AppDatabase.getDatabase(this).notificationDao().insertNotification(notification);

                //to refresh the notification list
                EventBus.getDefault().post(new NotificationRefreshedEvent(true));

                //send notification
                handleDataMessage(title, message);

            } catch (Exception e) {
                // Any failure while storing, posting or showing is reported and logged. The
                // message is not stored again.
                UserExperior.sendException(e, PushNotificationService.class.getName() + " onMessageReceived");
                LogUtils.logE(TAG, e);
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // Overwrites the previously saved token under the "token" key.
        Pref.setValue(PushNotificationService.this, "token", token);
        LogUtils.logE(TAG, "token refreshed");
    }

    /**
     * Broadcasts the message and plays the notification sound while the app is in the foreground.
     */
    private void handleNotification(String message) {
        // In the background a notification payload does nothing here.
        if (NotificationUtils.isAppInForeground(getApplicationContext())) {
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
            // play notification sound
            notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.playNotificationSound();
        }
    }

    private void handleDataMessage(String title, String message) {
        LogUtils.logE(TAG, "push title: " + title);
        LogUtils.logE(TAG, "push body: " + message);
        try {
            // In the foreground the message is only broadcast with a sound. In the background a
            // tray notification is built.
            if (NotificationUtils.isAppInForeground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent resultIntent = new Intent("pushNotification");
                resultIntent.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
                // play notification sound
                notificationUtils = new NotificationUtils(getApplicationContext());
                notificationUtils.playNotificationSound();
            } else {
                // app is in background, show the notification in notification tray
                Intent pushNotification = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Pref.getValue(PushNotificationService.this, "NotificationURL", "")));
                pushNotification.putExtra("message", message);

                // show notification message
                showNotificationMessage(getApplicationContext(), title, message, pushNotification);
            }
        } catch (Exception e) {
            UserExperior.sendException(e, PushNotificationService.class.getName() + " handleDataMessage");
            LogUtils.logE(TAG, e);
        }
    }

    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        // NEW_TASK is required to start an activity from a service context. CLEAR_TASK replaces
        // any existing task for that activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, intent);
    }

    /**
     * Showing notification with text and image
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        notificationUtils = new NotificationUtils(context);
        // Uses the same task flags as the text-only notification. imageUrl is passed on to
        // NotificationUtils.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, intent, imageUrl);
    }
}
