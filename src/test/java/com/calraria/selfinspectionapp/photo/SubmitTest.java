/*
 * Exercises the submit path: the gallery's agreement checkbox and Upload button, the checks made
 * before the upload service is started, and WrapperUploadService as it sends photos and video to
 * the test server. The service reports through local broadcasts, notifications and toasts. Tests
 * seed state with the Photos steps, then either press Upload in a gallery or run the service
 * through a ServiceController. They read results from the server's stored folders, the broadcast
 * lists, notification texts and database rows. Failures are simulated by pointing the
 * ServerSetting property at a closed port or at a local HttpServer, and the property is restored
 * in a finally block.
 */
package com.calraria.selfinspectionapp.photo;

import static com.calraria.selfinspectionapp.photo.Photos.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.TestServer;
import com.calraria.selfinspectionapp.activities.ThankYouActivity;
import com.calraria.selfinspectionapp.camcom.activities.AiGalleryViewActivity;
import com.calraria.selfinspectionapp.camcom.service.background.WrapperUploadService;
import com.calraria.selfinspectionapp.utilities.DataIntent;
import com.calraria.selfinspectionapp.utilities.NotificationUtil;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.ServerSetting;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Submit from the gallery and the upload service. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTest {

    @After
    public void clearDatabase() {
        // Removes all photo rows and the 1001 and 1007 inspection details, which both inspection
        // setups insert.
        clear();
    }

    private static Set<String> stored(String folder) throws Exception {
        // Lists only the file names directly inside that folder of the test server's store; the
        // stream is closed by the try block.
        try (Stream<Path> files = Files.list(TestServer.get().store().resolve(folder))) {
            return files.map(file -> file.getFileName().toString()).collect(Collectors.toSet());
        }
    }

    /** The upload service as Android runs it for the intent the gallery started. */
    private static WrapperUploadService run(Intent intent) {
        ServiceController<WrapperUploadService> service = Robolectric.buildService(WrapperUploadService.class, intent);
        // Robolectric records startService without running the service, so onCreate and then
        // onStartCommand (flags 0, startId 1) are driven by hand.
        return service.create().startCommand(0, 1).get();
    }

    private static WrapperUploadService run() {
        // Runs the service with a bare intent, for tests that skip the gallery.
        return run(new Intent(app(), WrapperUploadService.class));
    }

    @Test
    public void photosOnlyInspectionCapturedReviewedSubmittedAndUploaded() throws Exception {
        inspection("1001", "");
        AiGalleryViewActivity gallery = gallery(captureAll("1001"));
        // The file names of the 13 captured originals, to compare with what the server stored.
        Set<String> photos = rows("1001").stream().map(row -> new File(row.getImageOriginalPath()).getName()).collect(Collectors.toSet());
        CheckBox agreement = gallery.findViewById(R.id.chkAgreement);
        // Upload is enabled only while the agreement is ticked, which is checked in both
        // directions before it is left ticked.
        assertFalse(gallery.findViewById(R.id.btnUpload).isEnabled());
        agreement.setChecked(true);
        assertTrue(gallery.findViewById(R.id.btnUpload).isEnabled());
        agreement.setChecked(false);
        assertFalse(gallery.findViewById(R.id.btnUpload).isEnabled());
        agreement.setChecked(true);

        // The receiver is registered before Upload is pressed, so no progress broadcast is missed.
        List<String> progress = broadcasts("start_images", "start_video", "stop_progress", "open_thank_you");
        gallery.findViewById(R.id.btnUpload).performClick();
        assertTrue(gallery.progressAlertDialog.isShowing());
        Intent[] started = new Intent[1];
        // Polls until the gallery's checks pass and it starts the service; the assignment keeps
        // the intent for the checks that follow.
        await(() -> (started[0] = shadowOf(app()).getNextStartedService()) != null);
        assertEquals(WrapperUploadService.class.getName(), started[0].getComponent().getClassName());
        WrapperUploadService service = run(started[0]);
        await(() -> progress.contains("open_thank_you"));

        assertEquals(photos, stored("ai_image_upload/1001"));
        // One start_images broadcast per photo, and none for a video, since this inspection has
        // none.
        assertEquals(13, progress.stream().filter("start_images"::equals).count());
        assertFalse(progress.contains("start_video"));
        assertFalse(gallery.progressAlertDialog.isShowing());
        assertTrue(notifications().contains(app().getString(R.string.msg_all_document_upload_successfully)));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(NotificationUtil.CHANNEL_ID).getImportance());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // A full upload deletes the photo rows and sets the inspection's uploaded flag to 1.
        assertTrue(rows("1001").isEmpty());
        assertEquals(1, db(() -> database().inspectionDetailsDao().getInspectionDetailsById("1001")).getIsUploaded());
        Intent thanks = shadowOf(app()).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        // The thank-you screen is started with NEW_TASK and CLEAR_TASK, and the gallery finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, thanks.getFlags());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void portalInspectionPhotosByInspectionNumberAndVideoToTheInspectionServer() throws Exception {
        // The portal number P7001 becomes the reference number, so rows are stored under P7001
        // while uploads go to folders for inspection 1007.
        inspection("1007", "P7001");
        photoRows("P7001", 13);
        videoRow("P7001", 2048);
        List<String> progress = broadcasts("start_images", "start_video", "open_thank_you");
        run();
        await(() -> progress.contains("open_thank_you"));
        assertEquals(13, stored("ai_image_upload/1007").size());
        // Only the compressed video file reaches the inspection server.
        assertEquals(Set.of("Video_P7001_comp.mp4"), stored("SubmitInspection/1007"));
        // Index 13 comes right after the 13 start_images broadcasts, so every photo is sent before
        // the video.
        assertEquals("start_video", progress.get(13));
        assertTrue(rows("P7001").isEmpty());
        assertEquals(1, db(() -> database().inspectionDetailsDao().getInspectionDetailsById("1007")).getIsUploaded());
    }

    /** A gallery closed (or recreated on rotation) leaves the upload's broadcasts alone. */
    @Test
    public void closedGalleryNoLongerAnswersTheUploadBroadcasts() throws Exception {
        inspection("1001", "");
        Robolectric.buildActivity(AiGalleryViewActivity.class,
                new Intent(app(), AiGalleryViewActivity.class).putExtra("referenceNo", "1001")).setup().destroy();
        WrapperUploadService.sendMessageToQueueActivity(app(), "open_thank_you");
        shadowOf(Looper.getMainLooper()).idle();
        // No started activity means the destroyed gallery did not react to open_thank_you.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Upload pressed with the agreement ticked; the progress dialog as it stands once the answer is handled. */
    private static void upload(AiGalleryViewActivity gallery) throws Exception {
        // Clears earlier toasts, so the latest toast belongs to this attempt.
        ShadowToast.reset();
        ((CheckBox) gallery.findViewById(R.id.chkAgreement)).setChecked(true);
        gallery.findViewById(R.id.btnUpload).performClick();
        // Waits until a check has closed the dialog or a service start is pending; peek leaves the
        // intent for later getNextStartedService checks.
        await(() -> !gallery.progressAlertDialog.isShowing() || shadowOf(app()).peekNextStartedService() != null);
    }

    @Test
    public void submitStopsWithItsMessageOnMissingPhotosFilesOrCompression() throws Exception {
        inspection("1001", "");
        photoRows("1001", 12);
        AiGalleryViewActivity gallery = gallery("1001");
        upload(gallery);
        // Twelve photos are one short of 13, so submit stops with this toast.
        assertEquals(app().getString(R.string.camcom_first_take_all_images), ShadowToast.getTextOfLatestToast());

        photoRows("1001", 13);
        gallery = gallery("1001");
        // With Photo 5's file gone, the dialog appends that row's name to the compression message.
        new File(rows("1001").get(5).getImageOriginalPath()).delete();
        upload(gallery);
        TextView missing = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app().getString(R.string.image_compression_less_than_size) + "Photo 5", missing.getText().toString());

        photoRows("1001", 13);
        videoRow("1001", 1024 * 1024);
        // A 1 MB video with video compression flagged as not done stops submit, with the message
        // shown in the window rather than as a toast.
        DataIntent.getDefault().setVideoComp(false);
        gallery = gallery("1001");
        upload(gallery);
        AiGalleryViewActivity video = gallery;
        await(() -> shows(video, app().getString(R.string.video_not_compressed)));
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void serverAnswersNotEligibleAlreadySubmittedUnknownAndAlreadyUploadedStopWithTheDialogClosed() throws Exception {
        inspection("1001", "");
        photoRows("1001", 13);
        // Each pair holds the inspection number to be checked by the server and the message
        // expected back.
        String[][] answers = {
                {"1002", app().getString(R.string.can_not_proceed)},        // not a self inspection
                {"1003", app().getString(R.string.already_submitted)},
                {"1004", app().getString(R.string.can_not_proceed)},        // break-in status Y
                {"9999", "No inspection found for ID 9999."},
        };
        for (String[] answer : answers) {
            Pref.setValue(app(), "currentInspectionNumber", answer[0]);
            AiGalleryViewActivity gallery = gallery("1001");
            upload(gallery);
            await(() -> shows(gallery, answer[1]));
            // The dialog must be closed after every refusal; answer[0] names the failing case.
            assertFalse(answer[0], gallery.progressAlertDialog.isShowing());
        }
        Pref.setValue(app(), "currentInspectionNumber", "1001");
        // Marks all 13 photos uploaded, so submit answers already_submitted without starting the
        // service.
        for (int i = 0; i < 13; i++) {
            int id = i;
            db(() -> {
                database().aiImagesDao().updateIsUploadedByClaimNumberAndID("1001", id);
                return null;
            });
        }
        AiGalleryViewActivity gallery = gallery("1001");
        upload(gallery);
        await(() -> shows(gallery, app().getString(R.string.already_submitted)));
        assertFalse(gallery.progressAlertDialog.isShowing());
        assertNull(shadowOf(app()).getNextStartedService());

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, submit stops at once with the no-network toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        upload(gallery);
        assertEquals(app().getString(R.string.no_network_connection), ShadowToast.getTextOfLatestToast());
    }

    /** A server that takes the photos and fails everything else with HTTP 500. */
    private static HttpServer failingInspectionServer() throws Exception {
        // Port 0 binds a free loopback port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = "{\"Upload_status\":1}".getBytes(StandardCharsets.UTF_8);
            // Paths ending in ai_image_upload get 200 with Upload_status 1; every other path gets
            // 500, with -1 meaning no body.
            boolean photo = exchange.getRequestURI().getPath().endsWith("ai_image_upload");
            exchange.sendResponseHeaders(photo ? 200 : 500, photo ? body.length : -1);
            exchange.getResponseBody().write(photo ? body : new byte[0]);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void refusedOrFailedUploadStopsWithItsCodeAndKeepsTheRows() throws Exception {
        inspection("1001", "");
        photoRows("1001", 13);
        List<String> progress = broadcasts("stop_progress");
        String wrong = app().getString(R.string.something_went_Wrong);

        // With no inspection number, the photo upload is refused, which produces the CC_002
        // notification, one stop_progress broadcast and the service stopping itself.
        Pref.setValue(app(), "InspectionNumber", "");   // no claim number: the AI server refuses the photo
        WrapperUploadService service = run();
        await(() -> notifications().contains("#CC_002: " + wrong));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(1, progress.size());
        Pref.setValue(app(), "InspectionNumber", "1001");

        // The property is saved so that the finally block can restore it for other tests.
        String server = System.getProperty(ServerSetting.PROPERTY);
        HttpServer failing = failingInspectionServer();
        int closed;
        // The socket is closed before use, so nothing listens on that port and connections are
        // refused, which produces CC_008.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        try {
            System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + closed);
            run();
            await(() -> notifications().contains("#CC_008: " + wrong));

            // Adds a video, so the failing server accepts the photos and answers the video with
            // 500, which produces HE_002.
            videoRow("1001", 1024);
            System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort());
            run();
            await(() -> notifications().contains("#HE_002: " + wrong));
        } finally {
            System.setProperty(ServerSetting.PROPERTY, server);
            failing.stop(0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Each of the three failed runs sent one stop_progress broadcast.
        assertEquals(3, progress.size());
        // the photos the server took are marked uploaded, the video is still to go
        await(() -> rows("1001").stream().allMatch(row -> row.getIsUploaded() == (row.getImageID() == 99 ? 0 : 1)));

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Without a network, the service shows the no-network toast and still sends a fourth
        // stop_progress.
        run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.no_network_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(4, progress.size());

        db(() -> database().aiImagesDao().deleteAllImages());
        // With no rows left to send, the run still ends with a fifth stop_progress.
        run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, progress.size());
    }
}
