/*
 * Drives the video flow under Robolectric end to end: recorded() seeds a recording, its duration
 * metadata and its database rows, videoScreen() opens VideoViewActivity on them, and confirm()
 * answers whichever alert dialog the screen showed last. Database work goes through db(), which
 * blocks on the app's own thread pool, while await() and explicit looper idling let main-thread
 * callbacks land before assertions. The transcode tests build BaseWizard.TranscodeBackgrd by hand
 * and call its steps directly. crashReport() intercepts the crash handler's exit so the
 * notification it posted can be read afterwards.
 */
package com.calraria.selfinspectionapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import com.calraria.selfinspectionapp.TestServer;
import com.calraria.selfinspectionapp.activities.BreakInActivity;
import com.calraria.selfinspectionapp.activities.TutorialVideoWebView;
import com.calraria.selfinspectionapp.activities.VideoRecordActivity;
import com.calraria.selfinspectionapp.activities.VideoViewActivity;
import com.calraria.selfinspectionapp.camcom.activities.AiGalleryViewActivity;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.service.background.ServiceUtils;
import com.calraria.selfinspectionapp.utilities.DataIntent;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.pelsazo.BaseWizard;
import com.pelsazo.ExceptionHandler;
import com.pelsazo.countutils.IncreaseCountSoapVideo;
import com.pelsazo.countutils.UtilityClassVideo;
import com.telrinia.adstringocompression.CompressionTechniqueVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Recording, the video screen, the tutorial video, the video library's usage records and the crash report through
 * the app's own classes, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * The Robolectric application every helper uses for preferences, files, the database and
     * broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read through its shadow, which keeps each posted notification by id, so noticeText() and
     * crashReport() can fetch them.
     */
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Before any video licence class loads: UtilityClassVideo fixes its address then. */
    @Before
    public void server() throws Exception {
        TestServer.get();
    }

    /** Idles the main looper until the condition holds (background tasks post their results there). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 15 seconds: the assertion fails with "timed out" once the clock passes
        // the deadline, so a condition that never holds fails the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Sleeping 20 ms between checks lets background threads progress; idling afterwards
            // runs whatever they posted to the main looper, so the condition is re-read only after
            // those results are delivered.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T> T db(Callable<T> call) throws Exception {
        // Submits to ServiceUtils.thread_pool and blocks on get(), so the work is done before the
        // caller goes on; an exception thrown inside the callable reaches the caller wrapped in an
        // ExecutionException.
        return ServiceUtils.thread_pool.submit(call).get();
    }

    private AiImagesEntity videoRow(String ref) throws Exception {
        // Looks the reference up through the DAO's getVideo with "Video"; the tests expect null
        // once the video has been deleted or retaken.
        return db(() -> AppDatabase.getDatabase(app).aiImagesDao().getVideo(ref, "Video"));
    }

    /**
     * A recorded video of the given length for the reference, stored as VideoRecordActivity stores it, with its 13
     * photo rows; returns the video screen's launch as the recorder starts it.
     */
    private Intent recorded(String ref, long millis) throws Exception {
        // The screen and the recorder read the current reference from this preference, so it must
        // be set before either starts.
        Pref.setValue(app, "referenceNo", ref);
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File original = new File(dir, ref + ".mp4");
        // The recording is 4096 zero bytes; only its path and size matter, and the
        // uncompressed-copy check later expects exactly this length.
        Files.write(original.toPath(), new byte[4096]);
        // Only named here, never created, so whether it exists afterwards shows whether
        // compression or a copy produced it.
        String compressed = new File(dir, ref + "_compressed.mp4").getAbsolutePath();
        // The retriever shadow answers by data source, so the duration is keyed by the same path
        // the screen will parse; 62_000 ms passes the length check, 30_000 ms triggers the retake
        // prompt.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(original.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        // Runs 14 times: ids 0 to 12 become the 13 photo rows, and the last pass, id 13, becomes
        // the video row with image ID 99 and type "Video".
        for (int id = 0; id <= 13; id++) {
            AiImagesEntity row = new AiImagesEntity();
            row.setImageID(id == 13 ? 99 : id);
            row.setReferenceNo(ref);
            row.setImageName(id == 13 ? "Video" : "Photo " + id);
            row.setImageType(id == 13 ? "Video" : "image");
            row.setIsImageCaptured(1);
            row.setImageOriginalPath(id == 13 ? original.getAbsolutePath() : "/photo" + id + ".jpg");
            // Only the video row gets a compressed path; photo rows leave it null.
            row.setImageCompPath(id == 13 ? compressed : null);
            // row is a new object on each pass, so the lambda captures an effectively final value,
            // and each insert is awaited before the next row is built.
            db(() -> {
                AppDatabase.getDatabase(app).aiImagesDao().insertImage(row);
                return null;
            });
        }
        // Carries the same three extras the recorder sends on stopping, as the first test checks,
        // so the screen takes its just-recorded branch.
        return new Intent(app, VideoViewActivity.class).putExtra("camera_intent", "recorded_intent")
                .putExtra("mOutputFile", original.getAbsolutePath()).putExtra("mOutputFileCompressed", compressed);
    }

    private VideoViewActivity videoScreen(Intent intent) {
        // Set before building the activity, because the screen's setup reads the external storage
        // state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // setup() takes the activity through create, start and resume; the idle after it delivers
        // what those callbacks posted, such as the duration prompt or the compression notice.
        VideoViewActivity screen = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs what the click handler posted, so started activities and database changes
        // are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CharSequence noticeText(int id) {
        // Throws a NullPointerException when no notification has that id; the tests read id 2 for
        // the connection notice and id 1 for the failure notice.
        return shadowOf(notifications).getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void recordStoresTheVideoRowAndOpensTheVideoScreen() throws Exception {
        Pref.setValue(app, "referenceNo", "REF-J20");
        // Grants every permission the manifest requests, so neither screen stops at a permission
        // prompt.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        VideoViewActivity screen = videoScreen(new Intent(app, VideoViewActivity.class));
        screen.binding.buttonCaptureVideo.performClick();               // no video yet: the tutorial prompt
        confirm(DialogInterface.BUTTON_NEGATIVE);                       // Skip: record
        Intent recorder = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), recorder.getComponent().getClassName());
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class, recorder).setup().get();
        record.binding.btnCaptureVideo.performClick();                 // start
        // Idling 3.5 seconds moves the timer to 00:03: the display counts whole seconds, so the
        // half second is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", record.binding.txtVideoTimer.getText().toString());
        record.binding.btnCaptureVideo.performClick();                 // stop

        // The earlier read already took the recorder's launch, so the next recorded start is the
        // one the recorder made on stopping.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("recorded_intent", next.getStringExtra("camera_intent"));
        AiImagesEntity row = videoRow("REF-J20");
        // 99 is the fixed image ID of the video row, the same value recorded() uses.
        assertEquals(99, row.getImageID());
        assertEquals("Video", row.getImageName());
        assertEquals(1, row.getIsImageCaptured());
        assertEquals(next.getStringExtra("mOutputFile"), row.getImageOriginalPath());
        assertEquals(next.getStringExtra("mOutputFileCompressed"), row.getImageCompPath());
        assertTrue(record.isFinishing());
    }

    /** The licence refuses: no compression, its notice, Next stays blocked; play; delete after confirming. */
    @Test
    public void videoScreenPlaysDeletesAndWaitsForCompression() throws Exception {
        // 62_000 ms is over the 59-second minimum, so the screen shows no retake prompt and goes
        // straight to compression.
        Intent launch = recorded("REF-J21", 62_000);
        VideoViewActivity screen = videoScreen(launch);
        assertEquals("Please Connect To Internet Connection.", noticeText(2).toString());
        // With the licence refusing, nothing writes the compressed file.
        assertFalse(new File(launch.getStringExtra("mOutputFileCompressed")).exists());
        PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
        assertTrue(screenOn.isHeld());
        // The flags are read by reflection from the lock's mFlags field; SCREEN_BRIGHT keeps the
        // display lit while the video is handled.
        assertEquals(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, (int) ReflectionHelpers.getField(screenOn, "mFlags"));

        assertEquals(View.VISIBLE, screen.binding.buttonNext.getVisibility());
        screen.binding.buttonNext.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());          // "wait for processing"

        screen.binding.buttonCaptureVideo.performClick();               // play
        assertEquals(ShadowVideoView.START, shadowOf(screen.binding.videoCaptured).getCurrentVideoState());

        screen.binding.buttonDelete.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        // Confirming removes both the database row and the recording on disk, and the screen falls
        // back to its no-video text.
        assertNull(videoRow("REF-J21"));
        assertFalse(new File(launch.getStringExtra("mOutputFile")).exists());
        assertEquals(View.VISIBLE, screen.binding.txtVideo.getVisibility());
    }

    @Test
    public void videoUnder59SecondsIsRetaken() throws Exception {
        // 30_000 ms is under 59 seconds, so the screen opens its retake dialog on launch, without
        // any button press.
        VideoViewActivity screen = videoScreen(recorded("REF-J21-SHORT", 30_000));
        confirm(DialogInterface.BUTTON_POSITIVE);                       // retake
        // Retaking deletes the stored row; the recorder is then started again and the screen
        // finishes.
        assertNull(videoRow("REF-J21-SHORT"));
        assertEquals(VideoRecordActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Behind the licence check (it refuses, so its own methods are called): the transcode through the LoadJNI
     * stand-in until the durations match, compressionCompleted, then Next opens the gallery with the reference; the
     * usage record names the compressed file.
     */
    @Test
    public void transcodeBehindTheLicenceCompletesAndOpensTheGallery() throws Exception {
        Intent launch = recorded("REF-BEHIND", 62_000);
        String in = launch.getStringExtra("mOutputFile"), out = launch.getStringExtra("mOutputFileCompressed");
        VideoViewActivity screen = videoScreen(new Intent(app, VideoViewActivity.class));
        String dir = String.valueOf(app.getExternalFilesDir(null));
        // Built directly rather than through the screen so each step can be called by hand; its
        // log goes to vk.log in the app's files directory, which the command check reads back.
        BaseWizard.TranscodeBackgrd task = new BaseWizard.TranscodeBackgrd(screen, dir, dir + "/vk.log", dir, in, out);
        // Sets the fields the steps use that the constructor leaves out: the completion callback,
        // the notification manager and a builder on the "default" channel.
        task.callback = screen;
        task.nm = notifications;
        task.notificationBuilder = new NotificationCompat.Builder(screen, "default");
        // Both files report 62_000 ms to the media player shadow, so the duration comparison after
        // the transcode finds them equal.
        for (String path : new String[]{in, out}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)),
                    new ShadowMediaPlayer.MediaInfo(62_000, 0));
        }
        // Called on the test thread, not through execute(), so it finishes before the next line; 0
        // is the success result.
        int result = task.doInBackground();
        assertEquals(0, result);
        assertEquals(new File(in).length(), new File(out).length());
        String command = new String(Files.readAllBytes(new File(dir, "vk.log").toPath()));
        assertTrue(command, command.contains("-b 1024k -vb 1024k "));   // no later, higher video bitrate
        // onPostExecute is likewise called by hand; it marks compression complete in the shared
        // DataIntent, which Next checks before leaving the screen.
        task.onPostExecute(result);
        assertTrue(DataIntent.getDefault().isVideoComp());

        screen.binding.buttonNext.performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(AiGalleryViewActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("REF-BEHIND", gallery.getStringExtra("referenceNo"));

        // Runs the image-compression step on the same pair of files; its compressedfile must end
        // up at the output path, the file the usage record names.
        task.comp.new CompressImageTask().doInBackground(new File(in), new File(out));
        assertEquals(out, task.comp.compressedfile.getPath());
    }

    /**
     * The status checks and the forced stop act on the transcode itself: run through the (refusing) licence check,
     * it shows running until its end is handled; stopped, it is the one cancelled, so it reports no completion.
     */
    @Test
    public void transcodeStatusAndForcedStopActOnTheTaskItself() throws Exception {
        Intent launch = recorded("REF-STOP", 62_000);
        String in = launch.getStringExtra("mOutputFile"), out = launch.getStringExtra("mOutputFileCompressed");
        VideoViewActivity screen = videoScreen(new Intent(app, VideoViewActivity.class));
        String dir = String.valueOf(app.getExternalFilesDir(null));
        BaseWizard.TranscodeBackgrd run = new BaseWizard.TranscodeBackgrd(screen, dir, dir + "/vk.log", dir, in, out);
        // execute() only schedules the task, so it reports running before the looper is idled.
        run.execute();
        assertTrue(run.checkrunningstatus());
        // Idling delivers the task's end on the main thread, after which the finish check holds.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(run.checkfinishtatus());

        // A second task that is never started, so the cancellation observed is its own; with nm
        // set, the forced stop cancels it and no completion is reported.
        BaseWizard.TranscodeBackgrd stopped = new BaseWizard.TranscodeBackgrd(screen, dir, dir + "/vk.log", dir, in, out);
        stopped.nm = notifications;
        stopped.stoptranscodeforce();
        assertTrue(stopped.isCancelled());
    }

    /** The 1st/15th re-check's refusal stores "Failure": the video is then copied uncompressed, with its notice. */
    @Test
    public void recheckRefusalLeavesTheVideoUncompressed() throws Exception {
        // Starts the licence re-check directly; await waits until it has stored its date-check
        // flag as true.
        new CompressionTechniqueVideo(app).CallCheckmeto();
        await(() -> CompressionTechniqueVideo.getDateCheck(app));
        // The refusal is stored as the user details string "Failure", which the video screen reads
        // later.
        assertEquals("Failure", UtilityClassVideo.getUserDetails());

        Intent launch = recorded("REF-FAILURE", 62_000);
        videoScreen(launch);
        assertEquals("Please Contact Northwind Assure.", noticeText(1).toString());
        // 4096 is the length recorded() wrote, so the compressed path holds a plain copy of the
        // recording.
        assertEquals(4096, new File(launch.getStringExtra("mOutputFileCompressed")).length());
        // The copy does not count as compression, so DataIntent's flag stays false.
        assertFalse(DataIntent.getDefault().isVideoComp());
    }

    @Test
    public void tutorialVideoPlays() {
        VideoViewActivity screen = videoScreen(new Intent(app, VideoViewActivity.class));
        screen.binding.buttonCaptureVideo.performClick();               // no video yet: the tutorial prompt
        // Positive is Proceed here and negative is Skip, as in the recording test.
        confirm(DialogInterface.BUTTON_POSITIVE);                       // Proceed
        Intent tutorial = shadowOf(screen).getNextStartedActivity();
        TutorialVideoWebView player = Robolectric.buildActivity(TutorialVideoWebView.class, tutorial).setup().get();
        // The player's first child shows the playing state for the video id it was given.
        assertEquals("Video j1sBQfyGugk playing", ((TextView) player.binding.youtubePlayer.getChildAt(0)).getText());
    }

    /** The dashboard's receiver sends the usage records when the network comes back; the refusal keeps them. */
    @Test
    public void usageRecordsSentOnNetworkAndKeptWhenRefused() throws Exception {
        // Building the dashboard registers the receiver whose counter task is read below.
        BreakInActivity dashboard = Robolectric.buildActivity(BreakInActivity.class).setup().get();
        SharedPreferences usage = app.getSharedPreferences("USERVideo", 0);
        // One usage record, stored as a comma-separated string under COUNT.
        usage.edit().putString("COUNT", "a.mp4,2000,900,0,0").commit();
        Date now = new Date();
        String today = UtilityClassVideo.getCurrrentDate();
        // True when today matches the first or the middle day that UtilityClassVideo computes for
        // now.
        boolean recheckDay = today.equals(UtilityClassVideo.getFirstDay(now)) || today.equals(UtilityClassVideo.getMidDay(now));
        // The flag starts as the opposite of recheckDay, so the await below passes only once the
        // receiver's run has rewritten it: on a re-check day it goes from false to true, otherwise
        // from true to false.
        CompressionTechniqueVideo.saveDateCheck(!recheckDay, app);

        // The connectivity broadcast wakes the dashboard's receiver, which starts the upload.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        IncreaseCountSoapVideo counter = dashboard.compressionReceiverVideo.countAsyncTask;
        // Waits up to 15 seconds for the insert to finish; "InActive" is the refused answer.
        assertEquals("InActive", counter.insertCountTask.get(15, TimeUnit.SECONDS));
        await(() -> !counter.isTaskRunning && CompressionTechniqueVideo.getDateCheck(app) == recheckDay);
        // A refused upload leaves the record exactly as it was stored.
        assertEquals("a.mp4,2000,900,0,0", usage.getString("COUNT", ""));
    }

    /** The handler TranscodeBackgrd makes is the one the usage upload reaches: notification, e-mail chooser, exit;
     *  a later crash (a new handler, as after a restart) mails its own report. */
    @Test
    public void crashReportNotificationOpensTheEmailChooser() {
        // The nonexistent paths still take the recorded branch, whose transcode creates the
        // handler read next.
        videoScreen(new Intent(app, VideoViewActivity.class).putExtra("camera_intent", "recorded_intent")
                .putExtra("mOutputFile", "/none.mp4").putExtra("mOutputFileCompressed", "/none_c.mp4"));
        ExceptionHandler handler = IncreaseCountSoapVideo.ch;
        assertTrue(crashReport(handler, new NullPointerException("first")).contains("first"));
        // The handler kills its own process before exiting; ShadowProcess records the pid instead
        // of ending anything.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // A new handler on the same context plays the part of a restart; its report must hold only
        // the new crash.
        String second = crashReport(new ExceptionHandler(handler.myContext), new IllegalStateException("boom"));
        assertTrue(second.contains("boom"));
        assertFalse(second.contains("first"));
    }

    private String crashReport(ExceptionHandler handler, RuntimeException crash) {
        // The handler's exit call would stop the JVM running the tests, so exit is turned into a
        // SecurityException for this one call; on Java 18 and later setSecurityManager throws
        // unless the JVM runs with java.security.manager=allow.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so only the exit is intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exception thrown from checkExit shows the handler reached its exit call after
            // posting its notification.
            assertThrows(SecurityException.class, () -> handler.uncaughtException(Thread.currentThread(), crash));
        } finally {
            // Restored in finally, so a failed assertion leaves no exit-blocking manager behind
            // for later tests.
            System.setSecurityManager(previous);
        }
        // The crash notification uses id 1, the same id as the failure notice.
        ShadowPendingIntent tap = shadowOf(shadowOf(notifications).getNotification(1).contentIntent);
        assertTrue(tap.isImmutable());                                  // required from targetSdk 31
        // The saved intent is the chooser; the mail intent itself is wrapped in its EXTRA_INTENT.
        Intent chooser = tap.getSavedIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("mobility.support@northwind-assure.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail body is the crash report, which the callers check for the exception's message.
        return email.getStringExtra(Intent.EXTRA_TEXT);
    }
}
