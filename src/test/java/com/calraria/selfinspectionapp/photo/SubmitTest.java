package com.calraria.selfinspectionapp.photo;

import static com.calraria.selfinspectionapp.photo.Photos.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.TestServer;
import com.calraria.selfinspectionapp.camcom.activities.AiGalleryViewActivity;
import com.calraria.selfinspectionapp.camcom.service.background.WrapperUploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/** J18 submit and J19 upload. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTest {

    @Test
    public void photosOnlyInspectionCapturedReviewedSubmittedAndUploaded() throws Exception {
        ShadowLog.stream = System.out;
        inspection("1001", "");
        AiGalleryViewActivity gallery = gallery(captureAll("1001"));
        ((CheckBox) gallery.findViewById(R.id.chkAgreement)).setChecked(true);
        gallery.findViewById(R.id.btnUpload).performClick();
        Intent[] service = new Intent[1];
        await(() -> (service[0] = shadowOf(app()).getNextStartedService()) != null);
        Robolectric.buildService(WrapperUploadService.class, service[0]).create().startCommand(0, 1);
        Path folder = TestServer.get().store().resolve("ai_image_upload/1001");
        await(() -> rows("1001").isEmpty());
        try (java.util.stream.Stream<Path> files = Files.list(folder)) {
            assertEquals(13, files.count());
        }
    }
}
