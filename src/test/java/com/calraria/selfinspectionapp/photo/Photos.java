package com.calraria.selfinspectionapp.photo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.TestServer;
import com.calraria.selfinspectionapp.activities.InspectionDetailsActivity;
import com.calraria.selfinspectionapp.camcom.activities.AiCameraActivity;
import com.calraria.selfinspectionapp.camcom.activities.AiGalleryViewActivity;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.database.entity.InspectionDetail;
import com.calraria.selfinspectionapp.camcom.service.background.ServiceUtils;
import com.calraria.selfinspectionapp.camcom.service.http.CamcomApiInterface;
import com.calraria.selfinspectionapp.camcom.service.http.RetrofitClient;
import com.calraria.selfinspectionapp.camcom.service.http.request.ReqInspection;
import com.calraria.selfinspectionapp.camcom.service.http.response.ResGetInspectionDetails;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/** Shared steps of the photo tests: the state the dashboard leaves, waiting, the camera round, what shows. */
final class Photos {

    private Photos() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (background tasks, the camera and the server run meanwhile). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Waits until the AsyncTasks queued so far (serial, as the screens run them) have posted their results. */
    static void drainTasks() throws InterruptedException {
        boolean[] done = new boolean[1];
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                done[0] = true;
            }
        }.execute();
        await(() -> done[0]);
    }

    /** Runs a DAO call off the main thread, as the screens' tasks do. */
    static <T> T db(Callable<T> call) {
        try {
            return ServiceUtils.thread_pool.submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static AppDatabase database() {
        return AppDatabase.getDatabase(app());
    }

    static List<AiImagesEntity> rows(String ref) {
        return db(() -> database().aiImagesDao().getImageList(ref));
    }

    /**
     * What a successful lookup on the dashboard leaves (BreakInActivity): the keys of the inspection, its details
     * as the server gave them, an empty photo table; the walkthrough already seen; storage mounted, the camera
     * permissions granted and the server stand-in running.
     */
    static void inspection(String id, String portalTransNo) throws Exception {
        TestServer.get();
        String ref = portalTransNo.isEmpty() ? id : portalTransNo;
        Pref.setValue(app(), "referenceNo", ref);
        Pref.setValue(app(), "currentInspectionNumber", ref);
        Pref.setValue(app(), "InspectionNumber", id);
        Pref.setValue(app(), "is_show_suggestion", true);
        ResGetInspectionDetails found = RetrofitClient.getHEClient().create(CamcomApiInterface.class)
                .getInspectionDetail(new ReqInspection("", id, "Android", "1.1.29")).execute().body();
        InspectionDetail detail = new InspectionDetail();
        detail.setReferenceNo(ref);
        detail.setInspectionID(id);
        detail.setInspectionDetailsJson(new Gson().toJson(found.getExtraData()));
        db(() -> {
            database().aiImagesDao().deleteAllImages();
            database().inspectionDetailsDao().insertInspectionDetails(detail);
            return null;
        });
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Leaves the process-wide database as the other tests expect it: no photo rows, none of these inspections. */
    static void clear() {
        db(() -> {
            database().aiImagesDao().deleteAllImages();
            return database().inspectionDetailsDao().deleteInspectionsList(Arrays.asList("1001", "1007"));
        });
    }

    static File folder(String ref) {
        return new File(app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Self Inspection/Images/" + ref);
    }

    static void jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void insert(String ref, int id, String name, String type, File original, String compressed) {
        AiImagesEntity row = new AiImagesEntity();
        row.setImageID(id);
        row.setReferenceNo(ref);
        row.setImageName(name);
        row.setImageType(type);
        row.setImageOriginalPath(original.getAbsolutePath());
        row.setImageCompPath(compressed);
        row.setImagePosition(id == 99 ? 13 : id);
        db(() -> {
            database().aiImagesDao().insertImage(row);
            return null;
        });
    }

    /** Photo rows "Photo 0".. as the camera stores them, each with a (small) picture file. */
    static void photoRows(String ref, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            File file = new File(folder(ref), "CCAI__Photo " + i + "_" + ref + ".jpg");
            jpeg(file, 64, 48);
            insert(ref, i, "Photo " + i, "image", file, "");
        }
    }

    /** The "Video" row as the video screens store it, its original and compressed files of the given size, 1920x1080. */
    static void videoRow(String ref, int size) throws Exception {
        File original = new File(app().getExternalFilesDir(null), "Video_" + ref + ".mp4");
        File compressed = new File(app().getExternalFilesDir(null), "Video_" + ref + "_comp.mp4");
        Files.write(original.toPath(), new byte[size]);
        Files.write(compressed.toPath(), new byte[size]);
        ShadowMediaMetadataRetriever.addMetadata(original.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(original.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        insert(ref, 99, "Video", "Video", original, compressed.getAbsolutePath());
    }

    /** The details screen's photo button, as the user presses it: the camera screen, its category strip loaded. */
    static AiCameraActivity camera() throws Exception {
        InspectionDetailsActivity details = Robolectric.buildActivity(InspectionDetailsActivity.class).setup().get();
        details.findViewById(R.id.buttonPhoto).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        AiCameraActivity camera = Robolectric.buildActivity(AiCameraActivity.class, intent).setup().get();
        await(() -> camera.findViewById(R.id.imgCapture).getVisibility() == View.VISIBLE);
        return camera;
    }

    /** One press of Capture, waiting until the photo's row is stored and the strip has moved on. */
    static void capture(AiCameraActivity camera, String ref) throws Exception {
        int before = rows(ref).size();
        camera.findViewById(R.id.imgCapture).performClick();
        await(() -> rows(ref).size() > before);
        drainTasks();
    }

    /** The 13 photos taken on the camera screen; returns the screen, its Done button shown. */
    static AiCameraActivity captureAll(String ref) throws Exception {
        AiCameraActivity camera = camera();
        for (int i = 0; i < 13; i++) {
            capture(camera, ref);
        }
        await(() -> camera.findViewById(R.id.imgDone).getVisibility() == View.VISIBLE);
        return camera;
    }

    /** The gallery opened by the given intent, its list loaded. */
    static AiGalleryViewActivity gallery(Intent intent) throws Exception {
        AiGalleryViewActivity gallery = Robolectric.buildActivity(AiGalleryViewActivity.class, intent).setup().get();
        RecyclerView list = gallery.findViewById(R.id.rvData);
        await(() -> list.getChildCount() > 0);
        drainTasks();   // onResume's second load
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // and the frame that lays it out
        return gallery;
    }

    /** Done on the camera screen: the gallery it opens. */
    static AiGalleryViewActivity gallery(AiCameraActivity camera) throws Exception {
        camera.findViewById(R.id.imgDone).performClick();
        return gallery(shadowOf(camera).getNextStartedActivityForResult().intent);
    }

    /** The gallery as the video screen opens it (extra referenceNo). */
    static AiGalleryViewActivity gallery(String ref) throws Exception {
        return gallery(new Intent(app(), AiGalleryViewActivity.class).putExtra("referenceNo", ref));
    }

    /** Whether a view of the activity's window (a snackbar's text too) shows the text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The titles and texts of the notifications posted. */
    static List<String> notifications() {
        List<String> texts = new ArrayList<>();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            for (String key : new String[]{Notification.EXTRA_TITLE, Notification.EXTRA_TEXT, Notification.EXTRA_BIG_TEXT}) {
                if (n.extras.getCharSequence(key) != null) {
                    texts.add(n.extras.getCharSequence(key).toString());
                }
            }
        }
        return texts;
    }

    /** The local broadcasts of the given actions received from now on, in order. */
    static List<String> broadcasts(String... actions) {
        List<String> received = Collections.synchronizedList(new ArrayList<>());
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, filter);
        return received;
    }
}
