/*
 * Drives the app's push service under Robolectric with intents shaped like Firebase messaging
 * events, then observes the results in Pref, the notifications screen's list, local broadcasts and
 * the NotificationManager. The service does its work off the main thread, so each check polls
 * through waitFor, which also idles the main looper so that posted UI work runs. A push arriving
 * in the foreground becomes a list row plus a "pushNotification" broadcast; once the process's
 * importance is lowered, it becomes a system notification instead. The second test inserts a
 * notification row directly, then checks that the list shows it and that a tap opens the link
 * stored in Pref, and nothing when no link is stored.
 */
package com.calraria.selfinspectionapp.onb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.activities.NotificationsActivity;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.service.background.ServiceUtils;
import com.calraria.selfinspectionapp.fcm.PushNotificationService;
import com.calraria.selfinspectionapp.model.NotificationModel;
import com.calraria.selfinspectionapp.utilities.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** A push message through the messaging stand-in, and the notifications screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Idles the main looper until the condition holds, for work done on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 10 s of wall-clock time; once this has passed, the assert fails the test with "timed
        // out".
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Idling runs main-thread posts such as adapter updates, and the sleep gives
            // background threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The messaging host hands an event to the app's service. */
    private static void deliver(String action, String... extras) {
        Intent event = new Intent(action);
        // Extras come as key/value pairs, so the count must be even; ("token", "token-23") puts
        // one extra.
        for (int i = 0; i < extras.length; i += 2) {
            event.putExtra(extras[i], extras[i + 1]);
        }
        // create() followed by startCommand hands the event intent to the service as the system
        // would.
        Robolectric.buildService(PushNotificationService.class, event).create().startCommand(0, 1);
    }

    private static void push(String title, String body) {
        // Every push carries sender "sender" and status "Recommended"; the title and body vary per
        // call.
        deliver("com.google.firebase.MESSAGING_EVENT", "from", "sender", "title", title, "body", body, "status", "Recommended");
    }

    @Test
    public void pushStoresTokenAndMessageThenBroadcastsOrNotifies() throws Exception {
        deliver("com.google.firebase.messaging.NEW_TOKEN", "token", "token-23");
        // The new token must end up in Pref under "token".
        waitFor(() -> Pref.getValue(app, "token", "").equals("token-23"));

        NotificationsActivity screen = Robolectric.setupActivity(NotificationsActivity.class);
        // The count taken before the push is the index where the pushed row will appear.
        int before = screen.notificationModelList.size();
        List<String> broadcasts = new ArrayList<>();
        // The receiver records the "message" extra of each local "pushNotification" broadcast so
        // the test can count them.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("pushNotification"));

        TimeZone zone = TimeZone.getDefault();
        // The current UTC hour h is millis / 3,600,000 % 24, and the offset is (15 - h + 24) % 24;
        // for h = 20 that gives 19, and for h = 3 it gives 12.
        int offset = (int) (15 - System.currentTimeMillis() / 3_600_000 % 24 + 24) % 24;
        // Offsets above 14 are taken back by 24 so they fit real GMT zones; 19 becomes "GMT-5",
        // which makes 20:xx UTC read 15:xx locally.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));    // 15:xx here
        push("2301", "Photos received");    // the app is in the foreground
        // Waits for both the new row and the broadcast, since they may arrive in either order.
        waitFor(() -> screen.notificationModelList.size() == before + 1 && !broadcasts.isEmpty());
        // The default zone is restored so later code is not left in the shifted zone.
        TimeZone.setDefault(zone);
        NotificationModel row = screen.notificationModelList.get(before);
        // The title is stored as the inspection id, and characters 11 to 12 of the stored date
        // must read 15, the hour in the shifted zone.
        assertEquals("2301 Recommended 15", row.getInspectionId() + " " + row.getStatus() + " " + row.getDate().substring(11, 13));
        // Only the body is broadcast, and exactly once.
        assertEquals(Collections.singletonList("Photos received"), broadcasts);

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Lowering the first running process to IMPORTANCE_SERVICE makes the app count as being in
        // the background.
        am.getRunningAppProcesses().get(0).importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push("2302", "Video received");    // now in the background
        waitFor(() -> shadowOf(nm).size() == 1);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Video received", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel named by the notification must already exist.
        assertNotNull(nm.getNotificationChannel(shown.getChannelId()));    // made before the notification is posted
        assertTrue(shown.contentIntent.isImmutable());    // else Android refuses it at targetSdk 31+
        // The background push adds no broadcast, so the count stays at one.
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void notificationsListedAndTapOpensStoredLinkOnly() throws Exception {
        // Fully qualified to tell the database entity apart from android.app.Notification.
        com.calraria.selfinspectionapp.camcom.database.entity.Notification stored = new com.calraria.selfinspectionapp.camcom.database.entity.Notification();
        stored.setTitle("2401");
        stored.setBody("Case not done");
        // The insert runs on the app's thread pool, and get() blocks until it finishes, so the
        // screen opened next already sees the row.
        ServiceUtils.thread_pool.submit(() -> AppDatabase.getDatabase(app).notificationDao().insertNotification(stored)).get();

        RecyclerView list = Robolectric.setupActivity(NotificationsActivity.class).findViewById(R.id.rvNotifications);
        // The inserted row is last; the scroll and the idle make the list bind a view holder for
        // it.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("2401", ((TextView) row.findViewById(R.id.txtInspectionId)).getText().toString());
        assertEquals("Case not done", ((TextView) row.findViewById(R.id.txtInspectionMessage)).getText().toString());
        row.performClick();
        // With no NotificationURL stored, a tap starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());    // no link stored

        String link = "https://inspection.example/status/2401";
        // Registers an activity that answers ACTION_VIEW for this link, so a lookup for a handler
        // of the link finds one.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "browser.example.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        // Once the link is stored, the same tap must open it as a view intent.
        Pref.setValue(app, "NotificationURL", link);
        row.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + link, opened.getAction() + " " + opened.getDataString());
    }
}
