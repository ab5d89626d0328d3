package com.calraria.selfinspectionapp.utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calraria.selfinspectionapp.R;

/**
 * This utility class is used to manage customizable and programmable notification displays that appear outside of your app's UI.
 * When you tell the system to displays a notification, it appears as an icon in the notification area. To see details, the user opens the notification drawer. Both the notification area and the notification drawer are system-controlled areas that the user can view at any time.
 * This Class created to manage Notification related services for this Application
 */
public class NotificationUtil {
    /**
     * This id is shared by the constructor and notifyUserWithMessage, so both register and post to
     * the same channel.
     */
    public static final String CHANNEL_ID = "hdfc_sia_100";
    public final int notifyId;
    public final Context context;
    public Notification notification;
    public final NotificationCompat.Builder mBuilder;
    public NotificationManager mNotificationManager;
    /*
     *Constructor method to initialize Context,
     * Notification Id which sent at constructor and
     *Create Notification Channel
     */


    public NotificationUtil(Context context, int notifyId) {
        // On API 26+ the constructor registers the channel as a side effect, even if no
        // notification is ever shown.
        this.context = context;
        this.notifyId = notifyId;
        CharSequence name = context.getString(R.string.app_name);
        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        // Alpha 100 of 255 gives a translucent accent colour. The same value is repeated in
        // notifyUserWithMessage.
        mBuilder.setColor(Color.argb(100, 196, 54, 53));
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.hdfc_logo));
        mBuilder.setAutoCancel(false);
        mBuilder.setChannelId(CHANNEL_ID);
        mBuilder.setPriority(Notification.PRIORITY_HIGH);
        mBuilder.setCategory(Notification.CATEGORY_MESSAGE);

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    /*
    Method should be call to get Notification Object
    @params:String -Title to show and display in notification Bar
     */

    public Notification getNotification(String content) {
        LogUtils.logV(NotificationUtil.class.getSimpleName(), "NotificationUtil getNotification title: " + content);
        // Zero max with indeterminate=true shows a spinning bar with no count until
        // updateNotification sets one.
        mBuilder.setProgress(0, 0, true);
        mBuilder.setContentTitle(content);
        notification = mBuilder.build();
        // Assigning flags replaces every flag the builder set, leaving only FLAG_NO_CLEAR.
        notification.flags = Notification.FLAG_NO_CLEAR;
        return notification;
    }

    public int getNotifyId() {
        return notifyId;
    }


    public void notifyUserWithMessage(String message) {
        if (context != null) {
            Utility.storeLogInTextFile("CAMCOM_Log: ->" + message);
            CharSequence name = context.getString(R.string.app_name);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(Color.argb(100, 196, 54, 53));

            // Messages of 52 characters or more use the expanded text style and get no content
            // title. Shorter ones show only as the title.
            if (message.length() >= 52) {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);
                mBuilder.setStyle(bigTextStyle);
            } else {
                mBuilder.setContentTitle(message);
            }
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.hdfc_logo));
            mBuilder.setOngoing(false);
            mBuilder.setChannelId(CHANNEL_ID);
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            mBuilder.setCategory(Notification.CATEGORY_MESSAGE);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                    mNotificationManager.createNotificationChannel(mChannel);
                }
                notification = mBuilder.build();
                // Assignment replaces the builder's flags, so only FLAG_ONLY_ALERT_ONCE remains.
                notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
                // The cast keeps the low 32 bits of the clock, so each call normally gets a fresh
                // id and stacks. Two calls in the same millisecond share an id, and the later one
                // replaces the earlier.
                mNotificationManager.notify((int) System.currentTimeMillis(), notification);
            }
        } else {
            LogUtils.logE("SIA_Log: ->", "SIA_Log: ->=====> notifyUserWithMessage Inside else");
        }
    }

    public void showNotification() {
        // Posts whatever getNotification or updateNotification last built. This field is null
        // until one of them has run.
        mNotificationManager.notify(notifyId, notification);
    }
    /**
     * This method update the process status of uploading
     *
     * @params: totalImages
     * @params: currentImageUploadPos
     */
    public void updateNotification(int totalImages, int currentImageUploadPos) {
        LogUtils.logV(NotificationUtil.class.getSimpleName(), "NotificationUtil updateNotification totalImages: " + totalImages + " currentImageUploadPos: " + currentImageUploadPos);
        if (mNotificationManager != null && mBuilder != null) {
            // The position is zero-based. For example, index 2 of 5 shows "Uploading Document(s)
            // 3/5" with the bar at 3 of 5.
            int currentPos = currentImageUploadPos + 1;
            mBuilder.setContentText("Uploading Document(s) " + currentPos + "/" + totalImages);
            mBuilder.setProgress(totalImages, currentPos, false);
            notification = mBuilder.build();
            // This setting takes effect only on the next build. The notification just built gets
            // its ongoing state from the flags line below.
            mBuilder.setOngoing(true);
            // Replaces all builder flags with FLAG_ONGOING_EVENT, so the user cannot swipe it away
            // while uploads continue.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            mNotificationManager.notify(notifyId,
                    notification);
        }
    }
}
