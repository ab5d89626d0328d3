/*
 * Robolectric tests that drive the dashboard against the stub server. Each test opens the screen
 * with permissions granted and waits for the video licence answer. It then acts through the
 * binding and checks started intents, snackbars, toasts, logs, list rows and the inspection table.
 * setUp and tearDown empty the table so stored rows never carry over between tests. The static
 * helpers poll the main looper and run database work on the app's shared executor, and the Inbox
 * provider plays the phone's SMS inbox for the refresh-button tests.
 */
package com.calraria.selfinspectionapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.TestServer;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.dao.InspectionDetailsDao;
import com.calraria.selfinspectionapp.camcom.database.entity.InspectionDetail;
import com.calraria.selfinspectionapp.camcom.service.background.ServiceUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.function.Predicate;


/** The dashboard: lookup, SMS pick, refreshed list, language, update, video licence. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class BreakInActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Must run before the activity class loads, so that server addresses read at class load
        // point at the stub.
        TestServer.get();
        Pref.setValue(app, "token", "fcm-token");                 // as PushNotificationService.onNewToken stores it
        // Starts every test from an empty inspection table.
        clearInspections();
    }

    @After
    public void tearDown() throws Exception {
        clearInspections();
    }

    @Test
    public void lookupStoresInspectionAndOpensDetails() throws Exception {
        BreakInActivity dash = dashboard();
        // Submit starts disabled because the stub refuses the video licence; enabling it by hand
        // lets the lookup path run.
        dash.binding.buttonSubmit.setEnabled(true);                // behind the refused video licence
        // The surrounding spaces check that the id is trimmed before the lookup and before it is
        // stored in the preferences.
        dash.binding.edtInspectionID.setText(" 1008 ");
        dash.binding.buttonSubmit.performClick();

        Intent next = await("details screen", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(InspectionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row is written on a background thread, so it is polled rather than read once.
        // isUploaded 0 marks it as not yet sent.
        InspectionDetail stored = await("stored inspection", () -> stored("1008"));
        assertEquals(0, stored.getIsUploaded());
        assertTrue(stored.getInspectionDetailsJson().contains("\"Name\":\"Kiran Shah\""));
        assertEquals("1008", Pref.getValue(app, "referenceNo", ""));
        assertEquals("1008", Pref.getValue(app, "InspectionNumber", ""));
    }

    @Test
    public void lookupRefusalsShowTheirMessage() throws Exception {
        BreakInActivity dash = dashboard();
        dash.binding.buttonSubmit.setEnabled(true);
        // A blank id is refused before any network call.
        lookup(dash, "  ", dash.getString(R.string.error_inspection_id_not_present));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app reports no connection. The original network info is put
        // back right after, so later lookups reach the stub.
        shadowOf(cm).setActiveNetworkInfo(null);
        lookup(dash, "1008", dash.getString(R.string.No_internet_connection_error_msg));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Every id from 1002 to 1006 is refused without opening a screen, each with its own
        // message.
        lookup(dash, "1002", dash.getString(R.string.can_not_proceed));           // not self inspection
        lookup(dash, "1003", dash.getString(R.string.already_submitted));
        for (String status : new String[]{"1004", "1005", "1006"}) {             // BreakInStatus Y, C, N
            lookup(dash, status, dash.getString(R.string.can_not_proceed));
        }
        // For an unknown id, the server's own text is shown unchanged.
        lookup(dash, "9999", "No inspection found for ID 9999.");               // the server's message
        // None of the refusals may open the details screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The can_not_proceed message must also be logged under that tag.
        assertTrue(ShadowLog.getLogsForTag("UserExperior").stream().anyMatch(
                log -> log.msg.equals("setCustomTag MSG: BreakInActivity  : " + dash.getString(R.string.can_not_proceed))));
    }

    @Test
    public void smsInboxPickLooksUpTheChosenId() throws Exception {
        // The refresh button offers the SMS pick only for the manufacturer set here.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setModel("Redmi Note 8");
        // Only two of these bodies yield ids, 1009 and AB12X. The others either lack the closing
        // period or have a letter right before trans.
        Inbox.bodies = Arrays.asList("Booked: trans # 1009. Thank you", "no id here", "trans # 77 without period",
                "xtrans # 55.", "Again trans # AB12X.");
        Robolectric.setupContentProvider(Inbox.class, "sms");
        BreakInActivity dash = dashboard();

        dash.binding.btnRefresh.performClick();
        // The first click shows the service-SMS dialog. Ticking its box and pressing OK saves
        // ServiceSMS and opens the permission editor for a result.
        AlertDialog serviceSms = (AlertDialog) ShadowDialog.getLatestDialog();
        serviceSms.findViewById(R.id.cb_servicesms).performClick();
        serviceSms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(dash).getNextStartedActivityForResult();
        // The settings screen must be started for a result with code 99 and exactly these two
        // flags.
        assertEquals(99, settings.requestCode);
        assertEquals("com.miui.permcenter.permissions.PermissionsEditorActivity", settings.intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP, settings.intent.getFlags());
        assertTrue(Pref.getValue(app, "ServiceSMS", false));

        // Coming back from settings, even cancelled, leads on to reading the inbox.
        shadowOf(dash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Drops the settings intent so that the next started activity read below is the details
        // screen.
        shadowOf(app).clearNextStartedActivities();                                 // the settings screen, checked above
        // Advances the main looper past the delay before the id list dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        ListView ids = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, ids.getCount());
        assertEquals("AB12X", ids.getItemAtPosition(1));
        // Position 0 holds 1009, from the first matching body, so picking it runs the same lookup
        // as typing the id.
        ids.performItemClick(null, 0, 0);                                           // "1009"

        Intent next = await("details screen", () -> shadowOf(app).getNextStartedActivity());
        assertEquals(InspectionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1009", Pref.getValue(app, "InspectionNumber", ""));
    }

    @Test
    public void smsRefreshOnlyOnXiaomiAndNoIdMessage() throws Exception {
        Inbox.bodies = Arrays.asList("Your policy is renewed.");
        Robolectric.setupContentProvider(Inbox.class, "sms");
        BreakInActivity dash = dashboard();
        // With any other manufacturer the button shows nothing.
        dash.binding.btnRefresh.performClick();                                     // not a Xiaomi device
        assertNull(ShadowDialog.getLatestDialog());

        ShadowBuild.setManufacturer("Xiaomi");
        // With ServiceSMS already true, both the dialog and the settings screen are skipped.
        Pref.setValue(app, "ServiceSMS", true);                                     // "don't show again" ticked before
        dash.binding.btnRefresh.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(shadowOf(dash).getNextStartedActivityForResult());
        // An inbox with no matching body gives the no_breakin_id message.
        await("no id message", () -> dash.getString(R.string.no_breakin_id).equals(snackbar(dash)));
    }

    @Test
    public void earlierInspectionsAreRefreshedOneAfterAnother() throws Exception {
        for (String id : new String[]{"1004", "1005", "1006"}) {
            // Uploaded rows with the stale status P and an old registration stand for inspections
            // sent earlier.
            store(id, "{\"BreakInStatus\":\"P\",\"Vehicle_Reg_No\":\"OLD\"}", 1);
        }
        BreakInActivity dash = dashboard();
        // The stub's statuses Y, C and N map to these three labels, in the stored order 1004,
        // 1005, 1006.
        String expected = "[1004 MH01AB1004 Recommended, 1005 MH01AB1005 Case not done, 1006 MH01AB1006 Not recommended]";
        await("refreshed rows", () -> expected.equals(rows(dash).toString()));
        // The refresh must rewrite the stored JSON too, not only the list.
        assertTrue(stored("1006").getInspectionDetailsJson().contains("\"BreakInStatus\":\"N\""));
    }

    @Test
    public void storedInspectionsShownWhenTheRefreshFails() throws Exception {
        store("9999", "{\"BreakInStatus\":\"Y\",\"Vehicle_Reg_No\":\"MH01AB9999\"}", 1);
        BreakInActivity dash = dashboard();
        // The stub does not know 9999, so the refresh fails with its message, yet the row from the
        // table is still listed.
        await("server message", () -> "No inspection found for ID 9999.".equals(snackbar(dash)));
        await("stored rows", () -> rows(dash).toString().equals("[9999 MH01AB9999 Recommended]"));
    }

    @Test
    public void languageChangeRedrawsTextsAndList() throws Exception {
        store("1004", "{\"BreakInStatus\":\"Y\",\"Vehicle_Reg_No\":\"MH01AB1004\"}", 1);
        BreakInActivity dash = dashboard();
        await("list", () -> rows(dash).size() == 1);
        dash.binding.btnSetting.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_hindi).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();

        // Builds a Hindi context from the app's configuration to fetch the strings the screen
        // should show after the switch.
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(new Locale("hi"));
        Context hindi = app.createConfigurationContext(config);
        assertEquals("hi", Pref.getValue(app, "default_language", ""));
        assertEquals(hindi.getString(R.string.dashboard), dash.binding.txtTBTitle.getText().toString());
        assertEquals(hindi.getString(R.string.submit), dash.binding.buttonSubmit.getText().toString());
        assertEquals(hindi.getString(R.string.reference_id), dash.binding.tlInspectionId.getHint().toString());
        // The status label must also follow the new language, which only a redraw of the list
        // gives.
        await("list redrawn", () -> rows(dash).toString().equals("[1004 MH01AB1004 " + hindi.getString(R.string.Recommended_text) + "]"));
    }

    @Test
    public void inAppUpdateOfferedCancelledInstalled() throws Exception {
        // The default update manager finds no update, so the new-version toast must not have
        // appeared yet.
        BreakInActivity dash = dashboard();                                          // the store answers: no update
        assertFalse(ShadowToast.showedToast(dash.getString(R.string.msg_new_app_version_available)));
        FakeAppUpdateManager store = new FakeAppUpdateManager(dash);
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        dash.appUpdateManager = store;

        // Calling onActivityResult directly stands in for the immediate-update screen returning.
        // When it is cancelled, the app shows two toasts and starts the immediate flow again on
        // the fake manager.
        dash.onActivityResult(BreakInActivity.IMMEDIATE_APP_UPDATE_REQ_CODE, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(dash.getString(R.string.msg_update_cancele)));
        assertTrue(ShadowToast.showedToast(dash.getString(R.string.msg_new_app_version_available)));
        assertTrue(store.isImmediateFlowVisible());
        // RESULT_OK only shows the success toast.
        dash.onActivityResult(BreakInActivity.IMMEDIATE_APP_UPDATE_REQ_CODE, Activity.RESULT_OK, null);
        assertTrue(ShadowToast.showedToast(dash.getString(R.string.msg_update_success)));

        FakeAppUpdateManager flexible = new FakeAppUpdateManager(dash);             // a download the store finishes
        flexible.setUpdateAvailable(3, AppUpdateType.FLEXIBLE);
        // The activity's install listener is attached by hand because this manager is swapped in
        // after setup.
        flexible.registerListener(dash.installStateUpdatedListener);
        dash.appUpdateManager = flexible;
        flexible.startUpdateFlowForResult(flexible.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, dash, 1);
        // These calls walk the fake through acceptance and download, and the completed download
        // makes the listener show the install snackbar.
        flexible.userAcceptsUpdate();
        flexible.downloadStarts();
        flexible.downloadCompletes();
        await("install snackbar", () -> "New app is ready!".equals(snackbar(dash)));
        // The snackbar action asks the manager to complete the update, which the fake reports as
        // its install splash screen.
        find(dash.getWindow().getDecorView(), v -> v.getId() == com.google.android.material.R.id.snackbar_action).get(0).performClick();
        assertTrue(flexible.isInstallSplashScreenVisible());
    }

    @Test
    public void refusedVideoLicenceDisablesSubmit() throws Exception {
        BreakInActivity dash = dashboard();
        // The stub answers the licence check with InActive, so submit stays disabled, a toast
        // appears and the status is logged.
        assertFalse(dash.binding.buttonSubmit.isEnabled());
        assertTrue(ShadowToast.showedToast("Sorry!!! We are unable to connect with server. Kindly connect after sometime."));
        assertTrue(ShadowLog.getLogsForTag(BreakInActivity.TAG).stream().anyMatch(log -> log.msg.equals("message : InActive")));
    }

    /** The SMS inbox of the device: content://sms/inbox with a body column. */
    public static class Inbox extends ContentProvider {
        /**
         * Static so each test can set the bodies before the provider is created and queried.
         */
        static List<String> bodies = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "body"});
            // Only the inbox path returns rows, with _id set to the list index; any other path
            // gives an empty cursor with the same two columns.
            for (int i = 0; "/inbox".equals(uri.getPath()) && i < bodies.size(); i++) {
                cursor.addRow(new Object[]{i, bodies.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update touch 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The dashboard as a user opens it, permissions allowed, once the video licence has answered. */
    private BreakInActivity dashboard() throws Exception {
        // Granting these before the build lets the start-up permission request pass without a
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
        BreakInActivity dash = Robolectric.buildActivity(BreakInActivity.class).setup().get();
        // The progress bar turns invisible once the licence call answers, whatever the answer.
        await("licence answer", () -> dash.binding.pbInitLib.getVisibility() == View.INVISIBLE);
        return dash;
    }

    private void lookup(BreakInActivity dash, String id, String message) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));           // the last message times out
        // Waiting until no snackbar is shown stops the next check from matching a stale message
        // with the same text.
        await("previous message gone", () -> snackbar(dash) == null);
        dash.binding.edtInspectionID.setText(id);
        dash.binding.buttonSubmit.performClick();
        await(message, () -> message.equals(snackbar(dash)));
    }

    /**
     * Reads only the child views the list has laid out, each formatted as id, registration number
     * and status.
     */
    private static List<String> rows(BreakInActivity dash) {
        List<String> rows = new ArrayList<>();
        ViewGroup list = dash.binding.rvBreakinList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.txtBreakinId) + " " + text(row, R.id.txtVehicleNo) + " " + text(row, R.id.txtInspectionStatus));
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String snackbar(Activity activity) {
        // Searches from the decor view so that a snackbar anywhere in the window is found.
        List<View> shown = find(activity.getWindow().getDecorView(), v -> v.getId() == com.google.android.material.R.id.snackbar_text);
        // The last match in tree order is taken as the newest, and null means none is shown.
        return shown.isEmpty() ? null : ((TextView) shown.get(shown.size() - 1)).getText().toString();
    }

    /**
     * Pre-order, depth-first walk that tests the given view first and then each child in index
     * order.
     */
    static List<View> find(View view, Predicate<View> which) {
        List<View> found = new ArrayList<>();
        if (which.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), which));
        }
        return found;
    }

    /** Waits for background work (HTTP, AsyncTask, DAO) while the main looper runs; null or false means not yet. */
    static <T> T await(String what, Callable<T> probe) throws Exception {
        // The 20-second deadline uses the wall clock, not the looper's fake clock.
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            // Runs the main-looper tasks due in the next 10 ms of fake time, so posted callbacks
            // and delays move forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = probe.call();
            // A Boolean probe counts only when it is true; any other non-null value is returned as
            // it is.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            // A real sleep gives background threads time to make progress before the next probe.
            Thread.sleep(10);
        }
    }

    static InspectionDetailsDao dao() {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).inspectionDetailsDao();
    }

    static InspectionDetail stored(String id) throws Exception {
        // Runs on the app's own database executor and blocks on get, so a failing query surfaces
        // as an ExecutionException.
        return ServiceUtils.thread_pool.submit(() -> dao().getInspectionDetailsById(id)).get();
    }

    static void store(String id, String json, int uploaded) throws Exception {
        InspectionDetail detail = new InspectionDetail();
        detail.setReferenceNo(id);
        detail.setInspectionID(id);
        detail.setInspectionDetailsJson(json);
        detail.setIsUploaded(uploaded);
        // Blocks until the insert is done, so an activity built afterwards sees the row.
        ServiceUtils.thread_pool.submit(() -> dao().insertInspectionDetails(detail)).get();
    }

    static void clearInspections() throws Exception {
        ServiceUtils.thread_pool.submit(() -> {
            // Not-uploaded inspections come back as ids and uploaded ones as rows, so both are
            // merged into one id list for a single delete.
            List<String> ids = new ArrayList<>(dao().getNotUploadedInspectionDetails());
            dao().getUploadedInsepctionDetails().forEach(detail -> ids.add(detail.getInspectionID()));
            return dao().deleteInspectionsList(ids);
        }).get();
    }
}
