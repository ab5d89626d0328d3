/*
 * Shows the inspection video recorded for the current reference number, starts its background
 * compression when opened right after recording, and decides when the user may move on to the
 * gallery. onCreate builds the layout, and init creates a ServiceUtils and a TranscodeBackgrd that
 * it registers in DataIntent. If the intent's camera_intent extra matches "recorded_intent",
 * pelsaZoCompression then replaces that task with one that runs. DataIntent holds the state the
 * handlers share: the registered task, which delete and retake cancel, and the video-compressed
 * flag, which compressionCompleted sets and the Next button reads. updateLegends runs on every
 * resume and switches the views between the "no video" and "captured video" states using blocking
 * database reads.
 */
package com.calraria.selfinspectionapp.activities;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelsazo.BaseWizard;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.camcom.activities.AiGalleryViewActivity;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.service.background.ServiceUtils;
import com.calraria.selfinspectionapp.databinding.ActivityVideoViewBinding;
import com.calraria.selfinspectionapp.permissionhandler.PermissionHandlerActivity;
import com.calraria.selfinspectionapp.utilities.DataIntent;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

import java.io.File;
import java.util.List;

/**
 * compressionCompleted is the IDateCallback method; the activity passes itself to each
 * TranscodeBackgrd it creates.
 */
public class VideoViewActivity extends PermissionHandlerActivity implements BaseWizard.IDateCallback {

    public static final String TAG = VideoViewActivity.class.getSimpleName();
    public Context mContext;
    /**
     * Acquired fresh in each onResume with a 20-minute timeout and released in onPause while still
     * held, so a lock never outlives the visible screen.
     */
    public PowerManager.WakeLock wakeLock;

    public ViewGroup viewRoot;
    /**
     * The most recent task created here; delete and retake cancel the instance registered in
     * DataIntent, not this field.
     */
    public BaseWizard.TranscodeBackgrd baseWizard;
    public ServiceUtils serviceUtils;
    public ActivityVideoViewBinding binding;
    /**
     * Holds only the tutorial/skip dialog so onDestroy can dismiss it; the delete and retake
     * dialogs are not kept.
     */
    public AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utility.initLocal(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_view);
        mContext = VideoViewActivity.this;

        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_ID");


        init();
        setClickListener();

        // Compression starts only on first creation, so an activity recreated from saved state
        // does not start a second transcode of the same recording.
        if (savedInstanceState == null) {
            try {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    String cameraIntent = extras.getString("camera_intent");
                    // The extra is compared ignoring case; if it is absent or has any other value,
                    // the screen just shows the stored video without compressing.
                    if (cameraIntent != null && cameraIntent.equalsIgnoreCase("recorded_intent")) {
                        LogUtils.logE(TAG, "Inside recorded_intent!!!");
                        pelsaZoCompression();
                    }
                }
            } catch (Exception e) {
                UserExperior.sendException(e, "DashboardActivity: onCreate");
                LogUtils.logE(TAG, e);
            }
        }
    }

    private void init() {
        AppDatabase appDatabase = AppDatabase.getDatabase(getApplicationContext());

        serviceUtils = new ServiceUtils(getApplicationContext());
        serviceUtils.setAppDatabase(appDatabase);

        // This task is registered but never executed, so DataIntent always has an instance for
        // cancel() and getStatus() even when no compression was started.
        baseWizard = new BaseWizard.TranscodeBackgrd(this);
        DataIntent.getDefault().setBaseWizard(baseWizard);

        viewRoot = binding.layoutDashboard;

        // The VideoView acts as the MediaPlayerControl, so the controller's play, pause and seek
        // bar drive it directly.
        MediaController mediaController = new MediaController(mContext);
        mediaController.setMediaPlayer(binding.videoCaptured);
        binding.videoCaptured.setMediaController(mediaController);
    }

    private void setClickListener() {
        binding.imgNavigationBack.setOnClickListener(view -> {
            onBackPressed();
        });

        binding.btnNotifications.setOnClickListener(view -> {
            startActivity(new Intent(VideoViewActivity.this, NotificationsActivity.class));
        });

        // When playback ends, the play button is shown again and the player rewinds to 1 ms, so
        // the next start plays from the beginning.
        binding.videoCaptured.setOnCompletionListener(mp -> {
            binding.buttonCaptureVideo.setVisibility(View.VISIBLE);
            binding.txtVideo.setVisibility(View.GONE);
            binding.videoCaptured.seekTo(1);
        });

        // Hides the play button once the first frame is actually rendered; returning false marks
        // the info event as not handled.
        binding.videoCaptured.setOnInfoListener((mediaPlayer, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                binding.buttonCaptureVideo.setVisibility(View.GONE);
                binding.txtVideo.setVisibility(View.GONE);
            }
            return false;
        });

        binding.buttonNext.setOnClickListener(view -> {
            // The flag is false from the start of pelsaZoCompression until compressionCompleted
            // stores the result, so Next only opens the gallery after a successful compression.
            if (DataIntent.getDefault().isVideoComp()) {
                Intent intent = new Intent(mContext, AiGalleryViewActivity.class);
                intent.putExtra("referenceNo", Pref.getValue(mContext, "referenceNo", ""));
                startActivityForResult(intent, 110);
            } else {
                Utility.showSnackBar(view, getString(R.string.wait_for_processing_video_msg));
            }
        });

        // A row that exists and has isImageCaptured == 1 is played in place; no row, or a row not
        // marked captured, leads to the tutorial dialog and from there to recording.
        binding.buttonCaptureVideo.setOnClickListener(view -> {
            AiImagesEntity video = getVideoFromDB();
            if (video != null) {
                LogUtils.logE("tag", video.getImageOriginalPath());
                if (video.getIsImageCaptured() == 1) {
                    binding.buttonCaptureVideo.setVisibility(View.GONE);
                    binding.videoCaptured.start();
                    return;
                }
            }
            showVideoAlert();
        });

        binding.buttonDelete.setOnClickListener(view -> showDeleteVideoDialog());

    }

    private void showDeleteVideoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.delete_video_alert_msg);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.inspection_video));
        Utility.setCommonCustomTag(getString(R.string.delete_video_alert_msg), "MSG");

        // Does nothing when there is no row or it has no path; otherwise it removes the files and
        // row, refreshes the views (deleteVideoAndUpdate already calls updateLegends, so it runs
        // twice), and cancels the registered transcode.
        builder.setPositiveButton(getString(R.string.delete_btn), (dialog, which) -> {
            AiImagesEntity video = getVideoFromDB();
            if (video != null && video.getImageOriginalPath() != null) {
                deleteVideoAndUpdate(video);
                DataIntent.getDefault().getBaseWizard().cancel(true);
                updateLegends();
            }
        });

        builder.setNegativeButton(getString(R.string.cancel_btn), null);

        builder.create().show();
    }

    public void showVideoAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.tutorial_video_alert_msg);
        builder.setCancelable(false);
        builder.setTitle(R.string.Inspection_Tutorial_title);

        // Proceed opens the tutorial and leaves this screen open; Skip checks permissions and goes
        // straight to recording.
        builder.setPositiveButton(R.string.Proceed_btn, (dialog, which) -> startActivity(new Intent(mContext, TutorialVideoWebView.class)));

        final String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        builder.setNegativeButton(R.string.Skip_btn, (dialogInterface, i) -> askForPermission(permissions, true, new PermissionCallBack() {
            @Override
            public void onPermissionsDenied(String[] deniedPermissions) {
                LogUtils.logE(TAG, "onPermissionsDenied");
                Utility.showSnackBar(viewRoot, getString(R.string.permission_message));
            }

            @Override
            public void onPermissionsGranted() {
                // Recording is offered only when the device reports both a camera and autofocus;
                // after launching the recorder, finish() closes this screen.
                boolean isCameraSupport = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
                boolean isAutoFocusSupport = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);

                if (isCameraSupport && isAutoFocusSupport) {
                    Intent intent = new Intent(mContext, VideoRecordActivity.class);
                    mContext.startActivity(intent);
                    finish();
                } else {
                    Utility.showSnackBar(viewRoot, getString(R.string.camera_not_supported));
                }
            }
        }));

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Blocks the calling thread, here always the UI thread, on the ServiceUtils future for the
     * "Video" row of the saved reference number ("" when none is stored); any failure is logged
     * and yields null, which callers treat as no video.
     */
    private AiImagesEntity getVideoFromDB() {
        AiImagesEntity videoEntity = null;
        try {
            videoEntity = serviceUtils.getVideo(
                    Pref.getValue(mContext, "referenceNo", ""),
                    "Video")
                    .get();
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
        return videoEntity;
    }

    /**
     * Captured video: it shows the player, the delete button and a play icon. Next is visible only
     * when exactly 13 "image" rows exist for the reference (for example, 12 keeps it hidden).
     * Otherwise it shows the record button and hint. Since it runs on every resume, the screen
     * reflects deletions or recordings made elsewhere.
     */
    public void updateLegends() {
        try {
            AiImagesEntity legendEntity = getVideoFromDB();
            if (legendEntity != null && legendEntity.getIsImageCaptured() == 1) {
                LogUtils.logE(TAG, legendEntity.getImageOriginalPath());

                List<AiImagesEntity> filterImagesArray =
                        serviceUtils.getImages(Pref.getValue(mContext, "referenceNo", ""), "image")
                                .get();
                LogUtils.logE(TAG, "Total Images Count: " + filterImagesArray.size());
                if (filterImagesArray.size() == 13) {
                    binding.buttonNext.setVisibility(View.VISIBLE);
                } else {
                    binding.buttonNext.setVisibility(View.GONE);
                }
                binding.txtVideo.setVisibility(View.GONE);
                binding.buttonCaptureVideo.setBackgroundResource(R.drawable.ic_play_circle_outline_black_24dp);
                binding.layoutVideoCapture.setVisibility(View.GONE);
                binding.buttonDelete.setVisibility(View.VISIBLE);

                binding.videoCaptured.setVisibility(View.VISIBLE);
                binding.videoCaptured.setZOrderOnTop(false);
                binding.videoCaptured.setVideoURI(Uri.parse("" + legendEntity.getImageOriginalPath()));
                binding.videoCaptured.seekTo(1);

                // A duration below 59, as returned by Utility.countVideoDuration, opens the retake
                // dialog, and this repeats on each resume while that recording stays.
                final long duration = Utility.countVideoDuration(Uri.parse(legendEntity.getImageOriginalPath()), mContext);
                if (duration < 59L)
                    onRetakeVideoOperationOnPause();

            } else {
                binding.txtVideo.setVisibility(View.VISIBLE);
                binding.videoCaptured.setVisibility(View.GONE);
                binding.buttonDelete.setVisibility(View.GONE);
                binding.buttonNext.setVisibility(View.GONE);
                binding.buttonCaptureVideo.setBackgroundResource(R.drawable.ic_video_red);
                binding.buttonCaptureVideo.setVisibility(View.VISIBLE);
                binding.layoutVideoCapture.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            binding.videoCaptured.seekTo(100);
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, " VideoRecordingFragment() updateLegends");
        }
    }

    /**
     * Retake removes the short recording, cancels the registered transcode, opens
     * VideoRecordActivity and closes this screen; Cancel keeps the video as it is.
     */
    private void onRetakeVideoOperationOnPause() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(mContext.getResources().getString(R.string.retake_video_if_video_is_incomplete));
            builder.setCancelable(false);
            builder.setTitle(mContext.getResources().getString(R.string.inspection_video));

            builder.setPositiveButton(R.string.retake_video, (dialog, which) -> {
                AiImagesEntity video = getVideoFromDB();
                if (video != null && video.getImageOriginalPath() != null) {
                    deleteVideoAndUpdate(video);
                    DataIntent.getDefault().getBaseWizard().cancel(true);
                    startActivity(new Intent(mContext, VideoRecordActivity.class));
                    finish();
                }
            });

            builder.setNegativeButton(mContext.getResources().getString(R.string.cancel_btn), null);

            builder.create().show();

        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, " VideoRecording OnRetakeVideoOpration");
        }
    }

    /**
     * Deletes the original and the compressed file when each exists, and only logs failed
     * deletions; the row is deleted and the views refreshed whatever the file results were.
     */
    private void deleteVideoAndUpdate(AiImagesEntity legendEntity) {
        File videoFile = new File(legendEntity.getImageOriginalPath());
        if (videoFile.exists()) {
            if (videoFile.delete()) {
                LogUtils.logE(TAG, "OnRetakeVideoOperationOnPause : Success in deleting file.");
            } else
                LogUtils.logE(TAG, "onCreateView : Error occurs while deleting file.");
        }

        File compressVideoFile = new File(legendEntity.getImageCompPath());
        if (compressVideoFile.exists())
            if (compressVideoFile.delete()) {
                LogUtils.logE(TAG, "OnRetakeVideoOperationOnPause : Success in deleting file.");
            } else
                LogUtils.logE(TAG, "onCreateView : Error occurs while deleting file.");

        deleteVideo(legendEntity);
        updateLegends();
    }

    /**
     * Blocks on the delete future and logs the returned count; errors are swallowed so
     * deleteVideoAndUpdate still refreshes the views.
     */
    private void deleteVideo(AiImagesEntity selectedVideo) {
        try {
            int result = serviceUtils.deleteVideoById(selectedVideo.getReferenceNo(), selectedVideo.getImageID()).get();
            LogUtils.logE(TAG, "video deleted" + result);
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // the wake lock may be missing or already expired
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // pauseVideo only acts below API 24; on newer versions playback continues until onStop
        // calls stopPlayback.
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the wake lock is taken, so the views already reflect the database when the
        // screen is forced on.
        updateLegends();
        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                // A screen-bright lock keeps the display on and bright while the user reviews the
                // video, with the timeout as a cap if onPause never runs.
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                        "SIA:DashboardActivity");
                wakeLock.acquire(20 * 60 * 1000L /*20 minutes*/);
            }
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, "DashboardActivity : onResume");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clean up
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            // Clears the notification this app posted with id 0.
            notificationManager.cancel(0);
        }
        if (null != alertDialog && alertDialog.isShowing())
            alertDialog.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        // stopPlayback releases the player; the next onResume sets the URI again through
        // updateLegends, so the video can be played again.
        releasePlayer();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Replaces the instance registered in DataIntent, so later getBaseWizard() calls return
        // this new one, unless a transcode is still running: that one stays registered, so delete
        // and retake still cancel it.
        if (DataIntent.getDefault().getBaseWizard().getStatus() != AsyncTask.Status.RUNNING) {
            baseWizard = new BaseWizard.TranscodeBackgrd(this);
            DataIntent.getDefault().setBaseWizard(baseWizard);
        }
    }

    private void pauseVideo() {
        // Pausing explicitly is limited to versions before Android N.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            binding.videoCaptured.pause();
        }
    }

    private void releasePlayer() {
        binding.videoCaptured.stopPlayback();
    }

    /**
     * Clears the compressed flag first so Next waits, then resolves the app's external files
     * directory and creates it if missing. It builds a TranscodeBackgrd with directory paths and
     * the input and output file paths from the extras (mOutputFile, mOutputFileCompressed),
     * executes it, and registers it. When storage is not mounted no task starts and the flag stays
     * false.
     */
    public void pelsaZoCompression() {
        DataIntent.getDefault().setVideoComp(false);

        File externalStorageDirectory = null;
        if (isExternalStorageWritable()) {
            externalStorageDirectory = new File(String.valueOf(getApplicationContext().getExternalFilesDir(null)));
            if (!externalStorageDirectory.exists()) {
                externalStorageDirectory.mkdirs();
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null && externalStorageDirectory != null) {
            // execute() returns the task typed as its AsyncTask supertype, hence the cast back to
            // TranscodeBackgrd.
            baseWizard = (BaseWizard.TranscodeBackgrd) new BaseWizard.TranscodeBackgrd(
                    this
                    , externalStorageDirectory + ""
                    , externalStorageDirectory + "/vk.log"
                    , getApplicationContext().getExternalFilesDir(null) + ""
                    , extras.getString("mOutputFile")
                    , extras.getString("mOutputFileCompressed")
            )
                    .execute();
            DataIntent.getDefault().setBaseWizard(baseWizard);
        }

    }

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    @Override
    public void compressionCompleted(boolean videoCompressed) {
        try {
            DataIntent.getDefault().setVideoComp(videoCompressed);
            Utility.showSnackBar(viewRoot, getString(R.string.done_for_processing_video_msg));
        } catch (Exception e) {
            UserExperior.sendException(e, "DashboardActivity: compressionCompleted");
            LogUtils.logE(TAG, e);
        }
    }
}
