/*
 * Robolectric tests build InspectionDetailsActivity against inspection rows kept through
 * BreakInActivityTest's static helpers and image rows in AppDatabase, with the preferences
 * pointing at inspection 1009. The tests cover the shown detail rows, the log file, the capture
 * status colours, the first-run walkthrough, navigation, discard, the battery receiver and the
 * large layout. setUp calls tearDown before storing, so every test starts from empty inspection
 * and image tables. Database work goes through ServiceUtils.thread_pool and is awaited with get(),
 * so rows exist before the activity reads them.
 */
package com.calraria.selfinspectionapp.activities;

import static com.calraria.selfinspectionapp.activities.BreakInActivityTest.clearInspections;
import static com.calraria.selfinspectionapp.activities.BreakInActivityTest.dao;
import static com.calraria.selfinspectionapp.activities.BreakInActivityTest.find;
import static com.calraria.selfinspectionapp.activities.BreakInActivityTest.store;
import static com.calraria.selfinspectionapp.activities.BreakInActivityTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.camcom.activities.AiCameraActivity;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.service.background.ServiceUtils;
import com.calraria.selfinspectionapp.utilities.DataIntent;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The details screen: details, status, walkthrough, links and log; discard. */
@RunWith(RobolectricTestRunner.class)
public class InspectionDetailsActivityTest {

    /**
     * Only seven of these keys reach the screen, with underscores turned to spaces (Chassis_No
     * shows as "Chassis No"). ImageCount 13 and VideoCount 1 match the thirteen image rows and one
     * video row that the status test inserts before it expects green.
     */
    private static final String DETAILS = "{\"AlreadySubmitted\":\"0\",\"BreakInStatus\":\"P\",\"Chassis_No\":\"MA3CH00000001009\","
            + "\"Engine_No\":\"EN001009\",\"ImageCount\":\"13\",\"InspectionID\":\"1009\",\"IsPortal\":\"N\",\"Name\":\"Neha Gupta\","
            + "\"PortalTransNo\":\"\",\"SelfInspection\":\"Y\",\"Vehicle_Make\":\"Toyota\",\"Vehicle_Model\":\"Glanza\","
            + "\"Vehicle_Reg_No\":\"MH01AB1009\",\"VideoCount\":\"1\"}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clears rows left behind by any earlier test in the shared database before this test
        // stores its own.
        tearDown();
        // The last argument sets upload state: the discard test shows that rows stored with 0 are
        // removed as not uploaded and a row stored with 1 survives.
        store("1009", DETAILS, 0);                                                  // as the dashboard stores it
        Pref.setValue(app, "InspectionNumber", "1009");
        Pref.setValue(app, "referenceNo", "1009");
    }

    @After
    public void tearDown() throws Exception {
        clearInspections();
        // get() blocks until the delete has run on the pool, so the next test cannot see old
        // images.
        ServiceUtils.thread_pool.submit(() -> AppDatabase.getDatabase(app).aiImagesDao().deleteAllImages()).get();
    }

    @Test
    public void detailsStatusWalkthroughLinksAndLog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<InspectionDetailsActivity> controller = Robolectric.buildActivity(InspectionDetailsActivity.class).setup();
        InspectionDetailsActivity screen = controller.get();

        // Each child row holds a txtKey and a txtValue; joining them as key=value lets one string
        // comparison check both order and content.
        ViewGroup list = screen.binding.listViewInspectionDetails;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txtKey)).getText() + "="
                    + ((TextView) list.getChildAt(i).findViewById(R.id.txtValue)).getText());
        }
        // The empty PortalTransNo still produces a row, with an empty value.
        assertEquals("[Chassis No=MA3CH00000001009, Engine No=EN001009, Name=Neha Gupta, PortalTransNo=, Vehicle Make=Toyota, "
                + "Vehicle Model=Glanza, Vehicle Reg No=MH01AB1009]", rows.toString());
        assertEquals(screen.getColor(R.color.grey_ultra_light), ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        // The log file is named after the inspection number, giving 1009.txt, and its text starts
        // with that number.
        File log = DataIntent.getDefault().getLogFile();
        assertEquals("1009.txt", log.getName());
        assertTrue(new String(Files.readAllBytes(log.toPath())).startsWith("1009"));

        int red = screen.getColor(R.color.hdfc_red);
        int green = screen.getColor(R.color.hdfc_green);
        assertEquals(red, screen.binding.txtPhoto.getCurrentTextColor());
        assertEquals(red, screen.binding.txtOptionalVideo.getCurrentTextColor());
        // Categories 0 to 12 give the thirteen captured image rows; 99 is the single video row.
        for (int category = 0; category < 13; category++) {
            capture(category, "image");
        }
        capture(99, "Video");
        // The status colours are only checked after a pause and resume, the path the screen takes
        // when the user returns from capturing.
        controller.pause().resume();                                                // back from the capture screens
        assertEquals(green, screen.binding.txtPhoto.getCurrentTextColor());
        // On the default layout the green appears on txtOptionalVideoTxt, although
        // txtOptionalVideo was red before the captures.
        assertEquals(green, screen.binding.txtOptionalVideoTxt.getCurrentTextColor());

        // The walkthrough steps through photo, video and then discard; is_show_suggestion turns
        // true only after the last step is tapped.
        tap(screen, screen.binding.buttonPhoto);                                    // first-run walkthrough
        tap(screen, screen.binding.buttonVideo);
        assertFalse(Pref.getValue(app, "is_show_suggestion", false));
        tap(screen, screen.binding.buttonDiscard);
        assertTrue(Pref.getValue(app, "is_show_suggestion", false));

        assertEquals(AiCameraActivity.class, opened(screen, screen.binding.buttonPhoto));
        assertEquals(VideoViewActivity.class, opened(screen, screen.binding.buttonVideo));
        assertEquals(ECNTutorialActivity.class, opened(screen, screen.binding.txtECNLocator));
        assertTrue(DataIntent.getDefault().isEcntutorialvisible());
        assertEquals(NotificationsActivity.class, opened(screen, screen.binding.btnNotifications));
        controller.destroy();

        // A fresh screen with is_show_suggestion already true shows no TapTargetView, even after
        // two seconds of idling.
        Activity again = Robolectric.buildActivity(InspectionDetailsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(find(again.getWindow().getDecorView(), v -> v instanceof TapTargetView).isEmpty());
    }

    @Test
    public void discardDeletesNotUploadedInspections() throws Exception {
        // 1008 is not the current inspection but is also not uploaded, so discard must remove it
        // too, while 1010 (stored with 1) must stay.
        store("1008", DETAILS, 0);
        store("1010", DETAILS, 1);
        InspectionDetailsActivity screen = Robolectric.buildActivity(InspectionDetailsActivity.class).setup().get();
        screen.binding.buttonDiscard.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click before the started activity and the table are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BreakInActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK starts BreakInActivity with a cleared back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(ServiceUtils.thread_pool.submit(() -> dao().getNotUploadedInspectionDetails()).get().isEmpty());
        assertNotNull(stored("1010"));
    }

    @Test
    public void batteryReceiverReleasedWithOrWithoutReading() {
        ActivityController<InspectionDetailsActivity> controller = Robolectric.buildActivity(InspectionDetailsActivity.class).setup();
        // No battery broadcast has been sent yet, so the receiver stays registered until destroy
        // releases it.
        Object receiver = controller.get().batteryReceiver;                          // no battery reading came
        assertTrue(registered(receiver));
        controller.destroy();
        assertFalse(registered(receiver));

        // A sticky broadcast is delivered as soon as a matching receiver registers, so the next
        // screen gets a reading at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_HEALTH,
                BatteryManager.BATTERY_HEALTH_GOOD));
        controller = Robolectric.buildActivity(InspectionDetailsActivity.class).setup();
        receiver = controller.get().batteryReceiver;
        shadowOf(Looper.getMainLooper()).idle();
        // The health is stored with a leading space, and the receiver unregisters itself after
        // this first reading.
        assertEquals(" Good", controller.get().batteryHealth);                     // read once, then released
        assertFalse(registered(receiver));
        controller.destroy();
    }

    private boolean registered(Object receiver) {
        // Matches by identity, so only this screen's own receiver instance counts.
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver == receiver);
    }

    @Test
    @Config(qualifiers = "large")
    public void largeLayoutShowsVideoStatus() throws Exception {
        capture(99, "Video");
        InspectionDetailsActivity screen = Robolectric.buildActivity(InspectionDetailsActivity.class).setup().get();
        // layout-large has no txtOptionalVideoTxt, so that binding field is null and the status
        // goes to txtOptionalVideo.
        assertNull(screen.binding.txtOptionalVideoTxt);
        assertEquals(screen.getColor(R.color.hdfc_green), screen.binding.txtOptionalVideo.getCurrentTextColor());
        // Nothing is logged under this tag, even though the large layout lacks one of the status
        // views.
        assertTrue(ShadowLog.getLogsForTag("SIA_Log: ->").isEmpty());
    }

    private void capture(int id, String type) throws Exception {
        AiImagesEntity row = new AiImagesEntity();
        row.setImageID(id);
        row.setReferenceNo("1009");
        row.setImageName(type + id);
        row.setImageType(type);
        // Only rows marked captured with reference 1009 stand for the inspection that setUp
        // selects.
        row.setIsImageCaptured(1);
        ServiceUtils.thread_pool.submit(() -> AppDatabase.getDatabase(app).aiImagesDao().insertImage(row)).get();
    }

    /** Taps the target of the walkthrough step now shown. */
    private static void tap(Activity screen, View target) {
        // Two seconds of idling lets the step appear; the last TapTargetView found is the newest
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<View> steps = find(screen.getWindow().getDecorView(), v -> v instanceof TapTargetView);
        View step = steps.get(steps.size() - 1);
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationOnScreen(at);
        step.getLocationOnScreen(origin);
        // The target's centre is converted into the step's coordinates: a 40x20 target at
        // (100,200) with the step at (0,50) is touched at (120,160).
        step.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                at[0] - origin[0] + target.getWidth() / 2f, at[1] - origin[1] + target.getHeight() / 2f, 0));
        step.performClick();
    }

    private Class<?> opened(Activity screen, View button) throws Exception {
        button.performClick();
        // Resolves the class of the activity the click started, so tests compare classes instead
        // of names.
        return Class.forName(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
