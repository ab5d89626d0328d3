package com.calraria.selfinspectionapp.camcom.service.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.database.entity.InspectionDetail;
import com.calraria.selfinspectionapp.camcom.database.entity.Notification;
import com.calraria.selfinspectionapp.utilities.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The rows the jobs rely on, through AppDatabase.getDatabase and ServiceUtils as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceUtilsTest {
    private Context context;
    private AppDatabase db;
    private ServiceUtils serviceUtils;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = AppDatabase.getDatabase(context);
        serviceUtils = new ServiceUtils(context);
        serviceUtils.setAppDatabase(db);
    }

    /** Runs a DAO call off the main thread, as the screens' tasks do. */
    private static <T> T run(Callable<T> call) throws Exception {
        return ServiceUtils.thread_pool.submit(call).get();
    }

    private static AiImagesEntity row(int id, String ref, String name, String type) {
        AiImagesEntity e = new AiImagesEntity();
        e.setImageID(id);
        e.setReferenceNo(ref);
        e.setImageName(name);
        e.setImageOriginalPath("/pictures/" + name + ".jpg");
        e.setImageType(type);
        e.setIsImageCaptured(1);
        return e;
    }

    @Test
    public void photoPerCategoryVideoAndUploadQueue() throws Exception {
        String ref = "REF-1";
        serviceUtils.deleteImages().get();
        for (int cat = 0; cat < 13; cat++) {
            AiImagesEntity photo = row(cat, ref, "Category " + cat, "image");
            run(() -> { db.aiImagesDao().insertImage(photo); return null; });
        }
        run(() -> { db.aiImagesDao().insertImage(row(99, ref, "Video", "Video")); return null; });

        assertEquals(1, (int) run(() -> db.aiImagesDao().getImgCountByCategory(12, ref)));
        assertEquals(13, serviceUtils.getImages(ref, "image").get().size());
        assertEquals(0, serviceUtils.getImages("REF-2", "image").get().size());
        assertEquals(99, serviceUtils.getVideo(ref, "Video").get().getImageID());

        List<AiImagesEntity> queue = serviceUtils.getAllDataForSubmission(ref, 0).get();
        assertEquals(14, queue.size());
        assertEquals("Video", queue.get(13).getImageType());
        for (int cat = 0; cat < 13; cat++) {
            int id = cat;
            run(() -> { db.aiImagesDao().updateIsUploadedByClaimNumberAndID(ref, id); return null; });
        }
        assertEquals(13, serviceUtils.getUploadedOriginalImageListHDFC(ref).get().size());
        assertEquals(1, serviceUtils.getAllDataForSubmission(ref, 0).get().size());

        assertEquals(1, (int) serviceUtils.deleteVideoById(ref, 99).get());
        assertNull(serviceUtils.getVideo(ref, "Video").get());
        assertEquals(13, (int) serviceUtils.deleteImages().get());
    }

    @Test
    public void inspectionFoundByInspectionIdMarkedUploadedAndOthersDiscarded() throws Exception {
        InspectionDetail portal = new InspectionDetail();
        portal.setReferenceNo("PT-7");
        portal.setInspectionID("INS-7");
        portal.setInspectionDetailsJson("{\"BreakInStatus\":\"P\"}");
        InspectionDetail other = new InspectionDetail();
        other.setReferenceNo("INS-9");
        other.setInspectionID("INS-9");
        run(() -> { db.inspectionDetailsDao().insertInspectionDetails(portal); return null; });
        run(() -> { db.inspectionDetailsDao().insertInspectionDetails(other); return null; });
        run(() -> { db.inspectionDetailsDao().insertInspectionDetails(other); return null; });

        Pref.setValue(context, "InspectionNumber", "INS-7");
        InspectionDetail found = serviceUtils.getInspectionDetails().get();
        assertEquals("PT-7", found.getReferenceNo());
        found.setIsUploaded(1);
        assertEquals(1, (int) serviceUtils.updateinspectionDetails(found).get());
        List<InspectionDetail> uploaded = serviceUtils.getInspectionList().get();
        assertEquals(1, uploaded.size());
        assertEquals("{\"BreakInStatus\":\"P\"}", uploaded.get(0).getInspectionDetailsJson());

        List<String> notUploaded = serviceUtils.getNotInspectionList().get();
        assertEquals(Collections.singletonList("INS-9"), notUploaded);
        assertEquals(1, (int) serviceUtils.deleteByIdAll(notUploaded).get());
        assertNull(serviceUtils.getInspectionByInsepctionId("INS-9").get());
        assertEquals(1, serviceUtils.getInspectionList().get().size());
    }

    @Test
    public void notificationsStoredAndReadBack() throws Exception {
        for (String title : new String[]{"INS-7", "INS-8"}) {
            Notification n = new Notification();
            n.setReferenceNo("");
            n.setTitle(title);
            n.setBody("Inspection " + title + " approved");
            n.setStatus("Y");
            n.setDate("16/12/2026 02:16:51");
            run(() -> { AppDatabase.getDatabase(context).notificationDao().insertNotification(n); return null; });
        }
        List<Notification> all = run(() -> db.notificationDao().getAllNotifications());
        assertEquals(2, all.size());
        assertEquals("INS-8", all.get(1).getTitle());
        assertEquals("Inspection INS-8 approved", all.get(1).getBody());
        assertEquals("Y", all.get(1).getStatus());
        assertEquals("16/12/2026 02:16:51", all.get(1).getDate());
        assertNotEquals(all.get(0).getId(), all.get(1).getId());
    }
}
