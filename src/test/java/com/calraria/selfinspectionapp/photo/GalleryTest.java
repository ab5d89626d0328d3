/*
 * Drives the photo gallery and the full-screen viewer under Robolectric, building state with the
 * shared Photos steps and then checking list items, viewer pages, swipes and deletes against the
 * rows and files in the database. Each test first calls inspection to seed the preferences, the
 * inspection details and an empty photo table. The viewer is opened either from the intent that a
 * gallery click started or from a hand-built intent carrying imgList and pos. The After method
 * wipes the process-wide database so that each test starts with no photo rows.
 */
package com.calraria.selfinspectionapp.photo;

import static com.calraria.selfinspectionapp.photo.Photos.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.camcom.activities.AiGalleryViewActivity;
import com.calraria.selfinspectionapp.camcom.activities.AiImageViewActivity;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

/** The gallery and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @After
    public void clearDatabase() {
        // AppDatabase is a process-wide singleton, so rows left here would show up in the next
        // test's gallery.
        clear();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void galleryListsTheCapturedPhotosWithNameSizeResolutionAndFolder() throws Exception {
        inspection("1001", "");
        // captureAll presses Capture 13 times, and Done then opens this gallery, so there is one
        // row per captured photo.
        AiGalleryViewActivity gallery = gallery(captureAll("1001"));
        RecyclerView list = gallery.findViewById(R.id.rvData);
        assertEquals(13, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Name: " + gallery.getString(R.string.cc_front), text(first, R.id.txtFileName));
        String size = text(first, R.id.txtImgSize);   // in MB with up to two decimals
        assertTrue(size, size.matches("Size: \\d+(\\.\\d{1,2})?MB"));
        // The label must match the original file's length in megabytes to within 0.01; for
        // example, a 524288-byte file reads as 0.5.
        assertEquals(new File(rows("1001").get(0).getImageOriginalPath()).length() / (1024f * 1024f),
                Float.parseFloat(size.substring("Size: ".length(), size.length() - 2)), 0.01f);
        assertEquals("Resolution: 1200*1600", text(first, R.id.txtResolution));   // the stand-in sensor at 4:3
        // Photo rows hide the play icon; the video row in the viewer test shows it.
        assertEquals(View.GONE, first.findViewById(R.id.imgPlay).getVisibility());
        // The header shows the folder that the captures were written to: Self
        // Inspection/Images/<ref> under the app's external Pictures directory.
        assertEquals(folder("1001").getPath(), ((TextView) gallery.findViewById(R.id.txtImgDirectoryPath)).getText().toString());
    }

    /** The app's process restarted on the gallery: the database is opened by the gallery itself. */
    @Test
    public void galleryStartedFirstInItsProcessOpensTheDatabase() throws Exception {
        inspection("1001", "");
        // The cached singleton is cleared by reflection before photoRows, so the rows are written
        // through a freshly opened database.
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        photoRows("1001", 2);
        // It is cleared again before the gallery opens, so the gallery must open the database
        // itself instead of reusing the cached instance.
        instance.set(null, null);
        AiGalleryViewActivity gallery = gallery("1001");
        // Two items means the gallery read the rows written before the reset.
        assertEquals(2, ((RecyclerView) gallery.findViewById(R.id.rvData)).getAdapter().getItemCount());
    }

    /**
     * A 50 ms horizontal gesture at y=200; the direction and length come from to minus from, e.g.
     * 300 to 100 is -200 and 100 to 300 is +200.
     */
    private static void swipe(AiImageViewActivity viewer, float from, float to) {
        viewer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 200, 0));
        viewer.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, to, 200, 0));
    }

    /**
     * Checks the action bar title, whether the video or the image view is shown, and which
     * navigation arrows are visible.
     */
    private static void shows(AiImageViewActivity viewer, String title, boolean video, boolean previous, boolean next) {
        assertEquals(title, viewer.getSupportActionBar().getTitle());
        assertEquals(video, viewer.binding.videoView.getVisibility() == View.VISIBLE);
        assertEquals(video, viewer.binding.buttonPlay.getVisibility() == View.VISIBLE);
        assertEquals(!video, viewer.binding.imgView.getVisibility() == View.VISIBLE);
        assertEquals(previous, viewer.binding.imgPrevious.getVisibility() == View.VISIBLE);
        assertEquals(next, viewer.binding.imgNext.getVisibility() == View.VISIBLE);
    }

    /** Delete from the menu, confirmed: the toast, the file and the row gone. */
    private static void delete(AiImageViewActivity viewer, AiImagesEntity item, String confirmation, String toast) throws Exception {
        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(confirmation, ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs as a background task, so await idles the main looper until its toast
        // appears.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(item.getImageOriginalPath()).exists());
        assertFalse(rows("1001").stream().anyMatch(row -> row.getImageID() == item.getImageID()));
    }

    @Test
    public void viewerShowsPhotoOrVideoPagesAndDeletesUntilEmpty() throws Exception {
        inspection("1001", "");
        // Photos get ids and positions 0 and 1, and the video gets id 99 at position 13; items is
        // taken to be in the order Photo 0, Photo 1, Video.
        photoRows("1001", 2);
        videoRow("1001", 1024);
        AiImagesEntity[] items = rows("1001").toArray(new AiImagesEntity[0]);
        AiGalleryViewActivity gallery = gallery("1001");
        RecyclerView list = gallery.findViewById(R.id.rvData);
        list.scrollToPosition(2);
        // Idling lets RecyclerView lay out the scrolled-to holder; without it,
        // findViewHolderForAdapterPosition(2) can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View video = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, video.findViewById(R.id.imgPlay).getVisibility());
        // The resolution comes from the metadata that videoRow registered: height 1080 and width
        // 1920.
        assertEquals("Resolution: 1080*1920", text(video, R.id.txtResolution));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgFile).performClick();
        // Robolectric only records the started activity, so the viewer is built from that recorded
        // intent.
        AiImageViewActivity viewer = Robolectric.buildActivity(AiImageViewActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();

        // The first page has no previous arrow, and the last page (the video) has no next arrow.
        shows(viewer, "Photo 0", false, false, true);
        viewer.binding.imgNext.performClick();
        shows(viewer, "Photo 1", false, true, true);
        swipe(viewer, 300, 100);
        shows(viewer, "Video", true, true, false);
        swipe(viewer, 100, 200);   // too short
        shows(viewer, "Video", true, true, false);
        // A long swipe right goes back to Photo 1, and previous then returns to Photo 0.
        swipe(viewer, 100, 300);
        viewer.binding.imgPrevious.performClick();
        shows(viewer, "Photo 0", false, false, true);

        String photo = viewer.getString(R.string.camcom_msg_delete_image_confirmation);
        delete(viewer, items[0], photo, "Photo 0 " + viewer.getString(R.string.alert_delete_img));
        // With Photo 0 deleted, Photo 1 becomes the first page, so its previous arrow is hidden.
        shows(viewer, "Photo 1", false, false, true);
        viewer.binding.imgNext.performClick();
        delete(viewer, items[2], viewer.getString(R.string.camcom_msg_delete_video_confirmation), "Video " + viewer.getString(R.string.alert_delete_video));
        // Only Photo 1 remains, so both arrows are hidden and the viewer stays open.
        shows(viewer, "Photo 1", false, false, false);
        assertFalse(viewer.isFinishing());
        delete(viewer, items[1], photo, "Photo 1 " + viewer.getString(R.string.alert_delete_img));
        // Deleting the last item finishes the viewer.
        assertTrue(viewer.isFinishing());
        assertTrue(rows("1001").isEmpty());
    }

    /** Next tapped after the delete is confirmed, before its task has run: the confirmed photo goes, the one shown stays. */
    @Test
    public void viewerDeletesTheConfirmedPhotoWhenMovedOnBeforeTheDeleteRuns() throws Exception {
        inspection("1001", "");
        photoRows("1001", 3);
        AiImagesEntity[] items = rows("1001").toArray(new AiImagesEntity[0]);
        // Opens the viewer directly on the three rows at position 0, as the gallery would.
        Intent open = new Intent(app(), AiImageViewActivity.class)
                .putParcelableArrayListExtra("imgList", new ArrayList<>(Arrays.asList(items))).putExtra("pos", 0);
        AiImageViewActivity viewer = Robolectric.buildActivity(AiImageViewActivity.class, open).setup().get();
        CountDownLatch hold = new CountDownLatch(1);
        // This task blocks AsyncTask's serial queue until hold is released, so the delete task
        // queued after it cannot run while the page changes.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
                // let the delete go
            }
        });
        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click handler run, so the delete is queued behind the blocked
        // task.
        shadowOf(Looper.getMainLooper()).idle();   // the dialog hands the Yes on
        viewer.binding.imgNext.performClick();
        // Releases the queue; the delete now runs after the viewer has moved to Photo 1.
        hold.countDown();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Photo 0 " + viewer.getString(R.string.alert_delete_img), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(items[0].getImageOriginalPath()).exists());
        assertTrue(new File(items[1].getImageOriginalPath()).exists());
        // Ids 1 and 2 remain, so only the confirmed Photo 0 was removed and the Photo 1 on screen
        // was kept.
        assertEquals(Arrays.asList(1, 2), rows("1001").stream().map(AiImagesEntity::getImageID).collect(Collectors.toList()));
        // Photo 1 is now the first of two pages, with no previous arrow.
        shows(viewer, "Photo 1", false, false, true);
    }
}
