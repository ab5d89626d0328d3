/*
 * Drives AiCameraActivity under Robolectric through flash cycling, tap-to-focus, rejected and
 * failing captures, a full run of thirteen labelled photos, deletion of single categories, and the
 * camera permission flow. Tests reach into private state by reflection, reading the torch flag of
 * the camera control, the capture executor, and the camera. Blocking that executor with a latch
 * holds a capture in flight, so the disabled capture button can be observed before the picture is
 * saved. The statically imported helpers set up the inspection, capture, and read rows and
 * folders, and @After clears the database so row counts start from zero in every test.
 */
package com.calraria.selfinspectionapp.photo;

import static com.calraria.selfinspectionapp.photo.Photos.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.core.CameraControl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.camcom.activities.AiCameraActivity;
import com.calraria.selfinspectionapp.camcom.activities.AiGalleryViewActivity;
import com.calraria.selfinspectionapp.camcom.adapter.ImageLabelAdapter;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/** Capture and category delete on the camera screen opened from the details screen, and its permissions. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @After
    public void clearDatabase() {
        // Without this, rows left by one test would break the exact counts checked in the next.
        clear();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, and throws
        // if the name is absent.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static boolean torch(AiCameraActivity camera) throws Exception {
        // Binds with no use cases to get the Camera for the activity, then reads the private
        // torchOn flag of its control.
        CameraControl control = ProcessCameraProvider.getInstance(camera).get().bindToLifecycle(camera, null).getCameraControl();
        return (boolean) field(control, "torchOn");
    }

    private static int icon(ImageView view) {
        // The resource id the shown drawable was created from, which tells the flash icons apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void capturesThirteenLabelledPhotosThenDoneOpensTheGallery() throws Exception {
        // The device must report a flash unit for the flash button to act.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        inspection("1001", "");
        AiCameraActivity camera = camera();

        ImageView flash = camera.findViewById(R.id.imgFlash);
        int[] icons = new int[3];
        boolean[] torch = new boolean[3];
        // Three taps cycle the icon auto, on, off, and the torch is lit only in the "on" step.
        for (int i = 0; i < 3; i++) {
            flash.performClick();
            icons[i] = icon(flash);
            torch[i] = torch(camera);
        }
        assertArrayEquals(new int[]{R.drawable.ic_flash_auto_24dp, R.drawable.ic_flash_on_white_24dp, R.drawable.ic_flash_off_white_24dp}, icons);
        assertArrayEquals(new boolean[]{false, true, false}, torch);

        View preview = camera.findViewById(R.id.cameraPreviewView);   // tap to focus: the ring shows where the finger lifts
        // Down and up at the same point (120, 200), 20 ms apart, make a tap; the ring must show
        // there.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 200, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 200, 0));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.img_focusRing).getVisibility());

        // a poor frame (under 1 MiB) is deleted with the message and taken again
        ExecutorService shutter = (ExecutorService) field(camera, "executor");
        // A task waiting on the latch occupies the executor, so the capture queued behind it stays
        // in flight while the test sees the button disabled.
        CountDownLatch hold = new CountDownLatch(1);
        shutter.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
                // let the picture go
            }
        });
        camera.findViewById(R.id.imgCapture).performClick();
        await(() -> !camera.findViewById(R.id.imgCapture).isEnabled());
        hold.countDown();
        // Submitting an empty task and calling get() waits until the executor reaches it, after
        // the released capture work.
        shutter.submit(() -> { }).get();
        // The captured photo is the only file in the folder; it is overwritten with a 640×480
        // JPEG, below the 1 MiB floor.
        File poor = folder("1001").listFiles()[0];
        jpeg(poor, 640, 480);
        // The small file must be deleted and capture enabled again.
        await(() -> !poor.exists() && camera.findViewById(R.id.imgCapture).isEnabled());
        assertTrue(shows(camera, camera.getString(R.string.camcom_msg_take_good_images)));
        assertTrue(rows("1001").isEmpty());

        // a frame that can't be written (a file where its folder goes) ends in the error callback; capture comes back
        assertTrue(folder("1001").delete() && folder("1001").createNewFile());
        CountDownLatch failing = new CountDownLatch(1);
        shutter.execute(() -> {
            try {
                failing.await();
            } catch (InterruptedException ignored) {
                // let the picture go
            }
        });
        camera.findViewById(R.id.imgCapture).performClick();
        await(() -> !camera.findViewById(R.id.imgCapture).isEnabled());
        failing.countDown();
        // After the failure, capture must come back, and no row is written.
        await(() -> camera.findViewById(R.id.imgCapture).isEnabled());
        assertTrue(rows("1001").isEmpty());
        // Deleting the file lets later captures create the folder again.
        assertTrue(folder("1001").delete());

        for (int i = 0; i < 13; i++) {
            // Done stays hidden until all thirteen photos exist.
            assertEquals(View.GONE, camera.findViewById(R.id.imgDone).getVisibility());
            capture(camera, "1001");
        }
        List<AiImagesEntity> rows = rows("1001");
        assertEquals(13, rows.size());
        assertEquals(camera.getString(R.string.cc_front), rows.get(0).getImageName());
        assertEquals(camera.getString(R.string.cc_rc_book_back), rows.get(12).getImageName());
        for (int i = 0; i < 13; i++) {
            AiImagesEntity row = rows.get(i);
            File photo = new File(row.getImageOriginalPath());
            // Each row's image ID equals its position, 0 to 12.
            assertEquals(i, row.getImageID());
            assertEquals("image", row.getImageType());
            assertEquals(folder("1001"), photo.getParentFile());
            assertTrue(photo.getName().startsWith("CCAI__" + row.getImageName() + "_1001"));
            assertTrue(photo.length() >= 1024 * 1024);
            // The size is stored as kilobytes in text; a 1,048,576-byte photo is stored as 1024,
            // within 0.01.
            assertEquals(photo.length() / 1024f, Float.parseFloat(row.getImageSize()), 0.01f);
            assertEquals(0, row.getIsUploaded());
        }
        assertEquals(View.VISIBLE, camera.findViewById(R.id.imgDone).getVisibility());
        // After the thirteenth photo, Done replaces the capture button.
        assertEquals(View.GONE, camera.findViewById(R.id.imgCapture).getVisibility());

        camera.findViewById(R.id.imgDone).performClick();
        // The gallery is started for a result and gets the inspection number as "referenceNo".
        Intent gallery = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(AiGalleryViewActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("1001", gallery.getStringExtra("referenceNo"));
    }

    /** Long press on a category of the strip and Yes: the row through ImageStorage. */
    private static void delete(AiCameraActivity camera, int category) throws Exception {
        RecyclerView strip = camera.findViewById(R.id.rvCategory);
        // Idling first lets the screen's own delayed scrolls finish so they cannot move the strip
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the screen's own delayed scrolls
        strip.scrollToPosition(category);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the next frame lays the strip out
        ImageLabelAdapter.ExpViewHolder holder = (ImageLabelAdapter.ExpViewHolder) strip.findViewHolderForAdapterPosition(category);
        // A long click returns true only if a listener handled it, which here opens the
        // confirmation dialog.
        assertTrue(holder.binding.llMainCat.performLongClick());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(camera.getString(R.string.camcom_msg_delete_image_confirmation), shadowOf(confirm).getMessage().toString());
        // The positive button is Yes.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void longPressDeletesACategoryPhotoAndCaptureComesBackOnePerCategory() throws Exception {
        inspection("1001", "");
        AiCameraActivity camera = captureAll("1001");
        // The path is saved before the delete so the file can be checked after the row is gone.
        File front = new File(rows("1001").get(3).getImageOriginalPath());

        delete(camera, 3);
        // Deleting category 3 drops the count to 12, brings back capture and hides Done.
        await(() -> rows("1001").size() == 12 && camera.findViewById(R.id.imgCapture).getVisibility() == View.VISIBLE);
        assertFalse(front.exists());
        assertEquals(View.GONE, camera.findViewById(R.id.imgDone).getVisibility());
        delete(camera, 12);
        await(() -> rows("1001").size() == 11);
        // Lets queued work from the second delete finish before the captures start.
        drainTasks();

        // the last category is taken again; the strip stays there, so the next presses walk on past the
        // categories that have their photo ("Max limit reached!") to the one still missing
        capture(camera, "1001");
        // After the retake, category 12 holds one photo again.
        assertEquals(1, (int) db(() -> database().aiImagesDao().getImgCountByCategory(12, "1001")));
        int refused = 0;
        while (rows("1001").size() < 13) {
            // Resetting the toast first keeps an old message from ending the wait or being counted
            // twice.
            ShadowToast.reset();
            camera.findViewById(R.id.imgCapture).performClick();
            // Each press ends either in a toast or in the thirteenth row.
            await(() -> ShadowToast.getTextOfLatestToast() != null || rows("1001").size() == 13);
            drainTasks();
            if ("Max limit reached!".equals(ShadowToast.getTextOfLatestToast())) {
                refused++;
            }
        }
        assertEquals(4, refused);   // categories 12, 0, 1, 2
        // The refilled category keeps image ID 3, in its own slot.
        assertEquals(3, rows("1001").get(3).getImageID());
        await(() -> camera.findViewById(R.id.imgDone).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cameraPermissionAskedAgainAfterItsRationaleAndRefusalClosesTheCamera() throws Exception {
        inspection("1001", "");
        // With the camera denied and the rationale flag set, opening the camera must start
        // Dexter's permission screen.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        AiCameraActivity camera = Robolectric.buildActivity(AiCameraActivity.class).setup().get();
        Intent ask = shadowOf(app()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());

        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        // Dexter first shows the rationale toast, then requests CAMERA.
        assertEquals("Please allow permission for Camera!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.CAMERA, shadowOf(dexter).getLastRequestedPermission().requestedPermissions[0]);

        // Answering the request with a denial sends the refusal back through Dexter.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please grant all the Permissions.", ShadowToast.getTextOfLatestToast());
        // After the refusal the camera screen finishes, and its private camera field is still
        // null, so no camera was opened.
        assertTrue(camera.isFinishing());
        assertNull(field(camera, "camera"));
    }
}
