/*
 * Runs one video capture with the old Camera API. onResume opens the camera and starts its preview
 * on the TextureView. The capture button switches between startRecording and stopRecording, and
 * onPause tears everything down again. The fields camera, mediaRecorder, isRecording, videoFile
 * and compressedFile are shared: startRecording sets them, and stopRecording, onPause and
 * saveVideo read them. A finished recording is queued for storage in the database and its two
 * paths are passed to VideoViewActivity. A recording cut off by onPause is deleted.
 */
package com.calraria.selfinspectionapp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.service.background.ServiceUtils;
import com.calraria.selfinspectionapp.databinding.ActivityVideoRecordBinding;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the inspection video with the back camera: the capture button starts the recording and
 * stops it, the timer shows the time recorded. The video is stored as the "Video" row of the
 * current reference and handed to VideoViewActivity, which compresses and plays it.
 */
public class VideoRecordActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener {

    public static final String TAG = VideoRecordActivity.class.getSimpleName();
    public Context mContext;
    public ActivityVideoRecordBinding binding;
    public Camera camera;
    public MediaRecorder mediaRecorder;
    public int orientation;
    public boolean isRecording = false;
    public File videoFile;
    public File compressedFile;
    public long startTime;
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Shows the elapsed time as mm:ss; for example, 125 s after startTime gives "02:05". Minutes
     * do not wrap, so 3725 s shows "62:05". The runnable posts itself again every second and runs
     * until stopRecording or onPause removes it.
     */
    public final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            binding.txtVideoTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utility.initLocal(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_record);
        mContext = VideoRecordActivity.this;

        binding.texture.setSurfaceTextureListener(this);
        binding.btnCaptureVideo.setOnClickListener(view -> {
            if (isRecording) {
                stopRecording();
            } else {
                startRecording();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is opened on every resume because onPause always releases it. Preview and
        // recording are therefore tied to the time the screen is in the foreground.
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A recording cut off by leaving the screen is dropped.
        if (isRecording) {
            timerHandler.removeCallbacks(timerRunnable);
            releaseMediaRecorder();
            isRecording = false;
            // videoFile is never null here, because startRecording assigns it before it sets
            // isRecording to true.
            if (!videoFile.delete()) {
                LogUtils.logE(TAG, "onPause : partial video not deleted");
            }
        }
        releaseCamera();
    }

    private void openCamera() {
        try {
            camera = Camera.open();
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            // getRotation returns 0 to 3, so multiplying by 90 gives the display rotation in
            // degrees. Example: sensor at 90 and display at 0 gives (90 - 0 + 360) % 360 = 90;
            // with the display at 90 the result is 0.
            int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
            orientation = (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(orientation);
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (size != null) {
                // At 90 or 270 degrees the preview appears rotated, so width and height are
                // swapped. A 1920x1080 preview shown at 90 gets the aspect ratio 1080:1920.
                if (orientation % 180 == 0) {
                    binding.texture.setAspectRatio(size.width, size.height);
                } else {
                    binding.texture.setAspectRatio(size.height, size.width);
                }
            }
            // If the surface already exists, the preview starts now. Otherwise
            // onSurfaceTextureAvailable starts it once the surface arrives, so either order of
            // camera and surface readiness ends with a running preview.
            if (binding.texture.isAvailable()) {
                startPreview(binding.texture.getSurfaceTexture());
            }
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            Utility.showSnackBar(binding.rlMain, getString(R.string.camera_not_supported));
        }
    }

    private void startPreview(SurfaceTexture surfaceTexture) {
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
    }

    private void startRecording() {
        // If the camera failed to open, the button tap does nothing.
        if (camera == null) {
            return;
        }
        File directory = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // The compressed file reuses the same stem with "_compressed" added, so the two paths stay
        // paired in the database row and in the extras.
        String name = "VID_" + Pref.getValue(mContext, "referenceNo", "") + "_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        videoFile = new File(directory, name + ".mp4");
        compressedFile = new File(directory, name + "_compressed.mp4");
        try {
            // MediaRecorder can take the camera only after it has been unlocked.
            // releaseMediaRecorder locks it again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            // The order of these calls follows MediaRecorder's required state order: camera and
            // sources first, then the profile or the format, then the encoders, then the output
            // file, then prepare, and start last.
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // The QUALITY_HIGH profile sets the format, the encoders and the video size together.
            // The fallback sets only the format and the encoders and leaves the rest to the
            // recorder's defaults.
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)) {
                mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            } else {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            // Uses the same angle as the preview, so the saved file plays with the orientation
            // that was shown on screen.
            mediaRecorder.setOrientationHint(orientation);
            mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            // On failure isRecording stays false and the timer is not started, so the next tap
            // tries to start the recording again.
            releaseMediaRecorder();
            return;
        }
        isRecording = true;
        startTime = SystemClock.elapsedRealtime();
        timerHandler.post(timerRunnable);
    }

    private void stopRecording() {
        // The timer is removed first so the text stops at the recorded length.
        timerHandler.removeCallbacks(timerRunnable);
        isRecording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet
            LogUtils.logE(TAG, e);
        }
        // The recorder is released before the camera, because releaseMediaRecorder still locks the
        // camera and so needs it open.
        releaseMediaRecorder();
        releaseCamera();
        // The row is queued before the next activity starts; the comment on saveVideo gives why
        // this order matters.
        saveVideo();

        Intent intent = new Intent(mContext, VideoViewActivity.class);
        intent.putExtra("camera_intent", "recorded_intent");
        intent.putExtra("mOutputFile", videoFile.getAbsolutePath());
        intent.putExtra("mOutputFileCompressed", compressedFile.getAbsolutePath());
        startActivity(intent);
        // finish removes this screen, so pressing back from the player does not return to the
        // released camera.
        finish();
    }

    /**
     * Queued on the shared database thread, so VideoViewActivity's read of the row comes after.
     */
    private void saveVideo() {
        AiImagesEntity video = new AiImagesEntity();
        // Every video row is given the fixed ImageID 99. ImageID is the primary key of
        // tb_ai_images, so what happens when a row with that id already exists depends on
        // insertImage in the DAO.
        video.setImageID(99);
        video.setImageName("Video");
        video.setImageType("Video");
        video.setIsImageCaptured(1);
        video.setReferenceNo(Pref.getValue(mContext, "referenceNo", ""));
        video.setImageOriginalPath(videoFile.getAbsolutePath());
        video.setImageCompPath(compressedFile.getAbsolutePath());
        video.setIsUploaded(0);
        AppDatabase appDatabase = AppDatabase.getDatabase(getApplicationContext());
        ServiceUtils.thread_pool.execute(() -> appDatabase.aiImagesDao().insertImage(video));
    }

    private void releaseMediaRecorder() {
        // The camera is locked again only when a recorder existed. This matches the unlock in
        // startRecording.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // When the camera is not open yet, openCamera starts the preview itself once it finds the
        // texture available.
        if (camera != null) {
            startPreview(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
