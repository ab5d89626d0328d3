/*
 * Wraps Room DAO calls for images and inspection details so each runs on a background thread and
 * hands the caller a Future. All instances share one static single-thread executor, so tasks run
 * one at a time in submission order, and a caller blocking on get() waits behind any earlier
 * queued work. setAppDatabase must be called before the first task runs, because each lambda reads
 * appDatabase only at run time; if it is still null, the task fails and get() throws
 * ExecutionException.
 */
package com.calraria.selfinspectionapp.camcom.service.background;

import android.content.Context;

import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.database.entity.InspectionDetail;
import com.calraria.selfinspectionapp.utilities.Pref;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ServiceUtils {
    public final Context mContext;
    /**
     * The executor is static, so every ServiceUtils instance queues onto the same single worker
     * thread.
     */
    public static final ExecutorService thread_pool = Executors.newSingleThreadExecutor();
    public AppDatabase appDatabase;

    public ServiceUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void setAppDatabase(AppDatabase appDatabase) {
        this.appDatabase = appDatabase;
    }

    public Future<Integer> deleteByIdAll(List<String> inspectionId) {
        // The Integer is whatever the DAO delete returns; for a Room delete, that is the number of
        // rows removed.
        return thread_pool.submit(() -> appDatabase.inspectionDetailsDao().deleteInspectionsList(inspectionId));
    }

    public Future<Integer> deleteImages() {
        return thread_pool.submit(() -> appDatabase.aiImagesDao().deleteAllImages());
    }

    public Future<Integer> deleteVideoById(String refId, int imagePosition) {
        // Matches on reference number and image position together, not on ImageID.
        return thread_pool.submit(() -> appDatabase.aiImagesDao().deleteById(refId, imagePosition));
    }

    public Future<List<AiImagesEntity>> getAllDataForSubmission(String referenceNo, int isUploaded) {
        return thread_pool.submit(() -> appDatabase.aiImagesDao().getAllDataForSubmission(referenceNo, isUploaded));
    }

    public Future<List<AiImagesEntity>> getImages(String referenceNo, String imageLabel) {
        return thread_pool.submit(() -> appDatabase.aiImagesDao().getImages(referenceNo, imageLabel));
    }

    public Future<List<AiImagesEntity>> getUploadedOriginalImageListHDFC(String referenceNumber) {
        return thread_pool.submit(() -> appDatabase.aiImagesDao().getUploadedOriginalImageHDFCList(referenceNumber));
    }

    public Future<InspectionDetail> getInspectionDetails() {
        // Reads the InspectionNumber preference, with an empty string if it is unset, on the
        // worker thread when the task runs rather than when it is submitted.
        return thread_pool.submit(() -> appDatabase.inspectionDetailsDao().getInspectionDetailsById(Pref.getValue(mContext, "InspectionNumber", "")));
    }

    public Future<InspectionDetail> getInspectionDetails(String inspectionId) {
        return thread_pool.submit(() -> appDatabase.inspectionDetailsDao().getInspectionDetailsById(inspectionId));
    }

    /**
     * Runs the same DAO query as getInspectionDetails(String), so the two methods are
     * interchangeable.
     */
    public Future<InspectionDetail> getInspectionByInsepctionId(String inspectionId) {
        return thread_pool.submit(() -> appDatabase.inspectionDetailsDao().getInspectionDetailsById(inspectionId));
    }


    public Future<List<String>> getNotInspectionList() {
        // Yields a list of strings rather than InspectionDetail rows, as typed by this DAO method.
        return thread_pool.submit(() -> appDatabase.inspectionDetailsDao().getNotUploadedInspectionDetails());
    }

    public Future<List<InspectionDetail>> getInspectionList() {
        return thread_pool.submit(() -> appDatabase.inspectionDetailsDao().getUploadedInsepctionDetails());
    }

    public Future<AiImagesEntity> getVideo(String referenceNo, String imageType) {
        return thread_pool.submit(() -> appDatabase.aiImagesDao().getVideo(referenceNo, imageType));
    }

    public Future<Integer> updateinspectionDetails(InspectionDetail inspectionDetails) {
        return thread_pool.submit(() -> appDatabase.inspectionDetailsDao().updateInspectionDetails(inspectionDetails));
    }
}
