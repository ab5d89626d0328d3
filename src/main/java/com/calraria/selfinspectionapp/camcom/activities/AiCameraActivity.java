package com.calraria.selfinspectionapp.camcom.activities;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.extensions.HdrImageCaptureExtender;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.util.concurrent.ListenableFuture;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.camcom.adapter.ImageLabelAdapter;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.model.ImageLabelModel;
import com.calraria.selfinspectionapp.databinding.ActivityCamCaptureBinding;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Handles the flash, capture and done buttons registered in initViews, plus the tvAutoFit id that
 * toggles the category slider.
 */
public class AiCameraActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = AiCameraActivity.class.getSimpleName();
    /**
     * Applies only to the first centre focus started in bindPreview; a tap on the preview turns
     * auto-cancel off on the same builder.
     */
    private static final int FOCUS_AUTO_CANCEL_SECONDS = 2;
    /**
     * Request code that onRequestPermissionsResult reacts to; the check in checkPermissions itself
     * goes through Dexter.
     */
    private static final int ALL_CAM_PERMISSIONS = 101;
    /**
     * Index into arrImageLabelList of the category the next photo belongs to; it is also stored as
     * the image id and used as the category in every count query. Callers keep it in 0..size-1,
     * and the capture handlers wrap it to 0 when it reaches size.
     */
    public int intActiveCatPos = 0;
    /**
     * Holds the latest rows for referenceNo; setAutoRefresh clears and refills it on each
     * live-data change.
     */
    public ArrayList<AiImagesEntity> arrAiImageList;
    private ActivityCamCaptureBinding binding;
    private ViewGroup viewRoot;
    private Transition transition;
    /**
     * Built in bindPreview, so it stays null until the camera provider has been bound.
     */
    private ImageCapture imgCap;
    /**
     * ImageCapture flash mode that updateFlashLightStatus sets; it holds the int default 0 until
     * the first flash tap.
     */
    private int mFlashLightMode;

    /**
     * True while torch-on is the chosen mode; doFlashOff clears it after every capture, whether
     * the capture succeeded or failed.
     */
    private boolean flashLightStatus = false;
    /**
     * One thread for image-save callbacks, so callbacks run one after another. Shut down with the
     * screen.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Row built by imageSave and passed to InsertHDFCImageAsync; enableCapture nulls it
     * afterwards, which does not affect the insert because the task already received the object as
     * its argument.
     */
    private AiImagesEntity aiImagesEntity;
    /**
     * Set by DatabaseAsync to the list size (13) and used as the wrap limit in saveCapturedImage
     * and as the count passed to the adapter.
     */
    private int intTotalCatCnt = 0;
    /**
     * Thirteen categories whose list index equals their category id; each photoCount is refreshed
     * from the database by the async tasks.
     */
    private ArrayList<ImageLabelModel> arrImageLabelList;

    private ImageLabelAdapter imageLabelAdapter;
    /**
     * Running position stored in each saved row, raised by one per kept photo; it restarts at 0
     * whenever the activity is created.
     */
    private int imgPosHDFC = 0;
    private Camera camera;
    /**
     * Assigned on a background thread by DatabaseAsync and CheckImageAsync; VerifyBeforeCapture
     * and RebindListAsync read it and need one of those tasks to have run first.
     */
    private AppDatabase appDatabase;
    private Context mContext;
    /**
     * Read once in getBundleData; the capture path reads the preference again for the file name
     * and the row.
     */
    private String referenceNo = "";
    /**
     * Set to false in getBundleData and never changed here; passed to the gallery as
     * isClaimFailed.
     */
    private boolean isFailedClaim = false;
    /**
     * Flash state applied on the next tap, cycling 3 (auto) to 1 (on) to 2 (off) and back to 3;
     * starting at 3, the first tap shows auto.
     */
    private int flashCnt = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utility.initLocal(AiCameraActivity.this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cam_capture);
        mContext = this;
        viewRoot = binding.llRoot;

        // Order matters: referenceNo must be read before fillCategoryArray builds models with it,
        // and the list must exist before DatabaseAsync walks it in the background.
        getBundleData();
        initViews();
        initAnimation();
        fillCategoryArray();
        // AsyncTask.execute uses a serial executor, so this count load finishes before the
        // CheckImageAsync queued in onResume starts its background work.
        new DatabaseAsync().execute();
        // The camera starts only after permissions are granted; otherwise the screen finishes.
        checkPermissions();
    }

    private void getBundleData() {
        // Falls back to an empty reference number when the preference is missing.
        referenceNo = Pref.getValue(this, "referenceNo", "");
        isFailedClaim = false;
    }

    private void initViews() {
        // Slides llCategory in from the top over 250 ms whenever showSlider or hideSlider changes
        // its visibility.
        this.transition = new Slide(Gravity.TOP);
        this.transition.setDuration(250);
        transition.addTarget(binding.llCategory);

        this.arrAiImageList = new ArrayList<>();

        binding.imgFlash.setOnClickListener(this);
        binding.imgCapture.setOnClickListener(this);
        binding.imgDone.setOnClickListener(this);

        // The close button hides both the info image and itself.
        binding.btnCloseInfoImg.setOnClickListener(v -> {
            binding.imgInfo.setVisibility(View.GONE);
            binding.btnCloseInfoImg.setVisibility(View.GONE);
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvAutoFit) {
            if (binding.llCategory.getVisibility() == View.VISIBLE) {
                hideSlider();
            } else {
                showSlider();
            }
        } else if ((view.getId() == R.id.imgFlash)) {

            // Devices without a flash ignore the tap, and flashCnt stays where it was.
            if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // Applies the current state, then advances it: 1 becomes 2, 2 becomes 3, and 3
                // wraps back to 1.
                if (this.flashCnt == 1 || this.flashCnt == 2) {
                    updateFlashLightStatus(this.flashCnt);
                    this.flashCnt++;
                } else if (this.flashCnt == 3) {
                    updateFlashLightStatus(this.flashCnt);
                    this.flashCnt = 1;
                }
            }
        } else if ((view.getId() == R.id.imgCapture)) {

            // Wraps a position that has run past the last category back to 0 before the database
            // check uses it as an index.
            if (intActiveCatPos == arrImageLabelList.size()) {
                intActiveCatPos = 0;
            }
            new VerifyBeforeCapture().execute();
            LogUtils.logE(TAG, "CaptureClicked!");
        } else if (view.getId() == R.id.imgDone) {
            // Opens the gallery with request code 110; onActivityResult closes this screen when
            // the gallery returns RESULT_OK.
            Intent galleryIntent = new Intent(this, AiGalleryViewActivity.class);
            galleryIntent.putExtra("referenceNo", Pref.getValue(this, "referenceNo", ""));
            galleryIntent.putExtra("isClaimFailed", isFailedClaim);
            startActivityForResult(galleryIntent, 110);
        }
    }

    private void checkPermissions() {
        // Asks for camera and storage-write access together; onSameThread delivers the listener
        // callbacks on the thread that called check.
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Posting to the preview view delays startCamera until the view is
                            // attached, because bindPreview reads the view's display.
                            binding.cameraPreviewView.post(() -> startCamera());
                        } else {

                            // When a permission is permanently denied, the app's settings page
                            // opens; in both denial branches the activity then finishes.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                Utility.showToast(AiCameraActivity.this, "Please grant all the Permissions from permissions.");
                                runOnUiThread(() -> Utility.storeLogInTextFile("If Please grant all the Permissions from permissions."));
                            } else {
                                runOnUiThread(() -> Utility.storeLogInTextFile("else Please grant all the Permissions."));
                                Utility.showToast(AiCameraActivity.this, "Please grant all the Permissions.");

                            }
                            finish();
                        }

                        // Logs every denied permission name and runs even after finish has been
                        // called.
                        for (int i = 0; i < report.getDeniedPermissionResponses().size(); i++) {
                            LogUtils.logE(TAG, report.getDeniedPermissionResponses().get(i).getPermissionName()); // getting permission Names
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Lets the system permission dialog continue; the log line reads the first
                        // request, so it expects a non-empty list.
                        token.continuePermissionRequest();
                        LogUtils.logE(TAG, permissions.get(0).getName());
                        Utility.showToast(AiCameraActivity.this, "Please allow permission for Camera!!!");
                    }

                }).onSameThread().check();
    }

    /**
     * Checks both permissions directly and returns false at the first one not granted.
     */
    private boolean allPermissionsGranted() {
        String[] REQUIRED_PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        };

        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored; on this code, the camera starts only if both
        // permissions are now held.
        if (requestCode == ALL_CAM_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCamera();
            } else {
                Utility.showToast(this, "Permissions not granted by the user.");
                runOnUiThread(() -> Utility.storeLogInTextFile("CAMCOM_Log: ->onRequestPermissionsResult Permissions not granted by the user."));
                finish();
            }
        }
    }

    private void initAnimation() {
        AlphaAnimation blink = new AlphaAnimation(1.0f, 0.0f);
        blink.setDuration(800);
        blink.setInterpolator(new LinearInterpolator());
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);
    }

    private void showSlider() {
        // Starting the delayed transition on llRoot before the visibility change makes the change
        // animate with the slide.
        TransitionManager.beginDelayedTransition(binding.llRoot, transition);
        binding.llCategory.setVisibility(View.VISIBLE);
    }

    private void hideSlider() {
        TransitionManager.beginDelayedTransition(binding.llRoot, transition);
        binding.llCategory.setVisibility(View.GONE);
    }

    private void changeVisibility() {
        //Check List from 0th to last.
        if (isLimitDone()) {
            binding.imgCapture.setVisibility(View.GONE);
            binding.imgDone.setVisibility(View.VISIBLE);
        } else {
            binding.imgCapture.setVisibility(View.VISIBLE);
            binding.imgDone.setVisibility(View.GONE);
        }
    }

    /**
     * True when the list is empty or every category's photoCount is at least 1; a single category
     * at 0 makes it false.
     */
    private boolean isLimitDone() {
        if (!arrImageLabelList.isEmpty()) {
            for (ImageLabelModel model : arrImageLabelList) {
                if (model.getPhotoCount() < 1) {
                    return false;
                }
            }
        }
        return true;
    }

    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    private void bindPreview(@NonNull ProcessCameraProvider cameraProvider) {

        // Real metrics give the full display size including system bars, and these sizes feed both
        // the aspect ratio and the metering factory.
        DisplayMetrics metrics = new DisplayMetrics();
        binding.cameraPreviewView.getDisplay().getRealMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // aspectRatio sorts its arguments with max and min, so the height/width order does not
        // change the result.
        aspectRatio(height, width);

        // Only the back lens is accepted.
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

        ImageCapture.Builder builder = new ImageCapture.Builder();
        // The HDR extender must be applied to the builder before build; it is enabled only when
        // the back camera supports it.
        HdrImageCaptureExtender hdrImageCaptureExtender = HdrImageCaptureExtender.create(builder);

        if (hdrImageCaptureExtender.isExtensionAvailable(cameraSelector)) {
            hdrImageCaptureExtender.enableExtension(cameraSelector);
        }

        // Favours shutter speed over image quality, and takes the flash mode chosen so far.
        imgCap = builder
                .setTargetRotation(getWindowManager().getDefaultDisplay().getRotation())
                .setTargetAspectRatio(aspectRatio(height, width))
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setFlashMode(this.getFlashLightMode())
                .build();

        Preview preview = new Preview.Builder()
                .setTargetAspectRatio(aspectRatio(height, width))
                .setTargetRotation(getWindowManager().getDefaultDisplay().getRotation())
                .build();

        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                .setTargetAspectRatio(aspectRatio(height, width))
                .setTargetRotation(getWindowManager().getDefaultDisplay().getRotation())
                .build();

        preview.setSurfaceProvider(binding.cameraPreviewView.getSurfaceProvider());
        // Binds preview, analysis and capture to this activity's lifecycle; no analyzer is set on
        // imageAnalysis in this code.
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imgCap);

        // Maps coordinates in display pixels, so createPoint(540, 1170) on a 1080x2340 screen is
        // the exact centre.
        MeteringPointFactory meteringPointFactory = new SurfaceOrientedMeteringPointFactory(width, height);
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview);

        MeteringPoint centerPoint = meteringPointFactory.createPoint(width / 2.0f, height / 2.0f);
        FocusMeteringAction.Builder focusActionBuilder = new FocusMeteringAction.Builder(centerPoint, FocusMeteringAction.FLAG_AF);
        try {
            // The first focus is cancelled after FOCUS_AUTO_CANCEL_SECONDS (2) seconds.
            focusActionBuilder.setAutoCancelDuration(FOCUS_AUTO_CANCEL_SECONDS, TimeUnit.SECONDS);
            camera.getCameraControl().startFocusAndMetering(focusActionBuilder.build());
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Auto Focus Failed.", Toast.LENGTH_LONG).show();
        }

        // Returning true on ACTION_DOWN keeps the gesture coming so ACTION_UP arrives; every other
        // action is left unhandled.
        binding.cameraPreviewView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                try {
                    // Refocuses with the builder's centre point, now without auto-cancel; only the
                    // ring follows the finger's raw screen position.
                    focusActionBuilder.disableAutoCancel();
                    camera.getCameraControl().startFocusAndMetering(focusActionBuilder.build());
                    animateFocusRing(motionEvent.getRawX(), motionEvent.getRawY());
                } catch (Exception e) {
                    LogUtils.logE(TAG, "setOnTouchListener" + e.toString());
                }
                return true;
            }
            return false;
        });

        // Replaces the capture listener set in initViews with the same wrap-then-verify logic once
        // the camera is bound.
        binding.imgCapture.setOnClickListener(view -> {

            if (intActiveCatPos == arrImageLabelList.size()) {
                intActiveCatPos = 0;
            }
            new VerifyBeforeCapture().execute();
            LogUtils.logE(TAG, "CaptureClicked!");
        });
    }

    /**
     * Centres the ring on the tap: a 120 px ring tapped at (500, 800) is placed at (440, 740). The
     * alpha stays at 1 for 1500 ms after a 100 ms delay, so the animation acts as a timer that
     * hides the ring when it ends.
     */
    private void animateFocusRing(float x, float y) {

        ImageView focusRing = findViewById(R.id.img_focusRing);

        float ringWidth = focusRing.getWidth();
        float ringHeight = focusRing.getHeight();


        // ImageView is oriented so that x and y are from top left of image.
        focusRing.setX(x - (ringWidth / 2));
        focusRing.setY(y - (ringHeight / 2));

        // Make ring visible and start animation.
        focusRing.setVisibility(View.VISIBLE);


        // Animate ring over set period of time.
        focusRing.setAlpha(1.0f);
        focusRing.animate()
                .setStartDelay(100)
                .setDuration(1500)
                .alpha(1.0f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        focusRing.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
    }

    /**
     * Picks the CameraX ratio closest to the long-to-short side ratio. Example: 2340/1080 = 2.17,
     * which is 0.83 away from 4:3 and 0.39 away from 16:9, so the result is 16:9; a 1.40 ratio
     * gives 4:3.
     */
    private int aspectRatio(int width, int height) {
        double previewRatio = (double) Math.max(width, height) / Math.min(width, height);
        if (Math.abs(previewRatio - 4.0 / 3.0) <= Math.abs(previewRatio - 16.0 / 9.0)) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_16_9;
    }

    /**
     * Moves the active category to the given index; the index must be within the list, because it
     * is used to load the overlay image. The adapter is given the index minus one, the same offset
     * used in focusMissingImageCategory.
     */
    public void focusOnDeleteImage(int intActiveCatPos) {
        if (imageLabelAdapter != null) {
            this.intActiveCatPos = intActiveCatPos;
            imageLabelAdapter.setActivePos(intActiveCatPos - 1, intTotalCatCnt);
            binding.imgOverlay.setImageResource(this.arrImageLabelList.get(this.intActiveCatPos).getImgResource());
            // The scroll is posted 150 ms later rather than run immediately.
            new Handler().postDelayed(() -> binding.rvCategory.scrollToPosition(this.intActiveCatPos), 150);

        }
    }

    /**
     * Moves to the first category at or after catPos with no photo. With counts [1,1,0,…] and
     * catPos 0, the result is 2; if every later category has a photo, intActiveCatPos stays
     * unchanged.
     */
    private void focusMissingImageCategory(int catPos) {
        if (imageLabelAdapter != null) {
            if (!arrImageLabelList.isEmpty()) {
                for (int i = catPos; i < arrImageLabelList.size(); i++) {
                    if (arrImageLabelList.get(i).getPhotoCount() < 1) {
                        intActiveCatPos = i;
                        break;
                    }
                }
            }
            imageLabelAdapter.setActivePos(intActiveCatPos - 1, intTotalCatCnt);
            // The outline of the target category is drawn at 30% opacity over the preview.
            binding.imgOverlay.setAlpha(0.3f);
            binding.imgOverlay.setImageResource(this.arrImageLabelList.get(this.intActiveCatPos).getImgResource());
            new Handler().postDelayed(() -> binding.rvCategory.scrollToPosition(this.intActiveCatPos), 150);
        }
    }

    /**
     * status 1 and 2 switch the torch only once bindPreview has bound the camera. mFlashLightMode
     * is read only when the ImageCapture use case is built.
     */
    private void updateFlashLightStatus(int status) {
        // Status 1 and 2 also record the torch choice that doFlashOff and VerifyBeforeCapture
        // read; status 3 leaves the torch and flashLightStatus as they are.
        if (status == 1) {
            binding.imgFlash.setImageResource(R.drawable.ic_flash_on_white_24dp);
            flashLightStatus = true;
            if (camera != null) {
                camera.getCameraControl().enableTorch(flashLightStatus);
            }
            mFlashLightMode = ImageCapture.FLASH_MODE_ON;

        } else if (status == 2) {
            binding.imgFlash.setImageResource(R.drawable.ic_flash_off_white_24dp);
            flashLightStatus = false;
            if (camera != null) {
                camera.getCameraControl().enableTorch(flashLightStatus);
            }
            mFlashLightMode = ImageCapture.FLASH_MODE_OFF;

        } else if (status == 3) {
            mFlashLightMode = ImageCapture.FLASH_MODE_AUTO;
            binding.imgFlash.setImageResource(R.drawable.ic_flash_auto_24dp);
        }
    }

    /**
     * Builds the categories in id order 0 to 12 so that list index and id stay equal, since the
     * count queries pass the index as the category. Every photoCount starts at 0 until the
     * database counts arrive.
     */
    private void fillCategoryArray() {
        arrImageLabelList = new ArrayList<>();

        arrImageLabelList.add(new ImageLabelModel(0, getResources().getString(R.string.cc_front), "car_image", 0, R.drawable.ic_car_front, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(1, getResources().getString(R.string.cc_front_left), "car_image", 0, R.drawable.ic_car_front_left, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(2, getResources().getString(R.string.cc_left), "car_image", 0, R.drawable.ic_car_left, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(3, getResources().getString(R.string.cc_rear_left), "car_image", 0, R.drawable.ic_car_rear_left, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(4, getResources().getString(R.string.cc_rear), "car_image", 0, R.drawable.ic_car_rear, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(5, getResources().getString(R.string.cc_rear_right), "car_image", 0, R.drawable.ic_car_rear_right, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(6, getResources().getString(R.string.cc_right), "car_image", 0, R.drawable.ic_car_right, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(7, getResources().getString(R.string.cc_front_right), "car_image", 0, R.drawable.ic_car_front_right, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(8, getResources().getString(R.string.cc_engin_no), "engine_image", 0, R.drawable.ic_border_for_all, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(9, getResources().getString(R.string.cc_chassis_no), "chasis_image", 0, R.drawable.ic_border_for_all, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(10, getResources().getString(R.string.cc_odo_meter), "odo_meter_image", 0, R.drawable.ic_odo_meter, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(11, getResources().getString(R.string.cc_rc_book_front), "rc_front_image", 0, R.drawable.ic_border_for_all, referenceNo));
        arrImageLabelList.add(new ImageLabelModel(12, getResources().getString(R.string.cc_rc_book_back), "rc_back_image", 0, R.drawable.ic_border_for_all, referenceNo));

    }

    private void startCamera() {
        // The listener runs on the main executor, so bindPreview touches views on the UI thread;
        // any failure getting the provider or binding is only logged.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(AiCameraActivity.this);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (Exception e) {
                LogUtils.logE(TAG, e);
            }
        }, ContextCompat.getMainExecutor(AiCameraActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, such as a return from the gallery, recounts photos and refocuses on the
        // first empty category from index 0.
        new CheckImageAsync(0).execute();
    }

    @Override
    protected void onDestroy() {
        // shutdown stops new capture callbacks from being queued; callbacks already submitted can
        // still run.
        executor.shutdown();
        super.onDestroy();
    }

    public int getFlashLightMode() {
        return mFlashLightMode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the gallery request (110) closes the camera screen.
        if (110 == requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class DatabaseAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            appDatabase = AppDatabase.getDatabase(AiCameraActivity.this);
            int i = 0;
            for (ImageLabelModel model : arrImageLabelList) {
                model.setPhotoCount(appDatabase.aiImagesDao().getImgCountByCategory(i, referenceNo));
                i++;
            }
            intTotalCatCnt = arrImageLabelList.size();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            imageLabelAdapter = new ImageLabelAdapter(AiCameraActivity.this, arrImageLabelList, 1);
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(AiCameraActivity.this, LinearLayoutManager.HORIZONTAL, false);
            // Runs before the adapter is attached to the RecyclerView; it only needs
            // imageLabelAdapter to be non-null, which the line above ensures.
            focusMissingImageCategory(0);
            changeVisibility();
            binding.rvCategory.setLayoutManager(linearLayoutManager);
            binding.rvCategory.setAdapter(imageLabelAdapter);

            // The observer is tied to this activity's lifecycle, and from then on each database
            // change triggers a recount through RebindListAsync.
            setAutoRefresh(appDatabase.aiImagesDao().getLiveImageList(referenceNo));

        }
    }

    @SuppressLint("StaticFieldLeak")
    public class InsertHDFCImageAsync extends AsyncTask<AiImagesEntity, Void, Void> {

        @Override
        protected Void doInBackground(AiImagesEntity... aiImagesEntities) {
            appDatabase.aiImagesDao().insertImage(aiImagesEntities[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            changeVisibility();
            binding.imgCapture.setEnabled(true);
            binding.imgCapture.setAnimation(null);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class CheckImageAsync extends AsyncTask<Void, Void, Void> {
        private final int position;

        CheckImageAsync(int position) {
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... params) {
            appDatabase = AppDatabase.getDatabase(AiCameraActivity.this);
            int i = 0;
            for (ImageLabelModel model : arrImageLabelList) {
                model.setPhotoCount(appDatabase.aiImagesDao().getImgCountByCategory(i, referenceNo));

                i++;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            focusMissingImageCategory(position);
        }
    }

    private void setAutoRefresh(LiveData<List<AiImagesEntity>> liveImageList) {
        // Each change replaces the mirrored list with the new rows and starts a fresh recount.
        liveImageList.observe(this, data -> {

            if (!arrAiImageList.isEmpty()) {
                arrAiImageList.clear();
            }

            arrAiImageList.addAll(data);
            new RebindListAsync().execute();
        });
    }

    @SuppressLint("StaticFieldLeak")
    public class RebindListAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            int i = 0;
            for (ImageLabelModel model : arrImageLabelList) {
                model.setPhotoCount(appDatabase.aiImagesDao().getImgCountByCategory(i, referenceNo));
                i++;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            changeVisibility();
            imageLabelAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class VerifyBeforeCapture extends AsyncTask<Void, Void, Boolean> {
        private VerifyBeforeCapture() {
            // Default Constructor
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // True only when the active category has no stored photo for this reference number.
            return appDatabase.aiImagesDao().getImgCountByCategory(intActiveCatPos, referenceNo) < 1;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                if (result) {
                    // Disabling the button blocks a second capture until enableCapture or
                    // InsertHDFCImageAsync turns it back on.
                    binding.imgCapture.setEnabled(false);
                    String jobNo = Pref.getValue(AiCameraActivity.this, "referenceNo", "");
                    // The file name combines a fixed prefix, the active category name and the job
                    // number.
                    File photoFile = Utility.getOutputMediaFile(mContext,"CCAI__" + getActiveCatName() + "_" + jobNo,jobNo);
                    // The torch is switched on again just before capture when the user chose
                    // torch-on. doFlashOff turns it off after the capture succeeds or fails.
                    if (flashLightStatus) {
                        camera.getCameraControl().enableTorch(true);
                    }
                    ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
                    // The save callbacks run on the single-thread executor, not on the UI thread,
                    // so UI work inside them is sent back to the main thread.
                    imgCap.takePicture(outputFileOptions, executor,
                            new ImageCapture.OnImageSavedCallback() {

                                @Override
                                public void onError(@NonNull ImageCaptureException exception) {
                                    LogUtils.logE("CAMCOM_Log: ->", String.valueOf(exception));
                                    runOnUiThread(() -> {
                                        Utility.storeLogInTextFile("CAMCOM_Log: ->onError : " + exception);
                                        doFlashOff();
                                        enableCapture();
                                    });
                                }

                                @Override
                                public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                                    onImageCaptured(photoFile);
                                }
                            });
                } else {
                    // The category already has a photo: the adapter receives the current index and
                    // intActiveCatPos then advances by one (3 is sent and the field becomes 4),
                    // and the next tap wraps to 0 if the field has reached the list size.
                    Utility.showToast(AiCameraActivity.this, "Max limit reached!");
                    imageLabelAdapter.setActivePos(intActiveCatPos++, intTotalCatCnt);
                    LogUtils.logE("Border", "pos=" + intActiveCatPos);
                    refreshAdapter();
                }
            } catch (Exception e) {
                // Any failure while preparing the capture restores the capture controls so the
                // user can try again.
                enableCapture();
                runOnUiThread(() -> Utility.storeLogInTextFile("CAMCOM_Log: ->CheckAndCapture Exception : " + e.toString()));

                LogUtils.logE("CheckAndCapture ", "Exception" + e.toString());
            }
        }

        private void onImageCaptured(File photoFile) {
            // Called on the executor thread and moves the work to the main looper, where
            // runOnUiThread runs immediately, so the torch is off before the size check.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post
                    (() ->
                    {
                        runOnUiThread(() -> doFlashOff());
                        // Integer division in kilobytes: a 1,048,575-byte file gives 1023 and is
                        // deleted, while a 1,048,576-byte file gives 1024 and is kept.
                        long fileSizeKb = photoFile.length() / 1024;

                        // Images under 1 MB are discarded as too poor to keep
                        if (fileSizeKb >= 1024) {
                            runOnUiThread(() -> imageSave(photoFile));
                        } else {
                            try {
                                Utility.deleteFile(photoFile);
                                runOnUiThread(() -> {
                                    Utility.showSnackBar(viewRoot, getString(R.string.camcom_msg_take_good_images));
                                    enableCapture();
                                });
                            } catch (Exception e) {
                                LogUtils.logE(TAG, e);
                            }
                        }

                    });
        }

        /**
         * Hides the camera UI while the row is built. The extension is the text after the last
         * '.', so "a.jpg" gives "jpg", and a path without a dot gives the whole path. The
         * compressed path is left empty, and the row is marked captured but not uploaded.
         */
        private void imageSave(File photoFile) {
            Utility.setUECustomTAG("CAMCOM_Log: ->getImageName: " + photoFile.getName() + " getImageSize: " + (photoFile.length() / 1024) + "KB");
            Utility.storeLogInTextFile("CAMCOM_Log: ->\n getImageName: " + photoFile.getName() + "\n  getImageSize: " + (photoFile.length() / 1024) + "KB");

            binding.imgCapture.setAnimation(null);
            binding.llButtons.setVisibility(View.GONE);
            binding.cameraPreviewView.setVisibility(View.GONE);
            binding.imgOverlay.setVisibility(View.GONE);

            aiImagesEntity = new AiImagesEntity();
            aiImagesEntity.setImageID(intActiveCatPos);
            aiImagesEntity.setReferenceNo(Pref.getValue(mContext, "referenceNo", ""));
            aiImagesEntity.setImageName(getActiveCatName());
            aiImagesEntity.setImageOriginalPath(photoFile.getAbsolutePath());
            aiImagesEntity.setImageCompPath("");
            aiImagesEntity.setImageSize(Utility.calculateFileSize(photoFile + ""));
            aiImagesEntity.setImageExtension((photoFile + "").substring((photoFile + "").lastIndexOf('.') + 1));
            aiImagesEntity.setImageType("image");
            aiImagesEntity.setImagePosition(imgPosHDFC);
            aiImagesEntity.setIsImageCaptured(1);
            aiImagesEntity.setIsUploaded(0);
            imgPosHDFC++;

            showSlider();   // Show Slider under here
            captureNextImage();  // Capture Next Image and Other Processing under this

            // The media scanner broadcast is sent only while the activity is still alive.
            if (!AiCameraActivity.this.isFinishing() && !AiCameraActivity.this.isDestroyed()) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile));
                sendBroadcast(intent);
            }
            LogUtils.logE(TAG, "Preview done!");
        }

        /**
         * Order matters: the count and insert are queued first, the list is redrawn, and only then
         * are the controls restored and aiImagesEntity cleared.
         */
        private void captureNextImage() {
            showSlider();
            saveCapturedImage();
            refreshAdapter();
            enableCapture();
        }

        /**
         * Restores the views hidden by imageSave and re-enables the capture button; it is also the
         * recovery path on errors and on photos that are too small.
         */
        private void enableCapture() {
            binding.llButtons.setVisibility(View.VISIBLE);
            binding.cameraPreviewView.setVisibility(View.VISIBLE);
            binding.imgOverlay.setVisibility(View.VISIBLE);
            aiImagesEntity = null;
            binding.imgCapture.setEnabled(true);
            binding.imgCapture.setAnimation(null);
        }

        private void saveCapturedImage() {
            // Wraps an index at or past intTotalCatCnt back to 0 before it is used for the insert
            // and the recount.
            if (intActiveCatPos >= intTotalCatCnt) {
                intActiveCatPos = 0;
            }

            insertData();

            new CheckImageAsync(intActiveCatPos).execute();
        }

        private void insertData() {
            // The local count rises at once so the list reflects the photo before the database
            // insert finishes.
            arrImageLabelList.get(intActiveCatPos).setPhotoCount(arrImageLabelList.get(intActiveCatPos).getPhotoCount() + 1);
            new InsertHDFCImageAsync().execute(aiImagesEntity);
        }

        /**
         * Redraws the category list on the UI thread; nothing happens if the adapter has not been
         * created yet.
         */
        private void refreshAdapter() {
            runOnUiThread(() -> {
                if (imageLabelAdapter != null) {
                    imageLabelAdapter.notifyDataSetChanged();
                }
            });
        }


        /**
         * Returns "" when the list is null or empty; otherwise intActiveCatPos must be a valid
         * index.
         */
        private String getActiveCatName() {
            String activeCatName = "";
            if (arrImageLabelList != null && !arrImageLabelList.isEmpty()) {
                activeCatName = arrImageLabelList.get(intActiveCatPos).getCatName();
            }
            return activeCatName;
        }

    }

    /**
     * Needs a bound camera, which every capture path has. flashCnt and mFlashLightMode are left
     * alone, so the next flash tap continues the cycle from where it was.
     */
    private void doFlashOff() {
        binding.imgFlash.setImageResource(R.drawable.ic_flash_off_white_24dp);
        flashLightStatus = false;
        camera.getCameraControl().enableTorch(flashLightStatus);
    }

}
