/*
 * Shows the captured inspection images for one reference number and drives their upload. On each
 * create and resume, FetchData loads the image rows from AppDatabase off the main thread, and
 * getImagePath swaps them into the list the adapter shares, along with the stored video entry.
 * Pressing upload is possible only while the agreement box is checked; it runs checkAndUpload,
 * then the inspection-details request, then handleResponse and handleSuccess, which starts
 * WrapperUploadService. Later progress arrives as local broadcasts, and the receivers registered
 * in onCreate turn them into percentages on one shared progress dialog, a dialog close, an error
 * dialog or the move to ThankYouActivity.
 */
package com.calraria.selfinspectionapp.camcom.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.activities.ThankYouActivity;
import com.calraria.selfinspectionapp.camcom.adapter.AiImagesAdapter;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.service.background.ServiceUtils;
import com.calraria.selfinspectionapp.camcom.service.background.WrapperUploadService;
import com.calraria.selfinspectionapp.camcom.service.http.CamcomApiInterface;
import com.calraria.selfinspectionapp.camcom.service.http.RetrofitClient;
import com.calraria.selfinspectionapp.camcom.service.http.request.ReqInspection;
import com.calraria.selfinspectionapp.camcom.service.http.response.ResGetInspectionDetails;
import com.calraria.selfinspectionapp.databinding.ActivityGalleryBinding;
import com.calraria.selfinspectionapp.utilities.DataIntent;
import com.calraria.selfinspectionapp.utilities.InternetSpeedTest;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Progress;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AiGalleryViewActivity extends AppCompatActivity {

    public static final String TAG = AiGalleryViewActivity.class.getSimpleName();
    public AppDatabase appDatabase;
    /**
     * Video row for the current reference, refreshed by getVideoFromDB on each list load. When it
     * is null there is no video, and checkAndUpload skips the compression check.
     */
    public AiImagesEntity videoEntry;
    public ServiceUtils serviceUtils;
    public ActivityGalleryBinding binding;
    public AiImagesAdapter galleryAdapter;
    public Context mContext;
    public AlertDialog progressAlertDialog;
    /**
     * Same instance the adapter receives in initViews, so it is only changed in place (clear and
     * addAll) and never reassigned, which keeps the adapter in step with it.
     */
    public final ArrayList<AiImagesEntity> imagePathList = new ArrayList<>();
    /**
     * Reference number from the launching intent's extras, used to query the images; it stays
     * empty when the intent carries no extras.
     */
    public String referenceNo = "";
    /**
     * Running percentage for the per-image broadcasts; callGetInspectionDetailsAPI sets it back to
     * 20 before each submission.
     */
    public int progressPercent = 20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Utility.initLocal(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(AiGalleryViewActivity.this, R.layout.activity_gallery);
        // Must be set before initViews, which passes mContext to AppDatabase.getDatabase.
        mContext = AiGalleryViewActivity.this;
        initViews();
        // The dialog is built once here with a starting label and reused by every progress step;
        // showLoading and hideLoading only show and hide it.
        progressAlertDialog = new Progress(getLifecycle()).progressBarInit(mContext, " 0% " + getString(R.string.initiating_doc_upload), false);

        Bundle extraBundle = getIntent().getExtras();
        if (extraBundle != null)
            referenceNo = extraBundle.getString("referenceNo");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_inspection));
        }

        // This also runs in onResume, so on first launch the images are fetched twice; each fetch
        // replaces the list rather than appending to it.
        setDataToAdapter();

        // Action to handler: start_images and start_video advance the progress text, the video and
        // image success actions set 95% and 100%, stop_progress closes the dialog, open_thank_you
        // moves to ThankYouActivity, and re_submit shows a server error.
        LocalBroadcastManager.getInstance(this).registerReceiver(mImageSubmitMessageReceiver, new IntentFilter("start_images"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mVideoMessageReceiver, new IntentFilter("start_video"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mVideoUploadSuccessfully, new IntentFilter("video_uploded_successfully"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mImageUploadSuccessfully, new IntentFilter("ai_uploded_successfully"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mAllSubmitMessageReceiver, new IntentFilter("stop_progress"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishActivity, new IntentFilter("open_thank_you"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mReSubmit, new IntentFilter("re_submit"));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow behaves the same as the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.initLocal(this);
        Utility.storeLogInTextFile("onResume time");
        // Reloads from the database each time the screen returns to the foreground.
        setDataToAdapter();
    }

    @Override
    public void onDestroy() {
        // The receivers registered in onCreate go with this screen, so a closed or recreated one
        // no longer answers the upload broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mImageSubmitMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoUploadSuccessfully);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mImageUploadSuccessfully);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAllSubmitMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishActivity);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReSubmit);
        super.onDestroy();
    }

    private void initViews() {
        appDatabase = AppDatabase.getDatabase(mContext);
        serviceUtils = new ServiceUtils(getApplicationContext());
        serviceUtils.setAppDatabase(appDatabase);
        // Upload starts disabled and is enabled, with its color switched, only while the agreement
        // box is checked.
        binding.btnUpload.setEnabled(false);
        binding.chkAgreement.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                binding.btnUpload.setEnabled(true);
                binding.btnUpload.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hdfc_red));
            } else {
                binding.btnUpload.setEnabled(false);
                binding.btnUpload.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_light));
            }

        });
        binding.btnUpload.setOnClickListener(view -> checkAndUpload());
        binding.txtDeclaration.setOnClickListener(v -> showDeclaration());
        galleryAdapter = new AiImagesAdapter(AiGalleryViewActivity.this, imagePathList);
        binding.rvData.setAdapter(galleryAdapter);
    }

    private void showDeclaration() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The four agreement paragraphs are joined with a blank line between each pair.
        builder.setMessage(getString(R.string.aggrementOne) + "\n\n" + getString(R.string.aggrementTwo) + "\n\n" + getString(R.string.aggrementThree) + "\n\n" + getString(R.string.aggrementFour));
        builder.setCancelable(true);
        builder.setTitle(R.string.agreement_title);
        // This later setCancelable(false) overrides the true set above, so the dialog closes only
        // through OK, whose null listener just dismisses it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }

    /**
     * Calling GetInspection Details API
     */
    private void callGetInspectionDetailsAPI() {

        // Three gates apply in order: a connection (otherwise a toast), a speed test that does not
        // report slow, and a non-empty currentInspectionNumber preference. If either of the last
        // two fails, the method returns without a message or progress dialog.
        if (Utility.checkInternetConnection(this)) {
            InternetSpeedTest internetSpeedTest = new InternetSpeedTest(AiGalleryViewActivity.this);
            internetSpeedTest.execute(new String[]{"https://i.imgur.com/e1wR1gU.jpg"});
            if (!internetSpeedTest.isRunningSlow()) {
                if (!Pref.getValue(mContext, "currentInspectionNumber", "").equals("")) {
                    // Resetting here restarts the per-image broadcast count from 20 for this
                    // submission.
                    progressPercent = 20;
                    showLoading();
                    // The token and inspection number come from preferences, not from this
                    // screen's fields.
                    ReqInspection request = new ReqInspection(Pref.getValue(mContext, "token", ""), Pref.getValue(mContext, "currentInspectionNumber", ""), "Android", "1.1.29");
                    Call<ResGetInspectionDetails> responseCall = RetrofitClient.getHEClient().create(CamcomApiInterface.class).getInspectionDetail(request);
                    responseCall.enqueue(new Callback<ResGetInspectionDetails>() {
                        @Override
                        public void onResponse(@NotNull Call<ResGetInspectionDetails> call, @NotNull Response<ResGetInspectionDetails> response) {
                            try {
                                // Success needs both HTTP 200 and a body status code equal to the
                                // string "200". A non-200 body shows the server's own message, and
                                // a bad HTTP response shows the response message, each after
                                // hiding the dialog.
                                if (response.body() != null && response.code() == 200) {
                                    ResGetInspectionDetails responseObject = response.body();
                                    if (responseObject.getStatusCode().equals("200")) {
                                        Progress.setProgressToBar(progressAlertDialog, mContext, " 5% " + getString(R.string.initiating_doc_upload));
                                        handleResponse(responseObject);
                                    } else {
                                        hideLoading();
                                        String message = responseObject.getMessage();
                                        Utility.setCommonCustomTag("Gallery Activity : " + message, "MSG");
                                        Utility.showSnackBar(binding.rlRoot, message);
                                    }
                                } else {
                                    hideLoading();
                                    Utility.setCommonCustomTag("Gallery Activity : " + response.message(), "MSG");
                                    Utility.showSnackBar(binding.rlRoot, response.message());
                                }
                            } catch (Exception e) {
                                hideLoading();
                                LogUtils.logE(TAG, e);
                                UserExperior.sendException(e, getClass().getName() + "Gallery Activity: Response GetInspection Detail ");
                                Utility.showToast(mContext, getString(R.string.something_went_Wrong));
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<ResGetInspectionDetails> call, @NotNull Throwable t) {
                            // Reached when no response arrived at all: the dialog is closed and a
                            // generic error toast is shown.
                            hideLoading();
                            LogUtils.logE(TAG, "errorMsg : " + t.toString());
                            Utility.setCommonCustomTag(getClass().getName() + t.toString(), "MSG");
                            Utility.showToast(mContext, getString(R.string.something_went_Wrong));
                        }
                    });

                }
            }

        } else {
            Utility.showToast(this, getString(R.string.no_network_connection));
        }
    }


    private void handleResponse(ResGetInspectionDetails responseObject) {

        Utility.setCommonCustomTag(AiGalleryViewActivity.class.getName() + "Success", "TAG");
        ResGetInspectionDetails.ExtraData extraData = responseObject.getExtraData();
        // Continues only when self inspection is "Y", the request is not already submitted ("1"),
        // and the trimmed break-in status is none of Y, C or N. For example, " P " trims to "P"
        // and proceeds. Every refusal hides the dialog and shows a snackbar.
        if (extraData.getSelfInspection().equals("Y")) {
            if (!extraData.getAlreadySubmitted().equals("1")) {
                if (extraData.getBreakInStatus().trim().equals("Y") || extraData.getBreakInStatus().trim().equals("C") || extraData.getBreakInStatus().trim().equals("N")) {
                    hideLoading();
                    Utility.showSnackBar(binding.rlRoot, getString(R.string.can_not_proceed));
                    Utility.setCommonCustomTag(getString(R.string.can_not_proceed), "MSG");
                } else
                    handleSuccess();

            } else {
                hideLoading();
                Utility.showSnackBar(binding.rlRoot, getString(R.string.already_submitted));
                Utility.setCommonCustomTag(getString(R.string.already_submitted), "MSG");
            }
        } else {
            hideLoading();
            Utility.showSnackBar(binding.rlRoot, getString(R.string.can_not_proceed));
            Utility.setCommonCustomTag(getString(R.string.can_not_proceed), "MSG");
        }
    }


    /**
     * On the path that starts the service the dialog stays open; the stop_progress, open_thank_you
     * or re_submit broadcasts close it later.
     */
    private void handleSuccess() {

        try {

            Progress.setProgressToBar(progressAlertDialog, mContext, " 10% " + getString(R.string.initiating_doc_upload));
            // Waits on get() for the list of originals already uploaded for the "referenceNo"
            // preference.
            List<AiImagesEntity> uploadedOriginalImages = serviceUtils.getUploadedOriginalImageListHDFC(Pref.getValue(mContext, "referenceNo", "")).get();
            LogUtils.logE(TAG, "$$ Acme Original Images Uploaded " + uploadedOriginalImages);
            // Exactly 13 uploaded originals counts as a finished submission; any other count,
            // fewer or more, starts the upload service.
            if (uploadedOriginalImages.size() == 13) {
                LogUtils.logE(TAG, "Original Images are uploaded to Acme.");
                hideLoading();
                Utility.showSnackBar(binding.rlRoot, getString(R.string.already_submitted));
            } else {
                // The service is started with no extras; no reference number is passed from here.
                Intent uploadIntent = new Intent(mContext, WrapperUploadService.class);
                startService(uploadIntent);
            }
        } catch (Exception e) {
            // Covers a failed or interrupted get() as well as errors during the lookup itself.
            hideLoading();
            LogUtils.logE(TAG, e);
            Utility.showToast(mContext, getString(R.string.something_went_Wrong));
        }
    }

    /**
     * Checks run in order: the required images and video are present, their files exist, and, if a
     * video row exists, its compression is done.
     */
    private void checkAndUpload() {
        if (Utility.isBucketHaveImageNVideo(imagePathList, videoEntry)) {
            if (Utility.checkFileExists(mContext, imagePathList, videoEntry)) {
                if (videoEntry != null) {
                    // Records in DataIntent that submit was pressed, then falls through to the
                    // request.
                    if (DataIntent.getDefault().isVideoComp()) {
                        DataIntent.getDefault().setSubmitPressed(true);
                    } else {
                        Utility.storeLogInTextFile("Video Compression remaining");
                        LogUtils.logE(TAG, "Video Compression remaining");
                        Utility.showSnackBar(binding.btnUpload, getString(R.string.video_not_compressed));
                        return;
                    }
                }
                callGetInspectionDetailsAPI();

            } else {
                // A missing file is only logged; the user sees no message.
                LogUtils.logE(TAG, "Please check there is non any corrupt video and Images ");
            }
        } else {
            Utility.showToast(mContext, getString(R.string.camcom_first_take_all_images));
        }
    }

    /**
     * As a static nested task it holds no implicit outer reference, though the listener set in
     * setDataToAdapter does capture the activity. The database is held only weakly.
     */
    public static class FetchData extends AsyncTask<Void, Void, List<AiImagesEntity>> {
        public final WeakReference<AppDatabase> appDatabase;
        public final String referenceNumber;
        public OnFetchDataListener listener;

        public FetchData(AppDatabase appDatabase, String referenceNumber) {
            this.appDatabase = new WeakReference<>(appDatabase);
            this.referenceNumber = referenceNumber;
        }

        @Override
        public List<AiImagesEntity> doInBackground(Void... voids) {
            // Runs on a background thread and returns the DAO's rows for the reference number.
            return appDatabase.get().aiImagesDao().getImageList(referenceNumber);
        }

        @Override
        public void onPostExecute(List<AiImagesEntity> imageList) {
            // Runs on the main thread after the query, so the listener may touch views; with no
            // listener set, the result is dropped.
            super.onPostExecute(imageList);
            if (listener != null) {
                listener.onPostExecute(imageList);
            }
        }

        public interface OnFetchDataListener {
            void onPostExecute(List<AiImagesEntity> imageList);
        }

        public void setListener(OnFetchDataListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Replaces rather than appends, so repeated loads never duplicate rows. It also reloads
     * videoEntry, waiting on get(), before notifying the adapter.
     */
    private void getImagePath(List<AiImagesEntity> loadedImages) {
        imagePathList.clear();
        videoEntry = getVideoFromDB();
        imagePathList.addAll(loadedImages);
        galleryAdapter.notifyDataSetChanged();
        // The directory label uses the parent of the first image's original path; with no images
        // the label keeps its previous text.
        if (!loadedImages.isEmpty()) {
            File file = new File(loadedImages.get(0).getImageOriginalPath());
            binding.txtImgDirectoryPath.setText(file.getParent());
        }
    }

    private void setDataToAdapter() {
        Utility.storeLogInTextFile("setDataToAdapter : ");
        // Queries by the intent's referenceNo, while getVideoFromDB and handleSuccess read the
        // referenceNo preference instead.
        FetchData fetchData = new FetchData(appDatabase, referenceNo);
        fetchData.setListener(this::getImagePath);
        fetchData.execute();
    }

    public BroadcastReceiver mImageSubmitMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The counter is reset to 20 at each submission and rises across its broadcasts, so the
            // first broadcast shows 25%. If one broadcast arrives per image, 13 images take it from
            // 20 to 85, the figure the video step then shows.
            int shownPercent = progressPercent += 5;
            Progress.setProgressToBar(progressAlertDialog, mContext, shownPercent + "% " + getString(R.string.wait_for_uploading_img_msg));

        }
    };

    public BroadcastReceiver mVideoMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The video step shows a fixed 85%, whatever count the image broadcasts reached.
            Progress.setProgressToBar(progressAlertDialog, mContext, " 85% " + getString(R.string.wait_for_uploading_video_msg));

        }
    };

    /**
     * Both success receivers show fixed figures, 95% for the video and 100% for the images,
     * independent of progressPercent.
     */
    public BroadcastReceiver mVideoUploadSuccessfully = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Progress.setProgressToBar(progressAlertDialog, mContext, " 95% " + getString(R.string.upload_in_progress));
        }
    };

    public BroadcastReceiver mImageUploadSuccessfully = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Progress.setProgressToBar(progressAlertDialog, mContext, " 100% " + getString(R.string.upload_in_progress));
        }
    };


    public BroadcastReceiver mAllSubmitMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only closes the dialog; the screen stays open for another attempt.
            hideLoading();
        }
    };

    public BroadcastReceiver mFinishActivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoading();
            final Intent i = new Intent(mContext, ThankYouActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the task before ThankYouActivity starts,
            // so back cannot return here; finish also ends this instance.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();

        }
    };

    public BroadcastReceiver mReSubmit = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The message extra is placed ahead of the partial-submit text, in a dialog that only
            // OK can close.
            String errorMessage = intent.getStringExtra("message");
            hideLoading();
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("Server Issue : " + errorMessage + getString(R.string.partially_submit_msg));
            builder.setCancelable(false);
            builder.setTitle(getString(R.string.Yikes_title));
            builder.setNeutralButton(R.string.ok, (dialog, id) -> dialog.dismiss());
            AlertDialog alert = builder.create();
            alert.show();
        }
    };

    private AiImagesEntity getVideoFromDB() {
        try {
            // If this throws, the assignment is skipped and the previous videoEntry is returned
            // unchanged.
            videoEntry = serviceUtils.getVideo(Pref.getValue(this, "referenceNo", ""), "Video").get();
        } catch (Exception e) {
            LogUtils.logE("Video", e);
        }
        return videoEntry;
    }

    /**
     * Both helpers act on the single dialog created in onCreate.
     */
    private void showLoading() {
        Progress.showProgressBar(progressAlertDialog);
    }

    private void hideLoading() {
        Progress.hideProgressBar(progressAlertDialog, mContext);
    }
}
