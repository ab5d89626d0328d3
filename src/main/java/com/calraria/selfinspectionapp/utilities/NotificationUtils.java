/*
 * Posts app notifications built from a title, a message, an optional image link and an Intent to
 * open on tap. showNotificationMessage wraps the Intent in a PendingIntent and then picks a path.
 * With no image link it posts a text notification and plays the default sound. With a valid link
 * it downloads the image through getBitmapFromURL and posts a big-picture notification, falling
 * back to text if no bitmap comes back. Both posting paths create the channel on Android O and
 * later before calling notify, while isAppInForeground is a standalone static check.
 */
package com.calraria.selfinspectionapp.utilities;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.calraria.selfinspectionapp.R;
import com.userexperior.UserExperior;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/*This class is used for showing big and small notifications.
 * @param mContext
 * is used to build and post the notifications.
 * */

public class NotificationUtils {

    public static final String TAG = NotificationUtils.class.getSimpleName();
    /**
     * Every post here uses this channel id; on Android O and later the channel's importance and
     * sound settings take precedence over the priority and sound set on each builder.
     */
    public static final String CHANNEL_ID = "SIA_channel_01"; // id of the channel
    public final Context mContext;
    public static final int IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;


    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns true when one of the app's processes is running in the foreground.
     */
    public static boolean isAppInForeground(Context context) {
        // Starts as true, so an empty process list reports the app as not in the foreground.
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        // Only processes at foreground importance count; a match anywhere in a process's package
        // list clears the flag, and scanning continues after a match.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        // The inverted value means true when a foreground process lists this package.
        return !isInBackground;
    }

    /**
     * Method plays default notification sound
     */
    public void playNotificationSound() {
        try {
            Uri alarmSound = Settings.System.DEFAULT_NOTIFICATION_URI;
            // Plays the current default notification tone once; any failure here is logged and
            // reported rather than thrown to the caller.
            Ringtone r = RingtoneManager.getRingtone(mContext, alarmSound);
            r.play();
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, "NotificationUtils playNotificationSound");
        }
    }

    /**
     * Downloading push notification image before displaying it in
     * the notification tray
     */
    private Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            // The download runs on the calling thread, so the caller waits until the image arrives
            // or the connection fails.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // The stream closes before the finally block disconnects; decodeStream yields null for
            // data it cannot decode, which the caller handles the same as a failed download.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, "NotificationUtils getBitmapFromURL");
            return null;
        }
    }

    /**
     * Showing notification with text only
     */
    public void showNotificationMessage(String title, String message, Intent intent) {
        showNotificationMessage(title, message, intent, null);
    }

    /**
     * Showing notification with text and image
     */
    public void showNotificationMessage(String title, String message, Intent intent, String imageUrl) {
        // A null or empty message posts nothing and plays no sound.
        if (!TextUtils.isEmpty(message)) {
            // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target
            // activity instead of stacking a new one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent,
            // so only the newest notification's tap target stays live; FLAG_IMMUTABLE satisfies
            // the mutability flag that Android 12 targets require.
            PendingIntent resultPendingIntent = PendingIntent
                    .getActivity(
                            mContext,
                            0,
                            intent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Only the big-picture path uses this builder; the text path builds its own.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
            if (!TextUtils.isEmpty(imageUrl)) {
                // A non-empty link of four characters or fewer, or one that fails the web-URL
                // pattern, enters neither branch, so nothing is posted.
                if (imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                    Bitmap bitmap = getBitmapFromURL(imageUrl);
                    if (bitmap != null) {
                        showBigNotification(bitmap, builder, title, message, resultPendingIntent);
                    } else {
                        // This fallback does not call playNotificationSound, unlike the text-only
                        // branch.
                        showSmallNotification(title, message, resultPendingIntent);
                    }
                }
            } else {
                showSmallNotification(title, message, resultPendingIntent);
                playNotificationSound();
            }
        }
    }

    private void showSmallNotification(String title, String message, PendingIntent resultPendingIntent) {

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);

        // The action button reuses the tap PendingIntent, so the button and the notification body
        // open the same screen.
        NotificationCompat.Action action = new NotificationCompat.Action.Builder(R.drawable.ic_go, mContext.getString(R.string.Make_Payment_notification), resultPendingIntent).build();

        Notification notification = new NotificationCompat.Builder(mContext, CHANNEL_ID)

                .setSmallIcon(R.mipmap.hdfc_logo)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .addAction(action)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 100 makes each new text notification replace the previous one instead of
        // adding another.
        int NOTIFICATION_ID = 100;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = mContext.getString(R.string.app_name);
            // Re-creating an existing channel id updates only its name and leaves user-changed
            // importance and sound as they were, so this can run on every post.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, IMPORTANCE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }

        }
        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    private void showBigNotification(Bitmap bitmap, NotificationCompat.Builder mBuilder, String title, String message, PendingIntent resultPendingIntent) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // Below Android N no summary text is set, and the message appears only as content text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Tags are stripped to plain text for the summary, while setContentText below still
            // receives the raw message.
            bigPictureStyle.setSummaryText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY).toString());
        }

        bigPictureStyle.bigPicture(bitmap);
        Notification notification = mBuilder
                .setSmallIcon(R.mipmap.hdfc_logo).setTicker(title).setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setStyle(bigPictureStyle)
                .setSmallIcon(R.mipmap.hdfc_logo)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.hdfc_logo))
                .setContentText(message)
                .build();

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 101 differs from the text id 100, so one text and one picture notification can be
        // shown together, each replacing earlier ones of its own kind.
        int NOTIFICATION_ID_BIG_IMAGE = 101;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = mContext.getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, IMPORTANCE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID_BIG_IMAGE, notification);
        }
    }
}
