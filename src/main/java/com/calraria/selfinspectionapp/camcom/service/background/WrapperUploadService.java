/*
 * Uploads an inspection's queued photos, and in one case a video, one item at a time from a
 * started foreground service. onStartCommand loads the pending rows for the stored reference
 * number into listImages. onPrepareUploadItem always works on the head of that list, and
 * onPrepareRequiredApiValue copies the head's path, position, name and type into fields that the
 * upload call then reads. Each request goes out with Retrofit's enqueue, and its callback chain
 * (response check, JSON re-parse, success handler) ends in onUpdateAiRecordsToMoveNext, which
 * marks the row uploaded, removes the head, raises currentImageUploadPos and calls
 * onPrepareUploadItem again. Most failure paths end in stopService, and progress reaches the
 * screen through local broadcasts whose action string is the message.
 */
package com.calraria.selfinspectionapp.camcom.service.background;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.database.entity.InspectionDetail;
import com.calraria.selfinspectionapp.camcom.eventbus.MessageEvent;
import com.calraria.selfinspectionapp.camcom.service.http.CamcomApiInterface;
import com.calraria.selfinspectionapp.camcom.service.http.RetrofitClient;
import com.calraria.selfinspectionapp.camcom.service.http.model.ResponseSubmitInspectionHDFC;
import com.calraria.selfinspectionapp.camcom.service.http.response.ResSubmitInspection;
import com.calraria.selfinspectionapp.utilities.DataIntent;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.NotificationUtil;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Serves the purpose to upload Images
public class WrapperUploadService extends Service {

    /**
     * Simple class name, prefixed to log lines and to the event strings built with error codes;
     * getTag exposes it.
     */
    private static final String TAG = WrapperUploadService.class.getSimpleName();
    private Context mContext;
    private CamcomApiInterface camcomApiInterface;
    private AppDatabase appDatabase;
    /**
     * Pending rows for this run. Only index 0 is ever uploaded, and it is removed only after a
     * confirmed success, so after each step currentImageUploadPos plus listImages.size() equals
     * totalImages.
     */
    private List<AiImagesEntity> listImages;
    private ServiceUtils serviceUtils;
    /**
     * totalImages is fixed at the queue size when the service starts and is not reduced as rows
     * are removed, so the checks against 14 and the end test in onPrepareUploadItem compare with
     * the starting count. currentImageUploadPos is the zero-based index of the item in flight. All
     * three start at zero as int fields do, and imagePosition is refilled from the head row before
     * each upload.
     */
    private int totalImages, currentImageUploadPos, imagePosition = 0;
    /**
     * Both ids are read once from preferences at start. referenceNo selects the queue, tags the
     * events and goes into the video parameters; inspectionId goes into the image parameters.
     */
    private String referenceNo, inspectionId, uploadFilePath = null;
    private NotificationUtil notificationUtil;
    /**
     * Written by onPrepareRequiredApiValue together with uploadFilePath and read right after by
     * the upload branch, so they always describe the current head row.
     */
    private String imageName = null, imageType = null;

    /**
     * Returning null means no client can bind; the service runs only through onStartCommand.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets up the context, preferences, database, API client and notification, then loads the
     * queue and decides whether to start. It runs on every onStartCommand, so each start rebuilds
     * these fields and, when the queue is not empty, resets currentImageUploadPos to zero.
     */
    public void onPrepareServiceComponents() {
        mContext = getApplicationContext();

        // Initialize App DB
        Utility.storeLogInTextFile("SIA_Log: ->" + TAG + "$ WrapperUploadService");
        referenceNo = Pref.getValue(mContext, "referenceNo", "");
        inspectionId = Pref.getValue(mContext, "InspectionNumber", "");
        appDatabase = AppDatabase.getDatabase(getApplicationContext());
        serviceUtils = new ServiceUtils(getApplicationContext());
        serviceUtils.setAppDatabase(appDatabase);

        // Initialize Interface
        camcomApiInterface = RetrofitClient.getAIClient().create(CamcomApiInterface.class);

        // Initialize Notification Manager
        notificationUtil = new NotificationUtil(getApplicationContext(), 1001);
        Utility.storeLogInTextFile("SIA_Log: ->" + TAG + " start Acme Original Image service");
        try {
            // The query result is taken with get() here, so the list is complete before any branch
            // below runs. An exception from the query or from the steps after it lands in the
            // catch at the end, which only logs and reports it. That path sends no stop_progress
            // and does not call stopService.
            listImages = serviceUtils.getAllDataForSubmission(Pref.getValue(mContext, "referenceNo", ""), 0).get();

            Utility.storeLogInTextFile(" $ listImages :" + listImages.size());

            LogUtils.logE(TAG, "$ listImages.size()" + listImages.size());

            // With an empty queue, nothing is uploaded; the progress shown by the caller is stopped
            // and so is the service.
            if (!listImages.isEmpty()) {

                // For example, 14 pending rows give totalImages 14, which enables the video branch
                // in onPrepareUploadItem.
                totalImages = listImages.size();

                currentImageUploadPos = 0;

                Utility.storeLogInTextFile("SIA_Log: ->" + TAG + "totalImages" + totalImages);

                LogUtils.logE(TAG, "$ totalOriginalImages" + totalImages);

                // When offline, the progress is stopped, a toast shown and the service stopped. No
                // foreground notification is posted and no upload starts.
                if (Utility.checkInternetConnection(mContext)) {

                    // Show Notification
                    startForeground(notificationUtil.getNotifyId(), notificationUtil.getNotification(getString(R.string.upload_in_progress)));
                    notificationUtil.showNotification();
                    // This timer is ended only in the completion branch of onPrepareUploadItem;
                    // failure paths stop the service without ending it.
                    UserExperior.startTimer("hdfc_ergo_uploads");
                    // Only the first item is sent from here. Each later item is started from
                    // onUpdateAiRecordsToMoveNext after the one before it succeeds, so within a
                    // run the uploads go one after another.
                    onPrepareUploadItem();

                } else {
                    // stop_progress is the broadcast action the queue screen receives to end its
                    // progress display.
                    sendMessageToQueueActivity(mContext, "stop_progress");
                    Utility.showToast(mContext, getString(R.string.no_network_connection));
                    stopService();
                }
            } else {
                sendMessageToQueueActivity(mContext, "stop_progress");
                stopService();
            }
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, WrapperUploadService.class.getName() + "initViews" + e.toString());
        }
    }

    /**
     * Either finishes the run or sends the head of listImages. The end is reached when
     * currentImageUploadPos equals totalImages. For example, with 3 rows it follows the third
     * success, once the counter has gone 0, 1, 2, 3. The catch also receives exceptions thrown
     * synchronously by onPrepareRequiredApiValue or onCallVideoUploadApi; it sends stop_progress,
     * writes the battery log and stops the service.
     */
    public void onPrepareUploadItem() {
        try {
            Utility.storeLogInTextFile("SIA_Log: ->" + TAG + "  currentOriginalImageUploadPos: " + currentImageUploadPos + "totalImages" + totalImages);
            if (currentImageUploadPos == totalImages) {

                Utility.storeLogInTextFile("SIA_Log: ->#HE_003: " + inspectionId, true);
                UserExperior.endTimer("hdfc_ergo_uploads");
                notificationUtil.notifyUserWithMessage(getString(R.string.msg_all_document_upload_successfully));
                // open_thank_you is sent only from this branch. onSuccessUploadOfAIAllImages has
                // already run just before it, from onUpdateAiRecordsToMoveNext.
                sendMessageToQueueActivity(mContext, "open_thank_you");
                Utility.storeLogInTextFile("SIA_Log: ->#HE_003: " + inspectionId + " after send message ", true);

                // capture battery level information from here
                insertBatteryLog();

                stopService();

            } else {

                // isComplete is "1" at exactly one position per run. With totalImages 14 that is
                // position 12 (14 - 2), so position 13 sends "0". With any other count it is the
                // last position, for example 9 of 10. Only the image parameters carry it.
                String isComplete = (totalImages == 14) ? currentImageUploadPos == (totalImages - 2) ? "1" : "0" : currentImageUploadPos == (totalImages - 1) ? "1" : "0";

                // Upload video or image according to file type from the list
                if (totalImages == 14 && listImages.get(0).getImageType().equals("Video")) {

                    // The endpoint depends on both the starting count and the head's type. With 14
                    // rows a Video head goes to the video endpoint, but with any other count a
                    // Video row goes through the image API using its original path.
                    Utility.storeLogInTextFile("start_video");
                    sendMessageToQueueActivity(mContext, "start_video");
                    // Must run before the call below, because it sets uploadFilePath,
                    // imagePosition and imageName from the current head.
                    onPrepareRequiredApiValue();
                    onCallVideoUploadApi(new File(uploadFilePath), Utility.getVideoUploadApiParams(referenceNo, imagePosition, imageName, "Video"));

                } else {

                    Utility.storeLogInTextFile("start_images");
                    sendMessageToQueueActivity(mContext, "start_images");
                    onPrepareRequiredApiValue();
                    // Logs the same parameter map that the next line builds again, so
                    // getAiApiParams runs twice per image.
                    Log.e("logcat","test : "+Utility.getAiApiParams(mContext, inspectionId, isComplete, imagePosition, imageName, imageType, "", "", ""));
                    // callAiImageUploadAPI returns as soon as the request is enqueued. This method
                    // then ends, and the next step happens in the Retrofit callback.
                    callAiImageUploadAPI(new File(uploadFilePath), Utility.getAiApiParams(mContext, inspectionId, isComplete, imagePosition, imageName, imageType, "", "", ""));
                }
            }
        } catch (Exception e) {
            sendMessageToQueueActivity(mContext, "stop_progress");
            Utility.storeLogInTextFile("SIA_Log: ->" + TAG + "  getUploadRecord: " + e.toString());
            UserExperior.sendException(e, "getUploadRecord CCHEUploadRecord");
            LogUtils.logE(TAG, e);
            // capture battery level information from here
            insertBatteryLog();
            stopService();
        }
    }

    /**
     * Appends lines to the battery log file: the close time, the session length measured from the
     * stored InspectionStartTime, the battery percent now, and the drop since start. It runs on
     * the completion path and on the exception path of onPrepareUploadItem only.
     */
    private void insertBatteryLog() {

        String dateTime = Utility.getCurrentDateTime();

        Utility.storeBatteryLogInTextFile("App Inspection Close at : " + dateTime);

        String startDateTime = Pref.getValue(mContext, "InspectionStartTime", "");
        Utility.storeBatteryLogInTextFile("App Inspection Session Time : " + Utility.getDifference(startDateTime, dateTime));

        // Current battery level information
        int currentBatteryLevel = Utility.getBatteryLevel(mContext);
        Utility.storeBatteryLogInTextFile("Battery % On Close: " + currentBatteryLevel);

        // get Start Battery Level
        int startBatteryLevel = Pref.getValue(mContext, "InspectionStartBattery", 0);
        // Start minus current: 80 at start and 65 now gives 15. If InspectionStartBattery was
        // never stored, the default 0 makes the result negative, for example 0 - 65 = -65.
        int sessionBattery = startBatteryLevel - currentBatteryLevel;
        Utility.storeBatteryLogInTextFile("Battery Session %: " + sessionBattery);
    }

    /**
     * Every stop of the service in this class goes through here. stopForeground(true) removes the
     * foreground notification, then stopSelf ends the service.
     */
    private void stopService() {
        Utility.storeLogInTextFile("SIA_Log: ->" + TAG + " stopService");
        stopForeground(true); // Remove Foreground notification
        stopSelf();  // Stop Service
    }

    /**
     * Copies the head row's upload data into fields. For a Video head in a 14-row run the
     * compressed path is used; otherwise the original path is used. Uri.parse(...).getPath() turns
     * a file URI string into a plain path. This repeats the video test from onPrepareUploadItem,
     * so the two conditions must stay in step.
     */
    private void onPrepareRequiredApiValue() {

        // Get File Path according to file type from the list
        uploadFilePath = totalImages == 14 && listImages.get(0).getImageType().equals("Video") ? Uri.parse(listImages.get(0).getImageCompPath()).getPath() : Uri.parse(listImages.get(0).getImageOriginalPath()).getPath();
        imagePosition = listImages.get(0).getImagePosition();
        imageName = listImages.get(0).getImageName();
        imageType = listImages.get(0).getImageType();
        LogUtils.logV("SIA_Log: ->", "CHECK : Position:" + currentImageUploadPos + "imgName " + imageName + "imgType" + imageType + "Size: " + Utility.getFileSizeInKB(uploadFilePath) + "KB");

        Utility.storeLogInTextFile("SIA_Log: ->" + TAG + " Original getUploadRecord: " + uploadFilePath + " Size :" + Utility.getFileSizeInKB(uploadFilePath) + "KB");
    }

    /**
     * Runs once the last row has been removed. It stops the progress display, flags completion in
     * DataIntent, runs deleteImages and logs its count, and sets isUploaded to 1 on the inspection
     * detail found by the InspectionNumber preference; a missing detail is skipped. Each database
     * step waits on get(). An exception is only logged, but the caller still calls
     * onPrepareUploadItem afterwards, and its completion branch stops the service.
     */
    private void onSuccessUploadOfAIAllImages() {
        try {
            sendMessageToQueueActivity(mContext, "stop_progress");

            DataIntent.getDefault().setInspectionComplete(true);

            int deletedImage = serviceUtils.deleteImages().get();
            LogUtils.logE(TAG, "ORIGINAL Images Deleted : " + deletedImage);

            InspectionDetail inspectionDetail = serviceUtils.getInspectionDetails(Pref.getValue(mContext, "InspectionNumber", "")).get();
            if (inspectionDetail != null) {
                inspectionDetail.setIsUploaded(1);
                int updateRecord = serviceUtils.updateinspectionDetails(inspectionDetail).get();
                LogUtils.logE(TAG, "Inspection Details updated in database : " + updateRecord);
                Utility.storeLogInTextFile("\n Inspection Details updated in database : " + updateRecord);
            }
            stopService();
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
    }

    /**
     * Shared end for request failures. The notification text is errorCode followed by msg, for
     * example "#CC_008: " plus the something-went-wrong string, and the custom event joins TAG,
     * the code and referenceNo. The head row stays in the list, and its database row is not marked
     * uploaded.
     */
    private void onExceptionReceived(String errorCode, String msg) {
        sendMessageToQueueActivity(mContext, "stop_progress");
        Utility.storeLogInTextFile(TAG + errorCode + " ", false);
        Utility.setUECustomEVENT(TAG + errorCode + referenceNo);
        notificationUtil.notifyUserWithMessage(errorCode + msg);
        stopService();
    }

    /**
     * Same end as onExceptionReceived, but the server's own error text is shown without a code
     * prefix, while the log and event use #HE_002.
     */
    private void onExceptionReceivedClaimAlreadyInitiated(String msg) {

        sendMessageToQueueActivity(mContext, "stop_progress");
        Utility.storeLogInTextFile(TAG + "#HE_002:  ", false);
        Utility.setUECustomEVENT(TAG + "#HE_002: " + referenceNo);
        notificationUtil.notifyUserWithMessage(msg);
        stopService();
    }

    // Retrofit Callback Image_Upload API
    private void callAiImageUploadAPI(final File file, Map<String, String> apiParams) {
        // Sends one image as multipart: every parameter becomes a text part, kept in order by the
        // LinkedHashMap, and the file is the part named image. On Android, Retrofit runs the
        // enqueue callbacks on the main thread. If the device is offline here, only a toast is
        // shown, and an exception while building the request is only logged; neither path stops
        // the service or sends stop_progress.
        try {
            if (Utility.checkInternetConnection(mContext)) {
                Map<String, RequestBody> map = new LinkedHashMap<>();
                for (Map.Entry<String, String> requestPart : apiParams.entrySet()) {
                    RequestBody body = RequestBody.create(requestPart.getValue(), MediaType.parse("multipart/form-data"));
                    map.put(requestPart.getKey(), body);
                    Utility.storeLogInTextFile("SIA_Log: ->$ Original Image_Upload-> Key: " + requestPart.getKey() + ", Value: " + requestPart.getValue());
                }

                // OkHttp reads the file only when the request is written, so an unreadable file
                // fails during the call and reaches onFailure.
                RequestBody requestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
                Utility.storeLogInTextFile("SIA_Log: ->$ Original Image_Upload-> Key: API_KEY_IMAGE , Value: " + file.getPath());

                camcomApiInterface.submitHDFCOriginalInspection(map, body).enqueue(new Callback<ResponseSubmitInspectionHDFC>() {
                    @Override
                    public void onResponse(@NotNull Call<ResponseSubmitInspectionHDFC> call, @NotNull Response<ResponseSubmitInspectionHDFC> response) {
                        // Any HTTP status arrives here rather than in onFailure;
                        // handleAiApiResponse separates success from failure.
                        handleAiApiResponse(response);
                    }

                    @Override
                    public void onFailure(@NotNull Call<ResponseSubmitInspectionHDFC> call, @NotNull Throwable t) {
                        Utility.storeLogInTextFile("SIA_Log: ->" + TAG + "#CC_008: " + Log.getStackTraceString(t));
                        UserExperior.sendException(t, getClass().getName() + " Image_Upload Retrofit");
                        onExceptionReceived("#CC_008: ", getString(R.string.something_went_Wrong));
                    }
                });
            } else {
                Utility.showToast(mContext, getString(R.string.no_network_connection));
            }

        } catch (Exception e) {
            LogUtils.logE(TAG, "callAiImageUploadAPI" + e.toString());
            Utility.storeLogInTextFile("SIA_Log: ->" + TAG + "callAiImageUploadAPI" + e.toString());
        }
    }

    /**
     * Checks the image response in this order: a null body or non-200 status gives #CC_001, a
     * non-null error gives the server-message path, an upload status other than 1 gives #CC_002,
     * and anything thrown gives #CC_009. Because error is checked first, a body carrying both an
     * error and status 1 still counts as failed.
     */
    private void handleAiApiResponse(Response<ResponseSubmitInspectionHDFC> response) {

        try {
            Utility.storeLogInTextFile("SIA_Log: ->handleAiApiResponse: " + response.body());
            if (response.body() != null && response.code() == 200) {
                ResponseSubmitInspectionHDFC responseBody = response.body();
                Utility.storeLogInTextFile("SIA_Log: ->handleAiApiResponse getStatusCode(): " + responseBody.getUploadStatus());

                // Error received Like claim already initiated
                if (responseBody.getError() != null) {

                    Utility.setCommonCustomTag(TAG + "#CC_004: ", "TAG");
                    Utility.storeLogInTextFile("SIA_Log: ->#CC_004: " + responseBody.getError());
                    Utility.showToast(mContext, responseBody.getError());
                    onExceptionReceivedClaimAlreadyInitiated(responseBody.getError());
                    return;
                }

                // API get the response but Data is not upload properly
                if (responseBody.getUploadStatus() != 1) {
                    Utility.setCommonCustomTag(getClass().getName() + "#CC_002: ", "MSG");
                    Utility.storeLogInTextFile("SIA_Log: ->#CC_002: ");
                    onExceptionReceived("#CC_002: ", getString(R.string.something_went_Wrong));
                    return;
                }

                // getting  response and data is uploaded
                Utility.setCommonCustomTag(getClass().getName() + "#CC_011: ", "TAG");
                // Gson turns the body back into JSON, and onSuccessAiResponse reads the key
                // Upload_status from it with getInt. The Gson name of that field in the response
                // model must match this key, or the lookup throws and the #HE_002 path runs.
                onParseAiResponse(new Gson().toJson(responseBody));

            } else {
                Utility.setCommonCustomTag(getClass().getName() + "#CC_001: ", "TAG");
                Utility.storeLogInTextFile("SIA_Log: ->#CC_001: ");
                onExceptionReceived("#CC_001: ", getString(R.string.something_went_Wrong));
            }
        } catch (Exception e) {
            Utility.storeLogInTextFile("SIA_Log: ->#CC_009: " + Log.getStackTraceString(e));
            UserExperior.sendException(e, WrapperUploadService.class.getName() + "#CC_009: ");
            Utility.setCommonCustomTag(WrapperUploadService.class.getName() + "#CC_009: ", "MSG");
            onExceptionReceived("#CC_009: ", getString(R.string.something_went_Wrong));
        }
    }

    // Retrofit Callback Video_Upload API
    private void onCallVideoUploadApi(final File file, Map<String, String> apiParams) {
        // Sends the video as multipart through the getHEClient client, with the file in the part
        // named Data. Unlike the image call, this method has no try-catch, so an exception while
        // building the request goes to the catch in onPrepareUploadItem. When offline it only
        // shows a toast and logs #HE_004.
        if (Utility.checkInternetConnection(mContext)) {
            // The video goes through its own client; the shared interface stays on the AI server
            // for the photos.
            CamcomApiInterface videoApiInterface = RetrofitClient.getHEClient().create(CamcomApiInterface.class);

            Map<String, RequestBody> map = new LinkedHashMap<>();
            for (Map.Entry<String, String> requestPart : apiParams.entrySet()) {
                RequestBody body = RequestBody.create(requestPart.getValue(), MediaType.parse("multipart/form-data"));
                map.put(requestPart.getKey(), body);
                Utility.storeLogInTextFile("SIA_Log: ->Video_Upload-> Key: " + requestPart.getKey() + ", Value: " + requestPart.getValue());
            }

            RequestBody requestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
            MultipartBody.Part body = MultipartBody.Part.createFormData("Data", file.getName(), requestBody);
            Utility.storeLogInTextFile("SIA_Log: ->Image_Upload-> Key: Data , Value: " + file.getPath());

            // onFailure ends the run with the same #CC_008 code as the image call, though its log
            // line says #HE_009.
            videoApiInterface.submitInspection(map, body).enqueue(new Callback<ResSubmitInspection>() {
                @Override
                public void onResponse(@NotNull Call<ResSubmitInspection> call, @NotNull Response<ResSubmitInspection> response) {
                    onHandleVideoUploadApiResponse(response);
                }

                @Override
                public void onFailure(@NotNull Call<ResSubmitInspection> call, @NotNull Throwable t) {
                    Utility.storeLogInTextFile("SIA_Log: ->onCallVideoUploadApi#HE_009: " + Log.getStackTraceString(t));
                    UserExperior.sendException(t, getClass().getName() + " Image_Upload Retrofit");
                    onExceptionReceived("#CC_008: ", getString(R.string.something_went_Wrong));
                }
            });
        } else {
            Utility.showToast(mContext, getString(R.string.no_network_connection));
            Utility.storeLogInTextFile("SIA_Log: ->onCallVideoUploadApi#HE_004: ");
        }
    }

    /**
     * The video response counts as good only with a non-null body, HTTP 200 and a StatusCode
     * string equal to "200". Another code such as "500" gives #HE_007, and an HTTP failure gives
     * #HE_002. A null StatusCode throws inside equals and lands in the catch, which also reports
     * #HE_007.
     */
    private void onHandleVideoUploadApiResponse(Response<ResSubmitInspection> response) {
        try {
            Utility.storeLogInTextFile("SIA_Log: ->response: " + response.body());
            if (response.body() != null && response.code() == 200) {
                ResSubmitInspection details = response.body();
                Utility.storeLogInTextFile("SIA_Log: ->details.getStatusCode(): " + details.getStatusCode());
                if (details.getStatusCode().equals("200")) {

                    Utility.setCommonCustomTag(getClass().getName() + "#HE_003: ", "TAG");
                    onParseVideoUploadResponse(new Gson().toJson(response.body()));

                } else {
                    // API get the response but Data is not upload properly
                    String message = details.getMessage();
                    Utility.setCommonCustomTag(getClass().getName() + "Video_Upload: " + message, "MSG");
                    Utility.storeLogInTextFile("SIA_Log: ->#HE_007: " + message);
                    onExceptionReceived("#HE_007: ", getString(R.string.something_went_Wrong));
                }

            } else {
                Utility.setCommonCustomTag(getClass().getName() + "#HE_002: ", getClass().getName() + " Image_Upload: ");
                Utility.storeLogInTextFile("SIA_Log: ->" + TAG + "#HE_002: ");
                onExceptionReceived("#HE_002: ", getString(R.string.something_went_Wrong));
            }
        } catch (Exception e) {
            Utility.storeLogInTextFile("SIA_Log: ->" + TAG + Log.getStackTraceString(e));
            UserExperior.sendException(e, WrapperUploadService.class.getName() + TAG);
            Utility.setCommonCustomTag(WrapperUploadService.class.getName() + "#HE_007: ", WrapperUploadService.class.getName() + " Image_Upload: ");
            Utility.storeLogInTextFile("SIA_Log: ->" + TAG + "#HE_007: " + e.toString());
            onExceptionReceived("#HE_007: ", getString(R.string.something_went_Wrong));
        }
    }

    /**
     * Checks the connection again before treating the upload as done. Offline at this point, the
     * run stops with #HE_004 after the server has already answered, and the row is not marked
     * uploaded. The name in the messages comes from the head row's original path.
     */
    private void onParseAiResponse(String result) {
        if (Utility.checkInternetConnection(mContext)) {
            String tempImageName = new File(listImages.get(0).getImageOriginalPath()).getName();

            if (result != null && !result.isEmpty()) {
                onSuccessAiResponse(tempImageName, result);
            } else {
                sendMessageToQueueActivity(mContext, "stop_progress");
                Utility.storeLogInTextFile("onParseAiResponse: " + result);
                Utility.storeLogInTextFile(TAG + "#HE_005: " + tempImageName + " " + getString(R.string.server_down_messages), false);
                Utility.setUECustomEVENT(TAG + "#HE_005: " + referenceNo + " " + tempImageName + " " + getString(R.string.he_upload_failed_catch_message));
                notificationUtil.notifyUserWithMessage("#HE_005: " + tempImageName + " " + getString(R.string.server_down_messages));
                stopService();
            }
        } else {
            sendMessageToQueueActivity(mContext, "stop_progress");
            Utility.storeLogInTextFile(TAG + "SIA_Log: ->#HE_004: " + mContext.getString(R.string.no_network_connection), false);
            Utility.setUECustomEVENT(TAG + "SIA_Log: ->#HE_004: " + referenceNo + " " + mContext.getString(R.string.no_network_connection));
            notificationUtil.notifyUserWithMessage("#HE_004: " + mContext.getString(R.string.no_network_connection));
            stopService();
        }
    }

    /**
     * Mirrors onParseAiResponse for the video, taking the name from the compressed path.
     */
    private void onParseVideoUploadResponse(String result) {
        if (Utility.checkInternetConnection(mContext)) {
            String tempImageName = new File(listImages.get(0).getImageCompPath()).getName();

            if (result != null && !result.isEmpty()) {
                onSuccessVideoResponse(tempImageName, result);
            } else {
                sendMessageToQueueActivity(mContext, "stop_progress");
                Utility.storeLogInTextFile("onParseVideoUploadResponse: " + result);
                Utility.storeLogInTextFile(TAG + "#HE_005: " + tempImageName + " " + getString(R.string.server_down_messages), false);
                Utility.setUECustomEVENT(TAG + "#HE_005: " + referenceNo + " " + tempImageName + " " + getString(R.string.he_upload_failed_catch_message));
                notificationUtil.notifyUserWithMessage("#HE_005: " + tempImageName + " " + getString(R.string.server_down_messages));
                stopService();
            }
        } else {
            sendMessageToQueueActivity(mContext, "stop_progress");
            Utility.storeLogInTextFile(TAG + "SIA_Log: ->#HE_004: " + mContext.getString(R.string.no_network_connection), false);
            Utility.setUECustomEVENT(TAG + "SIA_Log: ->#HE_004: " + referenceNo + " " + mContext.getString(R.string.no_network_connection));
            notificationUtil.notifyUserWithMessage("#HE_004: " + mContext.getString(R.string.no_network_connection));
            stopService();
        }
    }

    /**
     * On success it returns right after onUpdateAiRecordsToMoveNext, so the stopService at the end
     * runs only on failure. A status other than 1 sends the re_submit broadcast with the server
     * Message plus a newline, without stop_progress. Text that is not JSON sends stop_progress and
     * #HE_001. A missing Upload_status or Message key throws JSONException and takes the catch.
     */
    private void onSuccessAiResponse(String tempImageName, String result) {
        try {

            Utility.storeLogInTextFile("\n $ Original  result : " + result);

            boolean isDataUploaded;
            Utility.storeLogInTextFile("\n $ =========>");

            if (isJson(result)) {
                JSONObject uploadObj = new JSONObject(result);

                isDataUploaded = uploadObj.getInt("Upload_status") == 1;

                if (isDataUploaded) {
                    // check last Image Upload Status for success Callback
                    Utility.setCommonCustomTag((listImages.get(0).getImageType().equals("Video") ? "Video Uploaded True : " : "Image Uploaded True : ") + currentImageUploadPos, "TAG");
                    // currentImageUploadPos has not been raised yet, so 13 means the fourteenth
                    // item; in a 14-item run this fires on the last success. With fewer items it
                    // never fires, and with more it fires partway through.
                    if (currentImageUploadPos == 13) {
                        sendMessageToQueueActivity(mContext, "ai_uploded_successfully");
                    }
                    onUpdateAiRecordsToMoveNext();
                    return;

                } else {
                    sendMessageForReSubmit(mContext, "re_submit", uploadObj.getString("Message") + "\n");
                    notificationUtil.notifyUserWithMessage("#HE_001: " + getString(R.string.he_upload_failed_catch_message));
                }
            } else {
                sendMessageToQueueActivity(mContext, "stop_progress");
                Utility.storeLogInTextFile(TAG + "#HE_001: " + tempImageName + " " + getString(R.string.he_upload_failed_catch_message), false);
                Utility.setUECustomEVENT("#HE_001: " + referenceNo + " " + tempImageName + " " + getString(R.string.he_upload_failed_catch_message));
                notificationUtil.notifyUserWithMessage("#HE_001: " + tempImageName + " " + getString(R.string.he_upload_failed_catch_message));
            }
            stopService();

        } catch (Exception e) {
            sendMessageToQueueActivity(mContext, "stop_progress");
            LogUtils.logD(TAG, "======> Loading Exception " + e);
            Utility.storeLogInTextFile(Log.getStackTraceString(e));
            UserExperior.sendException(e, WrapperUploadService.class.getName() + " onPostExecute");
            Utility.storeLogInTextFile(TAG + "#HE_002: " + tempImageName + " Exception : " + e.toString(), false);
            Utility.setUECustomEVENT(TAG + "#HE_002: " + referenceNo + " " + tempImageName + " Exception : " + e.toString());
            notificationUtil.notifyUserWithMessage("#HE_002: " + tempImageName + " " + getString(R.string.he_upload_failed_catch_message));
            UserExperior.sendException(e, WrapperUploadService.class.getName() + TAG + " Image_Upload onPostExecute Exception");
            LogUtils.logE(TAG, e);
            stopService();
        }
    }

    /**
     * Same flow as onSuccessAiResponse for the video endpoint, with success read from the
     * StatusCode string "200" instead of Upload_status.
     */
    private void onSuccessVideoResponse(String tempImageName, String result) {
        try {

            Utility.storeLogInTextFile("onSuccessVideoResponse" + result);
            boolean isDataUploaded;
            Utility.storeLogInTextFile("\n =========>");

            if (isJson(result)) {
                JSONObject uploadObj = new JSONObject(result);

                isDataUploaded = uploadObj.getString("StatusCode").equals("200");

                if (isDataUploaded) {
                    // check last Image Upload Status for success Callback
                    if (listImages.get(0).getImageType().equals("Video")) {
                        Utility.setCommonCustomTag("Video Uploaded True : " + currentImageUploadPos, "TAG");
                    }
                    onUpdateAiRecordsToMoveNext();
                    return;

                } else {
                    sendMessageForReSubmit(mContext, "re_submit", uploadObj.getString("Message") + "\n");
                    notificationUtil.notifyUserWithMessage("#HE_001: " + getString(R.string.he_upload_failed_catch_message));
                }
            } else {
                sendMessageToQueueActivity(mContext, "stop_progress");
                Utility.storeLogInTextFile(TAG + "#HE_001: " + tempImageName + " " + getString(R.string.he_upload_failed_catch_message), false);
                Utility.setUECustomEVENT("#HE_001: " + referenceNo + " " + tempImageName + " " + getString(R.string.he_upload_failed_catch_message));
                notificationUtil.notifyUserWithMessage("#HE_001: " + tempImageName + " " + getString(R.string.he_upload_failed_catch_message));
            }
            stopService();

        } catch (Exception e) {
            sendMessageToQueueActivity(mContext, "stop_progress");
            Utility.storeLogInTextFile(Log.getStackTraceString(e));
            UserExperior.sendException(e, WrapperUploadService.class.getName() + " onPostExecute");
            Utility.storeLogInTextFile(TAG + "#HE_002: " + tempImageName + " Exception : " + e.toString(), false);
            Utility.setUECustomEVENT(TAG + "#HE_002: " + referenceNo + " " + tempImageName + " Exception : " + e.toString());
            notificationUtil.notifyUserWithMessage("#HE_002: " + tempImageName + " " + getString(R.string.he_upload_failed_catch_message));
            UserExperior.sendException(e, WrapperUploadService.class.getName() + TAG + " Image_Upload onPostExecute Exception");
            LogUtils.logE(TAG, e);
            stopService();
        }
    }

    /**
     * These static methods forward to the private handlers of the given instance, so code holding
     * the service can feed an error or response into the same chain. A null service throws
     * NullPointerException.
     */
    public static void relayException(WrapperUploadService service, String errorCode, String msg) {
        service.onExceptionReceived(errorCode, msg);
    }

    public static void relayAiResponse(WrapperUploadService service, Response<ResponseSubmitInspectionHDFC> response) {
        service.handleAiApiResponse(response);
    }

    public static void relayVideoResponse(WrapperUploadService service, Response<ResSubmitInspection> response) {
        service.onHandleVideoUploadApiResponse(response);
    }

    /**
     * Advances the queue after a confirmed upload. The head row is captured and removed, and the
     * counter is raised, before onPrepareUploadItem reads either value. For example, with a total
     * of 14, the first success takes the size from 14 to 13 and the counter from 0 to 1.
     */
    private void onUpdateAiRecordsToMoveNext() {
        // Mark the uploaded item in the database and drop it from the queue
        if (!listImages.isEmpty()) {
            // Held in a final local because the database update runs later on
            // ServiceUtils.thread_pool, after remove(0) has already changed the list.
            final AiImagesEntity uploadedImage = listImages.get(0);
            // The update is queued on the shared database executor and not waited on. The
            // in-memory queue moves on immediately.
            ServiceUtils.thread_pool.submit(() -> appDatabase.aiImagesDao().updateIsUploadedByClaimNumberAndID(referenceNo, uploadedImage.getImageID()));
            listImages.remove(0);
        }
        Utility.storeLogInTextFile("$ Original listImages size after remove : " + listImages.size());
        // Receives the counter before it is raised, for example (14, 0) after the first item.
        notificationUtil.updateNotification(totalImages, currentImageUploadPos);
        currentImageUploadPos++;
        Utility.storeLogInTextFile("$ Original currentImageUploadPos after increase : " + currentImageUploadPos);
        // When the list has just emptied, the completion work runs here, and onPrepareUploadItem
        // below then reaches its end branch because the counter now equals totalImages. Otherwise
        // a MessageEvent with uploaded set to true is posted on EventBus for each finished item
        // while more remain.
        if (listImages.isEmpty()) {
            onSuccessUploadOfAIAllImages();
        } else {
            LogUtils.logE(TAG, "Original uploadImage1");
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setUploaded(true);
            EventBus.getDefault().post(messageEvent);
        }

        // Check next item Status; with the queue done, only the completion step remains
        if (listImages.isEmpty() || Utility.checkInternetConnection(mContext)) {
            // An empty list skips the connection check, so the completion step still runs offline.
            onPrepareUploadItem();
        } else {
            sendMessageToQueueActivity(mContext, "stop_progress");
            Utility.storeLogInTextFile("SIA_Log: ->#HE_004: " + TAG + mContext.getString(R.string.no_network_connection), false);
            Utility.setUECustomEVENT("SIA_Log: ->#HE_004: " + referenceNo + TAG + mContext.getString(R.string.no_network_connection));
            notificationUtil.notifyUserWithMessage("#HE_004: " + mContext.getString(R.string.no_network_connection));
            stopService();
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The first argument becomes the broadcast action and the second becomes the "message" extra.
     * Only receivers registered with LocalBroadcastManager in this process get it.
     */
    public static void sendMessageForReSubmit(Context context, String message, String msgStr) {
        Intent intent = new Intent(message);
        intent.putExtra("message", msgStr);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * msgStr is the action itself, with no extras, for example stop_progress or open_thank_you.
     */
    public static void sendMessageToQueueActivity(Context context, String msgStr) {
        Intent intent = new Intent(msgStr);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Accepts text that parses as a JSON object or, failing that, as an array: "{}" and "[1]" give
     * true, "abc" gives false. The parsed value is discarded, so callers parse again.
     */
    public static boolean isJson(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException notAnObject) {
            try {
                new JSONArray(json);
            } catch (JSONException notAnArray) {
                return false;
            }
        }
        return true;
    }

    // Start this service
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command reruns the full setup and reloads the queue. The base onStartCommand
        // result is returned unchanged.
        onPrepareServiceComponents();
        return super.onStartCommand(intent, flags, startId);
    }
}
