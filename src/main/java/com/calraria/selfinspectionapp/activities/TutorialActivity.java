/*
 * Shows a three-image onboarding carousel and records a device and battery log for the inspection.
 * onCreate asks for storage permissions. Once they are granted, storeBatteryLog appends the
 * inspection number to a log file under the app's external pictures directory and hands that file
 * to DataIntent. On Android M and later it also writes device, memory, network and battery details
 * and saves the start battery level and time in Pref. A stored skip choice or a tap on the skip
 * link forwards straight to BreakInActivity.
 */
package com.calraria.selfinspectionapp.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.databinding.ActivityTutorialBinding;
import com.calraria.selfinspectionapp.permissionhandler.PermissionHandlerActivity;
import com.calraria.selfinspectionapp.utilities.DataIntent;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class TutorialActivity extends PermissionHandlerActivity {

    public static final String TAG = TutorialActivity.class.getSimpleName();

    public Context mContext;

    /**
     * Carousel pages in display order. The array length sets the page count, so adding an image
     * here adds a page.
     */
    public final int[] sampleImages = new int[]{
            R.drawable.convenience,
            R.drawable.easytouse,
            R.drawable.savetime
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTutorialBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);
        mContext = this;
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");

        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE


        };
        // The result arrives through the callback. If permission is denied, no log file is written
        // and the walkthrough still shows.
        askForPermission(permissions, true, new PermissionCallBack() {
            @Override
            public void onPermissionsGranted() {
                storeBatteryLog();
            }

            @Override
            public void onPermissionsDenied(String[] permissionsDenied) {
                LogUtils.logE(TAG, "onPermissionsDenied");
            }
        });

        // finish() does not end onCreate, so the carousel setup below still runs before the screen
        // closes.
        if (Pref.getValue(this, "showWalkthrough", false)) {
            startActivity(new Intent(TutorialActivity.this, BreakInActivity.class));
            finish();
        }

        binding.carouselView.setPageCount(sampleImages.length);
        // position runs from 0 to the page count minus one, which keeps it inside sampleImages.
        binding.carouselView.setImageListener((position, imageView) -> imageView.setBackgroundResource(sampleImages[position]));

        // Checking the box stores showWalkthrough as true, so the next visit forwards straight to
        // BreakInActivity; unchecking stores false.
        binding.chkSkip.setOnCheckedChangeListener((compoundButton, isChecked) -> Pref.setValue(this, "showWalkthrough", isChecked));

        binding.txtSkip.setOnClickListener(view -> {
            startActivity(new Intent(TutorialActivity.this, BreakInActivity.class));
            finish();
        });


    }
    private void storeBatteryLog() {
        FileWriter fileWriter;
        BufferedWriter bufferedWriter = null;
        try {
            // When external storage is not writable, nothing happens: no file, no DataIntent entry
            // and no device details.
            if (Utility.isExternalStorageWritable()) {
                File parentFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Self Inspection");
                // Resolves to the app's external Pictures directory plus Self Inspection/Log. Both
                // levels are created if missing, and the mkdirs results are only logged.
                File childFile = new File(parentFile + File.separator + "Log");

                if (!parentFile.exists()) {
                    boolean parentCreated = parentFile.mkdirs();
                    LogUtils.logE(TAG, "App Folder created :" + parentCreated);
                }
                if (!childFile.exists()) {
                    boolean childCreated = childFile.mkdirs();
                    LogUtils.logE(TAG, "Log Folder created :" + childCreated);

                }


                File batteryLogFile = new File(childFile, "Battery_Log_.txt");
                LogUtils.logE(TAG, "BatteryLogfile Created:" + batteryLogFile.exists());
                // true opens the file in append mode, so each run adds a block to the same
                // Battery_Log_.txt instead of replacing it.
                fileWriter = new FileWriter(batteryLogFile.getAbsolutePath(), true);
                bufferedWriter = new BufferedWriter(fileWriter);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(Pref.getValue(TutorialActivity.this, "InspectionNumber", ""));
                // Writes the stored inspection number, empty if none is stored, followed by a
                // space and two newlines.
                bufferedWriter.write(stringBuilder + " \n\n");

                bufferedWriter.close();

                // The file is handed over only after the header is written and the writer is
                // closed.
                DataIntent.getDefault().setBatteryLogFile(batteryLogFile);
                LogUtils.logE(TAG, "BatteryLogfile exists:" + batteryLogFile.exists());
                LogUtils.logE(TAG, "BatteryLogfile exists:" + batteryLogFile.getAbsolutePath());
                // insertBatteryData is marked for API M, so it is called only on M and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    insertBatteryData();
                }


            }

        } catch (Exception ex) {
            LogUtils.logE(TAG, ex);
        } finally {
            // Covers paths where write throws before the close above. On the normal path the
            // writer is closed a second time, which BufferedWriter ignores.
            try {
                if (bufferedWriter != null)
                    bufferedWriter.close();
            } catch (IOException ex) {
                LogUtils.logE(TAG, ex);
            }
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void insertBatteryData() {

        String deviceName = Build.DEVICE;
        String deviceModel = Build.MODEL;
        String manufacturerVersion = Build.MANUFACTURER;

        int osSdk = Build.VERSION.SDK_INT;
        String osVersion = Build.VERSION.RELEASE;

        Utility.storeBatteryLogInTextFile("Device: " + deviceName);
        Utility.storeBatteryLogInTextFile("Model: " + deviceModel);
        Utility.storeBatteryLogInTextFile("Manufacturer: " + manufacturerVersion);
        Utility.storeBatteryLogInTextFile("OS SDK: " + osSdk);
        Utility.storeBatteryLogInTextFile("OS Version: " + osVersion);
        Utility.storeBatteryLogInTextFile("Available RAM: " + Utility.getAvailableRAMSize(mContext));
        Utility.storeBatteryLogInTextFile("Total RAM: " + Utility.getTotalRAMSize(mContext));
        Utility.storeBatteryLogInTextFile("Available Internal Storage: : " + Utility.getAvailableInternalMemorySize());
        Utility.storeBatteryLogInTextFile("Total Internal Storage: " + Utility.getTotalInternalMemorySize());
        Utility.storeBatteryLogInTextFile("Total Installed Apps: " + Utility.getInstalledAApps(mContext));
        Utility.storeBatteryLogInTextFile("Network Details: " + Utility.getNetworkType(mContext));

        // The start battery level and start time are both logged and saved in Pref under
        // InspectionStartBattery and InspectionStartTime.
        int startBattery = Utility.getBatteryLevel(mContext);
        Utility.storeBatteryLogInTextFile("Battery % On Start : " +startBattery);
        Pref.setValue(mContext, "InspectionStartBattery",startBattery);
        // Version name and code are written as fixed text, not read from the package.
        Utility.storeBatteryLogInTextFile( "App Version Name: 1.1.29");
        Utility.storeBatteryLogInTextFile( "App Version Code: 34");
        String startTime = Utility.getCurrentDateTime();
        Utility.storeBatteryLogInTextFile("App Inspection Start at : " + startTime);
        Pref.setValue(mContext, "InspectionStartTime",startTime);
    }
}
