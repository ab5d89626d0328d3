/*
 * Dashboard for the current inspection. It reads the stored inspection-details JSON, appends a
 * header to a per-inspection log file and lists selected fields as striped rows. It colours the
 * photo and video buttons green or red depending on whether the captures are done. On creation it
 * registers a one-shot battery receiver that logs health, temperature and voltage and then
 * unregisters itself. It also deletes the top-level entries of the app's external files folder and
 * a videoLogs folder. A first-run tap-target walkthrough is shown, and onResume re-checks
 * completion so the buttons update after returning from the capture screens.
 */
package com.calraria.selfinspectionapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.camcom.activities.AiCameraActivity;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.database.entity.InspectionDetail;
import com.calraria.selfinspectionapp.camcom.service.background.ServiceUtils;
import com.calraria.selfinspectionapp.databinding.ActivityInspectionDetailsBinding;
import com.calraria.selfinspectionapp.utilities.DataIntent;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = InspectionDetailsActivity.class.getSimpleName();
    /**
     * Set to this activity in onCreate and used for preferences, dialogs and intents, including
     * from the static accessor used by the walkthrough listener.
     */
    public Context mContext;
    public ActivityInspectionDetailsBinding binding;
    /**
     * Created in init, so checkCompleteStatus and the discard dialog depend on init having run
     * first.
     */
    public ServiceUtils serviceUtils;
    /**
     * Written only by the battery receiver, and stays null if the reported health code matches
     * none of the handled cases.
     */
    public String batteryHealth;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate and before inflation, so the layout loads in
        // the chosen language.
        Utility.initLocal(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inspection_details);
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");
        mContext = this;
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void init() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state soon after registering rather than waiting for a change.
        registerReceiver(batteryReceiver, ifilter);
        AppDatabase appDatabase = AppDatabase.getDatabase(mContext);
        serviceUtils = new ServiceUtils(getApplicationContext());
        serviceUtils.setAppDatabase(appDatabase);

        try {
            // Any failure here, including a missing record, is reported to UserExperior and leaves
            // the details list empty; JSON and file errors are handled inside
            // generateInspectionDetailsView itself.
            InspectionDetail entity = serviceUtils.getInspectionDetails().get();
            if (null != entity) {
                generateInspectionDetailsView(entity.getInspectionDetailsJson());
                LogUtils.logE(TAG, "Inspection Details: " + entity.getInspectionDetailsJson());
            }
        } catch (Exception ex) {
            UserExperior.sendException(ex, InspectionDetailsActivity.class.getName() + " onCreate InspectionDetails");
        }

//      Show Tool Tip walk through for each element
        if (!Pref.getValue(InspectionDetailsActivity.this, "is_show_suggestion", false)) {
            // The preference is set only when the whole sequence finishes, so the walkthrough
            // repeats on later launches until it is completed.
            setTapNavigation();
        }

        // This also runs again in onResume, so the first start colours the buttons twice.
        checkCompleteStatus();

        // All five views share the single onClick dispatcher, which tells them apart by view id.
        binding.btnNotifications.setOnClickListener(this);
        binding.buttonDiscard.setOnClickListener(this);
        binding.buttonPhoto.setOnClickListener(this);
        binding.buttonVideo.setOnClickListener(this);
        binding.txtECNLocator.setOnClickListener(this);

//      Delete old log files
        File[] oldFiles = getAppStorageDir(InspectionDetailsActivity.this);

        if (null != oldFiles) {
            for (File oldFile : oldFiles) {
                if (oldFile.exists()) {
                    if (oldFile.delete()) {
                        LogUtils.logE(TAG, "Delete Old File LOG : Success while deleting file.");
                    } else {
                        LogUtils.logE(TAG, "Delete Old File LOG : Error occurs while deleting file.");
                    }
                }
            }
        }
        // Recursive delete of a videoLogs folder at the external storage root; a missing folder
        // only logs a warning.
        deleteVideoLogs(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/videoLogs/"));
    }

    /**
     * One-shot receiver: after logging a single reading it unregisters itself and nulls the field,
     * which tells onDestroy not to unregister it again.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {

            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius and EXTRA_VOLTAGE in millivolts,
            // so 315 becomes 31.5 and 4200 becomes 4.2.
            float temperature = temp / 10f;
            float volts = voltage / 1000f;

            // Each label starts with a space because it is appended directly after "Battery
            // Health:".
            if (health == BatteryManager.BATTERY_HEALTH_COLD) {
                setBatteryHealth(InspectionDetailsActivity.this, " Cold");
            } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
                setBatteryHealth(InspectionDetailsActivity.this, " Dead");
            } else if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                setBatteryHealth(InspectionDetailsActivity.this, " Good");

            } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                setBatteryHealth(InspectionDetailsActivity.this, " Over Heat");
            } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                setBatteryHealth(InspectionDetailsActivity.this, " Over Voltage");
            } else if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                setBatteryHealth(InspectionDetailsActivity.this, " Unknown");
            } else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                setBatteryHealth(InspectionDetailsActivity.this, " Unspecified failure");
            }

            // If no health case matched, the logged value is the previous one, which is null on
            // the first reading.
            Utility.storeBatteryLogInTextFile("Battery Health: " + getBatteryHealth(InspectionDetailsActivity.this));
            Utility.storeBatteryLogInTextFile("Battery Temperature(Celcius): " + temperature);
            Utility.storeBatteryLogInTextFile("Battery Voltage: " + volts);

            // Unregistering twice throws IllegalArgumentException, so the field is cleared here
            // and checked in onDestroy.
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    };

    public static String getBatteryHealth(InspectionDetailsActivity inspectionDetailsActivity) {
        return inspectionDetailsActivity.batteryHealth;
    }

    /**
     * Returns the stored value as well as setting it, although the receiver ignores the return
     * value.
     */
    public static String setBatteryHealth(InspectionDetailsActivity inspectionDetailsActivity, String param) {
        inspectionDetailsActivity.batteryHealth = param;
        return param;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void generateInspectionDetailsView(String json) {
        JSONObject jsonObject;
        BufferedWriter writer = null;
        try {
            jsonObject = new JSONObject(json);

            if (isExternalStorageWritable()) {
                File folder = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Self Inspection");
                File folderLog = new File(folder + File.separator + "Log");

                if (!folder.exists()) {
                    boolean wasSuccessful = folder.mkdirs();
                    LogUtils.logE(TAG, "App Folder created :" + wasSuccessful);
                }
                if (!folderLog.exists()) {
                    boolean wasSuccessful = folderLog.mkdirs();
                    LogUtils.logE(TAG, "Log Folder created :" + wasSuccessful);
                }

                String fileName = "";

                // IsPortal "Y" with PortalTransNo "PT123" gives "PT123.txt". An empty IsPortal, or
                // exactly "N", uses InspectionID instead. getString throws if the chosen key is
                // absent.
                if (!jsonObject.getString("IsPortal").trim().isEmpty() && !jsonObject.getString("IsPortal").equals("N")) {
                    fileName = jsonObject.getString("PortalTransNo") + ".txt";
                } else {
                    fileName = jsonObject.getString("InspectionID") + ".txt";
                }

                File file = new File(folderLog, fileName);
                LogUtils.logE(TAG, "Logfile Created:" + file.exists());
                // Append mode keeps earlier entries, so each creation of this screen adds another
                // inspection-number header to the same file.
                writer = new BufferedWriter(new FileWriter(file.getAbsolutePath(), true));
                writer.write(Pref.getValue(mContext, "InspectionNumber", "") + " \n\n");
                // The finally block closes the writer again, which has no further effect on an
                // already closed BufferedWriter.
                writer.close();
                // The file is published only after its header has been written successfully.
                DataIntent.getDefault().setLogFile(file);
                LogUtils.logE(TAG, "Logfile exists:" + file.exists());
                LogUtils.logE(TAG, "Logfile exists:" + file.getAbsolutePath());
            }

            bindItemToViews(jsonObject);
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    LogUtils.logE(TAG, e);
                }
            }
        }
    }

    /**
     * Walks the keys in the JSONObject's iteration order and keeps only seven whitelisted fields.
     * Their labels are shown with underscores replaced by spaces, so "Vehicle_Reg_No" shows as
     * "Vehicle Reg No".
     */
    private void bindItemToViews(JSONObject jsonObject) {
        try {
            int index = 0;
            Iterator<String> keysItr = jsonObject.keys();
            while (keysItr.hasNext()) {
                // With a non-null root, inflate attaches the item to that new LinearLayoutCompat
                // and returns the wrapper, so each added row is a fresh wrapper holding one item.
                View view = LayoutInflater.from(this).inflate(R.layout.list_item_inspection_details, new LinearLayoutCompat(InspectionDetailsActivity.this));
                AppCompatTextView txtKey = view.findViewById(R.id.txtKey);
                AppCompatTextView txtValue = view.findViewById(R.id.txtValue);
                String key = keysItr.next();
                String value = jsonObject.getString(key);
                if (key.equals("Name") || key.equals("Vehicle_Reg_No") || key.equals("Engine_No") || key.equals("Chassis_No") || key.equals("Vehicle_Make") || key.equals("Vehicle_Model") || key.equals("PortalTransNo")) {
                    txtKey.setText(key.replaceAll("_", " "));
                    txtValue.setText(value);

                    // Parity counts only the rows shown, so with keys Name, X, Vehicle_Reg_No the
                    // rows are grey then white, because X is skipped.
                    if (index % 2 == 0) {
                        view.setBackgroundColor(getResources().getColor(R.color.grey_ultra_light));
                    } else {
                        view.setBackgroundColor(Color.WHITE);
                    }
                    binding.listViewInspectionDetails.addView(view);
                    index++;
                }
            }
        } catch (JSONException e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, InspectionDetailsActivity.class.getName() + " onCreate generateInspectionDetailsView");
        }
    }

    /**
     * Depth-first: children are deleted before their parent so each directory is empty by the time
     * delete is called on it. A path that does not exist fails delete and logs a warning.
     */
    private void deleteVideoLogs(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            if (fileOrDirectory.listFiles() != null) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteVideoLogs(child);
                }
            }
        }
        if (fileOrDirectory.delete()) {
            LogUtils.logE(TAG, "deleteVideoLogs : Success while deleting file.");
        } else {
            LogUtils.logW(TAG, "deleteVideoLogs : Error occurs while deleting file.");
        }
    }

    private void setTapNavigation() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_car_black_24dp);
        Rect bounds = new Rect(0, 0, icon.getIntrinsicWidth() * 2, icon.getIntrinsicHeight() * 2);
        bounds.offset(width / 2, height / 2);
        SpannableString video_capture_message = new SpannableString("It allows you to go back, sometimes");
        video_capture_message.setSpan(new StyleSpan(Typeface.ITALIC), video_capture_message.length() - 9, video_capture_message.length(), 0);

        // Second stage of the walkthrough (video button, then discard). It starts only when the
        // user taps the photo target shown below, and none of the steps can be cancelled by
        // tapping outside.
        TapTargetSequence sequence = new TapTargetSequence(this)
                .targets(
                        TapTarget.forView(binding.buttonVideo, getString(R.string.capture_video), getString(R.string.video_capture_msg))
                                .textColor(android.R.color.white)
                                .drawShadow(true)
                                .titleTextDimen(R.dimen._16sdp)
                                .descriptionTextDimen(R.dimen._13sdp)
                                .cancelable(false)
                                .id(1),
                        TapTarget.forView(binding.buttonDiscard, getString(R.string.discard), getString(R.string.discrad_msg))
                                .textColor(android.R.color.white)
                                .drawShadow(true)
                                .titleTextDimen(R.dimen._16sdp)
                                .descriptionTextDimen(R.dimen._13sdp)
                                .cancelable(false)
                                .id(2)
                ).listener(new TapTargetSequence.Listener() {
                    // This listener will tell us when interesting(tm) events happen in regards to the sequence
                    @Override
                    public void onSequenceFinish() {
                        // This is the only place that marks the walkthrough as seen.
                        Pref.setValue(getActivityContext(InspectionDetailsActivity.this), "is_show_suggestion", true);
                    }

                    @Override
                    public void onSequenceStep(TapTarget tapTarget, boolean b) {
                        LogUtils.logD(getTag(), "Clicked on " + tapTarget.id());
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget tapTarget) {
                        LogUtils.logD(getTag(), "onSequenceCanceled: " + tapTarget.id());
                    }
                });

        SpannableString photo_capture_message = new SpannableString(getString(R.string.photo_capture_msg));
        // Underlines the last 14 characters of the translated text, so every translation of
        // photo_capture_msg must be at least 14 characters long, or setSpan fails on a negative
        // start.
        photo_capture_message.setSpan(new UnderlineSpan(), photo_capture_message.length() - 14, photo_capture_message.length(), 0);
        TapTargetView.showFor(this, TapTarget.forView(binding.buttonPhoto, getString(R.string.photo), photo_capture_message)
                .cancelable(false)
                .textColor(android.R.color.white)
                .drawShadow(true)
                .titleTextDimen(R.dimen._16sdp)
                .descriptionTextDimen(R.dimen._13sdp)
                .tintTarget(false), new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
                // Tapping the photo target is what chains into the video and discard steps.
                sequence.start();
            }

            @Override
            public void onOuterCircleClick(TapTargetView view) {
                super.onOuterCircleClick(view);
                LogUtils.logD(getTag(), "onOuterCircleClick");
            }

            @Override
            public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                LogUtils.logD(getTag(), "You dismissed me :(");
            }
        });
    }

    private void versionUpdateAPI() {
    }

    /**
     * Asks before deleting every inspection returned by getNotInspectionList.
     */
    private void discardInspectionDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        Utility.initLocal(mContext);
        builder.setMessage(R.string.discard_inspection_msg);
        builder.setCancelable(false);
        builder.setTitle(R.string.discard_inspection_title);
        // Deletes the inspection ids returned by getNotInspectionList, clears the completion flag
        // and restarts at BreakInActivity. Navigation also happens when the id list is null. Any
        // exception is logged, and the user stays on this screen.
        builder.setPositiveButton(R.string.discard_btn, (dialog, which) -> {
            try {
                List<String> inspectionIds = serviceUtils.getNotInspectionList().get();
                if (null != inspectionIds) {
                    LogUtils.logE(TAG, "ready for Delete : " + inspectionIds.size());
                    // deleteByIdAll returns the number of rows removed, which is logged for
                    // comparison with the list size above.
                    int numberOfRowsDeleted = serviceUtils.deleteByIdAll(inspectionIds).get();
                    LogUtils.logE(TAG, "Deleted : " + numberOfRowsDeleted);
                }
                DataIntent.getDefault().setInspectionComplete(false);
                Intent mIntent = new Intent(mContext, BreakInActivity.class);
                // Clearing the task removes this screen from the back stack, so Back cannot return
                // to a discarded inspection.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
            } catch (Exception e) {
                LogUtils.logE(TAG, e);
            }
        });

        // A null listener means Cancel just closes the dialog.
        builder.setNegativeButton(R.string.cancel_btn, null);
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Looks up captures by the stored referenceNo. The photo button turns green only when exactly
     * 13 image records exist, so 12 and 14 both show red. The video button turns green only when a
     * video record exists with its captured flag equal to 1.
     */
    public void checkCompleteStatus() {
        try {
            List<AiImagesEntity> imageList = serviceUtils.getImages(Pref.getValue(mContext, "referenceNo", ""), "image").get();
            AiImagesEntity aiImagesEntity = serviceUtils.getVideo(Pref.getValue(mContext, "referenceNo", ""), "Video").get();
            if (imageList.size() == 13) {
                binding.buttonPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_photos_green));
                binding.txtPhoto.setTextColor(getResources().getColor(R.color.hdfc_green));
            } else {
                binding.buttonPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_photos_red));
                binding.txtPhoto.setTextColor(getResources().getColor(R.color.hdfc_red));
            }

            if ((null != aiImagesEntity) && (aiImagesEntity.getIsImageCaptured() == 1)) {
                binding.buttonVideo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_video_green));
                binding.txtOptionalVideo.setTextColor(getResources().getColor(R.color.hdfc_green));
                // Guarded because this binding field may be null, while the other views are used
                // without checks.
                if (binding.txtOptionalVideoTxt != null)
                    binding.txtOptionalVideoTxt.setTextColor(getResources().getColor(R.color.hdfc_green));
            } else {
                binding.buttonVideo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_video_red));
                binding.txtOptionalVideo.setTextColor(getResources().getColor(R.color.hdfc_red));
                if (binding.txtOptionalVideoTxt != null)
                    binding.txtOptionalVideoTxt.setTextColor(getResources().getColor(R.color.hdfc_red));
            }
        } catch (Exception e) {
            // Any failure, such as a null image list, is only logged, so the buttons keep whatever
            // colour they had before.
            LogUtils.logE("SIA_Log: ->", "camcomAiImg" + e.toString());
        }
    }

    @SuppressWarnings("deprecation")
    public File[] getAppStorageDir(Context context) {
        File[] files = {};
        try {
            File root;
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                root = new File(file.getPath());
                files = root.listFiles();
            }
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
        return files;
    }

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts, so read-only mounted storage returns false and the log file
        // is skipped.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    @Override
    public void onClick(View view) {
        Intent mIntent;
        if (view.getId() == R.id.btnNotifications) {
            mIntent = new Intent(mContext, NotificationsActivity.class);
        } else if (view.getId() == R.id.buttonDiscard) {
            discardInspectionDetails();
            return;
        } else if (view.getId() == R.id.buttonPhoto) {
            DataIntent.getDefault().setEcntutorialvisible(false);
            mIntent = new Intent(mContext, AiCameraActivity.class);
        } else if (view.getId() == R.id.buttonVideo) {
            DataIntent.getDefault().setEcntutorialvisible(false);
            mIntent = new Intent(mContext, VideoViewActivity.class);
        } else if (view.getId() == R.id.txtECNLocator) {
            DataIntent.getDefault().setEcntutorialvisible(true);
            mIntent = new Intent(mContext, ECNTutorialActivity.class);
        } else {
            return;
        }
        startActivity(mIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is still non-null only if no battery broadcast arrived before the activity was
        // destroyed.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public void onResume() {
        // Refreshes the button colours after returning from the camera or video screens.
        super.onResume();
        versionUpdateAPI();
        checkCompleteStatus();
    }

    /**
     * Static accessors used from the anonymous walkthrough listeners.
     */
    public static Context getActivityContext(InspectionDetailsActivity inspectionDetailsActivity) {
        return inspectionDetailsActivity.mContext;
    }

    public static String getTag() {
        return TAG;
    }
}
