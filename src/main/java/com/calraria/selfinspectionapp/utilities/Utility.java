/*
 * Static Android helpers for a self-inspection capture flow. They check that a bucket of captured
 * entries is complete, that its image files exist and that its video survived compression, and
 * they show dialogs, snackbars and toasts. They also build request parameter maps, format dates
 * and byte sizes, report device state (battery, storage, RAM, network, installed apps), build
 * media file paths, and append text logs or send tags to the UserExperior SDK. The main validation
 * path runs checkFileExists, then checkVideoCompressed, which compares durations from
 * countVideoDuration and size from calculateFileSizeFromFile, and on failure opens the retake
 * dialog from onRetakeVideoOperation. The class holds no mutable state, and methods that show
 * dialogs need a context that can host a window, such as an Activity.
 */
package com.calraria.selfinspectionapp.utilities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.activities.VideoViewActivity;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.userexperior.UserExperior;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utility {
    @NonNull
    public static final String TAG = "Utility";

    /**
     * Because the constructor is public, `new Utility()` compiles but always throws
     * IllegalStateException at runtime.
     */
    public Utility() {
        //all functions are static, the class is not meant to be instantiated
        throw new IllegalStateException("Utility class");
    }

    /**
     * Returns true only when the list holds at least 13 entries, or at least 14 when videoOnCreate
     * is non-null; for example 13 entries with a video gives false and 14 gives true. A null list
     * throws NullPointerException.
     */
    public static boolean isBucketHaveImageNVideo(@NonNull List<AiImagesEntity> list, AiImagesEntity videoOnCreate) {
//        Check condition only when actual data present other wise not needed
        int totalImages = 13;
        if (videoOnCreate != null) {
            totalImages = 14;
        }
        return !(list.isEmpty()) && list.size() >= totalImages;
    }

    /**
     * File.length() returns 0 for a missing file, so a bad path yields "0.0" rather than an error;
     * 2048 bytes gives "2.0".
     */
    public static String calculateFileSize(@NonNull String filePath) {
        File file = new File(filePath);
        return Float.toString(file.length() / 1024f); // Returns in KB
    }

    /**
     * Size is in megabytes: 1,572,864 bytes gives 1.5. A null or missing file returns 0.0 and
     * sends a "TAG" custom tag instead of throwing.
     */
    public static Float calculateFileSizeFromFile(File compressedFile) {
        //To get File Size in MB
        Float fileSize = 0.00f;

        if (compressedFile != null && compressedFile.exists()) {
            fileSize = (compressedFile.length() / 1024f / 1024f);
        } else {
            Utility.setCommonCustomTag("calculateFileSizeFromFile file.exists() : null", "TAG");
        }
        return fileSize;
    }

    /**
     * Entries are checked in list order, and the first one whose original file is missing shows an
     * alert titled with its image name and returns false, so later entries are not checked. An
     * empty list goes straight to the video check. A null original path makes the File constructor
     * throw NullPointerException.
     */
    public static boolean checkFileExists(Context context, @NonNull List<AiImagesEntity> list, AiImagesEntity videoOnCreate) {
        for (int i = 0; i < list.size(); i++) {
            File imageFile = new File(list.get(i).getImageOriginalPath());
            if (!imageFile.exists()) {
                showAlertDialog(context, list.get(i).getImageName(), context.getString(R.string.image_compression_less_than_size) + list.get(i).getImageName());
                return false;
            } else {
                LogUtils.logD(TAG, "exists: " + i);
            }
        }
        // Only runs once every image exists; the result then depends on the video check, which may
        // itself show a dialog.
        if (videoOnCreate != null) {
            return checkVideoCompressed(context, videoOnCreate);
        }
        return true;
    }

    /**
     * Durations are whole seconds rounded by countVideoDuration, so 29.4 s and 29.6 s compare as
     * 29 and 30 and fail. An unreadable file counts as 0, so two unreadable files compare equal
     * and only the size test decides. It returns true only when the durations match and the
     * compressed file is at least 1 MB.
     */
    public static boolean checkVideoCompressed(Context context, AiImagesEntity videoOnCreate) {
        long compressDuration = countVideoDuration(Uri.fromFile(new File(videoOnCreate.getImageCompPath())), context);
        long originalDuration = countVideoDuration(Uri.fromFile(new File(videoOnCreate.getImageOriginalPath())), context);

        setCommonCustomTag("Original Video Duration on Submit Time : " + originalDuration, "EVENT");
        setCommonCustomTag("Compress Video Duration on Submit Time : " + compressDuration, "EVENT");
        //durations match, the compressed video must still be at least 1 MB
        if (compressDuration == originalDuration) {
            File imageFile = new File(videoOnCreate.getImageCompPath());
            // Because the size is in megabytes, the threshold is 1,048,576 bytes: 1.0 passes, 0.99
            // fails, and a missing compressed file (0.0) fails.
            if (calculateFileSizeFromFile(imageFile) >= 1) {
                return true;
            } else {
                onRetakeVideoOperation(context, context.getString(R.string.video_compression_less_than_size));
                setCommonCustomTag(context.getString(R.string.video_compression_less_than_size), "MSG");
                return false;

            }
        } else {
            //durations of original and compressed video differ, the video has to be retaken
            onRetakeVideoOperation(context, context.getString(R.string.video_compression_duration_than_size));
            setCommonCustomTag("onResponseInspectionDetail" + context.getString(R.string.video_compression_duration_than_size), "MSG");
            return false;

        }

    }

    /**
     * Builds a dialog that cannot be dismissed by back or outside taps, so only its two buttons
     * close it. Retake starts VideoViewActivity from the given context without
     * FLAG_ACTIVITY_NEW_TASK, so that context should be an Activity. Any exception while building
     * or showing it, such as a window that is already gone, is logged and reported instead of
     * rethrown.
     */
    public static void onRetakeVideoOperation(@NonNull Context context, String videoValidationMsg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(videoValidationMsg);
            builder.setCancelable(false);
            builder.setTitle(context.getResources().getString(R.string.inspection_video));
            builder.setPositiveButton(R.string.retake_video, (dialog, which) -> {
                dialog.dismiss();
                context.startActivity(new Intent(context, VideoViewActivity.class));
            });
            builder.setNegativeButton(context.getResources().getString(R.string.cancel_btn), (dialog, which) -> dialog.dismiss());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, " VideoRecording " +
                    "OnRetakeVideoOpration");
        }
    }

    /**
     * Returns false when the service is missing, there is no active network, or that network is
     * not available or not connected. getActiveNetworkInfo is queried again for each test.
     */
    public static boolean checkInternetConnection(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            LogUtils.logV(TAG, "Internet not present");
            return false;
        }
        return true;

    }

    /**
     * Snackbar.make needs the view to sit under a suitable parent layout; the background colour is
     * set on the snackbar's own view before it is shown.
     */
    public static void showSnackBar(@NonNull View view,
                                    String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        ViewGroup group = (ViewGroup) snackbar.getView();
        group.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.grey_dark));

        snackbar.show();
    }

    /**
     * The activity only supplies the input method service; the window token comes from the view,
     * so the view should be attached.
     */
    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The result is truncated to whole kilobytes, so 1536 bytes gives 1. A missing file gives 0
     * through File.length(), and the catch covers failures such as a null path, which also return
     * 0.
     */
    public static int getFileSizeInKB(String filePath) {
        long length;
        try {
            length = new File(filePath).length();
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, "Utility isValidDocumentsSize");
            return 0;
        }
        return (int) (length / 1024f);
    }

    /**
     * The dialog cannot be cancelled, so only the OK button dismisses it.
     */
    public static void showAlertDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Opens the writer in append mode, so entries accumulate across calls, each followed by a
     * space and two newlines. A null log or null log file writes nothing. try-with-resources
     * closes the writer even when write fails, and IOException is only logged.
     */
    public static void storeLogInTextFile(String log) {
        File file = DataIntent.getDefault().getLogFile();
        if (log != null && file != null) {
            try (BufferedWriter buf =
                         new BufferedWriter(new FileWriter(file.getAbsoluteFile(), true))) {

                // Writing the message to the file
                buf.write(log + " \n\n");
            } catch (IOException e) {
                LogUtils.logE(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Same append behaviour as storeLogInTextFile, but targets the battery log file.
     */
    public static void storeBatteryLogInTextFile(String batteryStatus) {
        File file = DataIntent.getDefault().getBatteryLogFile();
        if (batteryStatus != null && file != null) {
            try (BufferedWriter buf =
                         new BufferedWriter(new FileWriter(file.getAbsoluteFile(), true))) {

                // Writing the message to the file
                buf.write(batteryStatus + " \n\n");
            } catch (IOException e) {
                LogUtils.logE(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * docId is stored as its decimal string and UserType is fixed to "Customer"; HashMap gives no
     * key order.
     */
    public static Map<String, String> getVideoUploadApiParams(String inspectionNo, int docId,
                                                              String fileName, String docType) {
        Map<String, String> params = new HashMap<>();
        params.put("DocType", docType);
        params.put("InspectionID", inspectionNo);
        params.put("DocID", String.valueOf(docId));
        params.put("DocName", fileName);
        params.put("UserType", "Customer");

        return params;
    }

    /**
     * Uses the default locale, so the output follows any locale set by setLocale. setLenient only
     * affects parsing and has no effect on this formatting.
     */
    public static String getCurrentDate() {

        String currentDate = "";
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date resultDate = new Date();
        sdf.setLenient(false);
        currentDate = sdf.format(resultDate);
        return currentDate;

    }

    /**
     * HH is the 24-hour clock, and the pattern matches the one getDifference parses.
     */
    public static String getCurrentDateTime() {
        String currentDate;
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        Date resultDate = new Date();
        currentDate = sdf.format(resultDate);
        return currentDate;
    }

    /**
     * Time from start to end, both "dd/MM/yyyy HH:mm:ss" as getCurrentDateTime gives, as
     * "HH:mm:ss" (hours may pass 24). An empty or unreadable stamp gives "".
     */
    public static String getDifference(String startDateTime, String endDateTime) {
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        try {
            // Whole seconds between the stamps; for example a gap of 3725 s gives 01:02:05, and
            // 90000 s gives 25:00:00, because hours are not wrapped at 24.
            long seconds = (sdf.parse(endDateTime).getTime() - sdf.parse(startDateTime).getTime()) / 1000;
            // Locale.US keeps the numeric formatting independent of the default locale that
            // setLocale can change.
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            return "";
        }
    }

    /**
     * Changes the JVM-wide default locale, which later date and number formatting here uses, and
     * updates the resource configuration of the given context only.
     */
    public static void setLocale(@NonNull Context context, @NonNull String localeName) {
        Locale locale = new Locale(localeName);
        Locale.setDefault(locale);

        Configuration config = new Configuration();

        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Any stored code other than "en" (case-insensitive) switches to "hi": "EN" gives English and
     * "fr" gives Hindi. A missing preference falls back to "en".
     */
    public static void initLocal(@NonNull Context context) {

        String localCode = Pref.getValue(context, "default_language", "en");

        if (localCode.equalsIgnoreCase("en")) {
            setLocale(context, "en");
        } else {
            setLocale(context, "hi");
        }

    }

    public static int getBatteryLevel(Context context) {
        int level;
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
        level = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        return level;
    }

    /**
     * hh is the 12-hour clock with no AM/PM marker, so 14:05 formats as "02:05".
     */
    public static String getCurrentTime() {

        String currentTime = "";
        DateFormat sdf = new SimpleDateFormat("hh:mm", Locale.getDefault());
        Date resultDate = new Date();
        sdf.setLenient(false);
        currentTime = sdf.format(resultDate);
        return currentTime;

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static String getNetworkType(Context context) {
        String NetworkData = "";

        ConnectivityManager connectivityManager;
        NetworkInfo info;
        connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        info = connectivityManager.getActiveNetworkInfo();

        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                NetworkData = "\n" +
                        " NetWork Type: Wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                NetworkData = "\n" +
                        " NetWork Type: Mobile-Data";
            }


        }
        // Read even when the legacy info above was null; a null capabilities result simply skips
        // the bandwidth lines.
        android.net.Network nw = connectivityManager.getActiveNetwork();
        NetworkCapabilities currentNw = connectivityManager.getNetworkCapabilities(nw);
        if (currentNw != null) {
            int downSpeed = currentNw.getLinkDownstreamBandwidthKbps();
            int upSpeed = currentNw.getLinkUpstreamBandwidthKbps();
            NetworkData += "\n Network Data Sent (MB): " + ((float) upSpeed / 1000);
            NetworkData += "\n Network Data Recevied (MB) : " + ((float) downSpeed / 1000);

        }
        return NetworkData;
    }

    // get dimensions of an image as "height*width"
    public static String getImageDetails(File file) {
        // A null file returns null, while an exception returns "", so callers can see two
        // different empty results.
        String imageDetail = null;
        if (file != null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is decoded, so no pixel memory is allocated. An undecodable file
                // leaves both bounds at -1, giving "-1*-1".
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                imageDetail = options.outHeight + "*" + options.outWidth;
            } catch (Exception ex) {
                storeLogInTextFile("CAMCOM_Log: ->" + "getImageDetails: N/A " + ex.toString());
                imageDetail = "";
            }
        }

        return imageDetail;
    }


    //total internal storage
    public static String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        // Total size is block count times block size, rendered by formatSize.
        return formatSize(totalBlocks * blockSize);
    }

    //available internal storage
    public static String getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // getAvailableBlocksLong counts blocks available to applications, which can be fewer than
        // the free blocks.
        return formatSize(availableBlocks * blockSize);
    }

    /**
     * availMem is the system-wide free RAM reported by ActivityManager at the time of the call.
     */
    public static String getAvailableRAMSize(@NonNull Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return formatSize(memoryInfo.availMem);
    }

    /**
     * totalMem is the total RAM visible to the kernel, formatted the same way as the available
     * size.
     */
    public static String getTotalRAMSize(@NonNull Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return formatSize(memoryInfo.totalMem);
    }

    /**
     * Chooses the largest unit whose value is strictly above 1 and prints up to two decimals:
     * 1,572,864 gives "1.5 MB", but exactly 1024 gives "1024 Bytes", because kb equals 1 and fails
     * the test. DecimalFormat follows the default locale, so the decimal separator can vary.
     */
    public static String formatSize(long size) {
        DecimalFormat dec = new DecimalFormat("#.##");
        String suffix = null;
        double kb = size / 1024d;
        double mb = size / (1024d * 1024d);
        double gb = size / (1024d * 1024d * 1024d);
        double tb = size / (1024d * 1024d * 1024d * 1024d);
        if (tb > 1) {
            suffix = dec.format(tb);
            suffix += " TB";
        } else if (gb > 1) {
            suffix = dec.format(gb);
            suffix += " GB";
        } else if (mb > 1) {
            suffix = dec.format(mb);
            suffix += " MB";
        } else if (kb > 1) {
            suffix = dec.format(kb);
            suffix += " KB";
        } else {
            suffix = dec.format(size);
            suffix += " Bytes";
        }
        return suffix;
    }

    public static int getInstalledAApps(Context context) {
        PackageManager pm = context.getPackageManager();
        int systemApp = 0;
        int userApp = 0;

        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            // A package flagged as a system app or an updated system app counts as system; every
            // other package counts as a user app.
            if ((packageInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP |
                    ApplicationInfo.FLAG_SYSTEM)) > 0) {
                systemApp += 1;
            } else {
                userApp += 1;
            }

        }
        LogUtils.logD(TAG, "systemApps" + systemApp);
        LogUtils.logD(TAG, "installedApps" + userApp);
        // Only the user-app count is returned; the system count is just logged.
        return userApp;
    }

    // Returns the video duration in seconds, or 0 if it cannot be read
    public static long countVideoDuration(@NonNull Uri uri, Context mContext) {

        //These are the number format for convert long to string value
        long seconds = 0;
        DecimalFormat numberFormat = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(mContext, uri);
            String duration =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long value = Long.parseLong(duration);
            numberFormat = new DecimalFormat("##");
            numberFormat.format(value);
            seconds = Math.round((double) value / 1000);
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, "Utility : countVideoDuration");
        } finally {
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.close();
                } catch (IOException e) {
                    LogUtils.logE(TAG, e);
                }
            }

        }
        return seconds;
    }

    /**
     * InspectionID is read from the "currentInspectionNumber" preference, while the inspectionNo
     * argument goes to claim_num. DocID comes from a string resource, currentDocId goes to
     * fileCount, and surveyDate and surveyTime come from getCurrentDate and getCurrentTime, so
     * they follow the default locale.
     */
    public static Map<String, String> getAiApiParams(@NonNull Context context
            , String inspectionNo, String OneBucketFileName, int currentDocId, String currentDocName
            , String currentDocType, String currentLat, String currentLong, String
                                                             currentPoliceNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("claim_num", inspectionNo);
        params.put("source_name", "insurer");
        params.put("user_id", "internal@insurer.example");
        params.put("vehicle_type_id", "1");
        params.put("last_image", OneBucketFileName);
        params.put("image_name", currentDocName);
        params.put("upload_type", "upload");
        params.put("source_app", "CSIA");
        params.put("surveyor_name", "user");
        params.put("inbox_code", "");
        params.put("DocType", currentDocType);
        params.put("DocID", context.getString(R.string.lbl_ai_doc_type_id));
        params.put("DocName", currentDocName);
        params.put("UserType", "Customer");
        params.put("InspectionID", Pref.getValue(context,
                "currentInspectionNumber", ""));
        params.put("lat", currentLat);
        params.put("lon", currentLong);
        params.put("claimType", "Own Damage");
        params.put("claimDocType", "");
        params.put("claimNoCd", "");
        params.put("surveyDate", getCurrentDate());
        params.put("surveyTime", getCurrentTime());
        params.put("fileCount", String.valueOf(currentDocId));
        params.put("policyNo", currentPoliceNumber);
        params.put("type", "0");
        return params;
    }

    /**
     * Returns null when external storage is not mounted or when an exception is logged. Otherwise
     * it returns the path <app external Pictures>/Self
     * Inspection/Images/<claimInspectionNo>/<prefix><yyyyMMdd_HHmmss>.jpg. It creates only the
     * directories, not the file.
     */
    public static File getOutputMediaFile(@NonNull Context context, String mNamePrefix,
                                          String claimInspectionNo) {
        File mediaFile = null;
        try {

            if (isExternalStorageWritable()) {
                File appDirectory = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "Self Inspection");
                File imagesDirectory =
                        new File(appDirectory + File.separator + "Images");
                File claimDirectory = new File(imagesDirectory, File.separator
                        + claimInspectionNo);
                LogUtils.logE("logcat", "mNamePrefix : " + mNamePrefix);
                LogUtils.logE("logcat", "getOutputMediaFile file path 2 : " +
                        claimDirectory.getAbsolutePath());

                // mkdirs also creates missing parents; each level is checked on its own so its
                // creation result is logged.
                if (!appDirectory.exists()) {
                    boolean isCreated = appDirectory.mkdirs();
                    LogUtils.logE(TAG, "appDirectory Created : " + isCreated);
                }
                if (!imagesDirectory.exists()) {
                    boolean isCreated = imagesDirectory.mkdirs();
                    LogUtils.logE(TAG, "imagesDirectory Created : " + isCreated);

                }
                if (!claimDirectory.exists()) {
                    boolean isCreated = claimDirectory.mkdirs();
                    LogUtils.logE(TAG, "claimDirectory Created : " + isCreated);
                }

                // The timestamp has one-second resolution, so two calls with the same prefix in
                // the same second return the same path.
                String timeStamp =
                        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                mediaFile = new File(claimDirectory.getPath() + File.separator
                        + mNamePrefix + timeStamp + ".jpg");
            }
        } catch (Exception ex) {
            storeLogInTextFile("CAMCOM_Log: ->" + "getOutputMediaFile : " + ex.toString());
        }
        return mediaFile;
    }

    /**
     * Toast.LENGTH_SHORT; the call needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(@NonNull Context context, @NonNull String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so read-only storage (MEDIA_MOUNTED_READ_ONLY) returns false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * For a non-blank log it sends the trimmed text, cut to 248 characters, as an "EVENT" tag,
     * then always sends the full untrimmed log under tagName. A 300-character log thus yields a
     * 248-character EVENT tag plus the whole text. A null log throws inside the try and is only
     * logged.
     */
    public static void setCommonCustomTag(String log, String tagName) {
        try {
            if (!TextUtils.isEmpty(log.trim())) {
                String tag = log.trim().length() > 248 ? log.trim().substring(0, 248) : log.trim();
                UserExperior.setCustomTag(tag, "EVENT");

            }
            UserExperior.setCustomTag(log, tagName);
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
    }

    /**
     * Blank input is ignored, and text longer than 248 characters after trimming is cut to its
     * first 248 before logMessage.
     */
    public static void setUECommonCustomMessage(String log) {
        try {
            if (!TextUtils.isEmpty(log.trim())) {
                String tag = log.trim().length() > 248 ? log.trim().substring(0, 248) : log.trim();
                UserExperior.logMessage(tag);
            }
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
    }

    /**
     * On API 26 and above Files.delete throws IOException, for example NoSuchFileException when
     * the file is missing. On older versions File.delete only returns false, which is logged, so
     * failure does not throw there.
     */
    public static void deleteFile(File fileForDelete) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Files.delete(Paths.get(fileForDelete.toURI()));

        } else {
            boolean isDeleted;
            isDeleted = fileForDelete.delete();
            LogUtils.logE(TAG, "File deleted :" + isDeleted);

        }

    }

    /**
     * Unlike the single-argument overload, this one also writes a verbose log line. When
     * isUserExpirior is true it sends the text as a "MSG" tag before the file append. Any
     * exception during writing is logged and reported to UserExperior.
     */
    public static void storeLogInTextFile(String log, boolean isUserExpirior) {
        LogUtils.logV("SIA_Log: ->", log);
        if (isUserExpirior) {
            setUECustomMSG(log);
        }
        File file = DataIntent.getDefault().getLogFile();
        if (log != null && file != null) {
            try (BufferedWriter buf = new BufferedWriter(new FileWriter(file.getAbsoluteFile(), true))) {

                // Writing the message to the file
                buf.write(log + " \n\n");
            } catch (Exception e) {
                LogUtils.logE(TAG, Log.getStackTraceString(e));
                UserExperior.sendException(e, "storeLogInTextFile");
            }
        }
    }

    /**
     * Sends the trimmed message, cut to 248 characters, as a "MSG" tag and skips blank input. A
     * null message throws inside the try and is reported as an exception.
     */
    public static void setUECustomMSG(String message) {
        try {
            if (!TextUtils.isEmpty(message.trim())) {
                String tag = message.trim().length() > 248 ? message.trim().substring(0, 248) :
                        message.trim();
                UserExperior.setCustomTag(tag, "MSG");
            }
        } catch (Exception e) {
            UserExperior.sendException(e, "storeLogInTextFile");
        }
    }

    /**
     * Same trim and 248-character cap as setUECustomMSG, but uses the "TAG" tag name.
     */
    public static void setUECustomTAG(String message) {
        try {
            if (!TextUtils.isEmpty(message.trim())) {
                String tag = message.trim().length() > 248 ? message.trim().substring(0, 248) :
                        message.trim();
                UserExperior.setCustomTag(tag, "TAG");
            }

        } catch (Exception e) {
            UserExperior.sendException(e, "storeLogInTextFile");
        }
    }

    /**
     * Same trim and 248-character cap as setUECustomMSG, but uses the "EVENT" tag name.
     */
    public static void setUECustomEVENT(String message) {
        try {
            if (!TextUtils.isEmpty(message.trim())) {
                String tag = message.trim().length() > 248 ? message.trim().substring(0, 248) :
                        message.trim();
                UserExperior.setCustomTag(tag, "EVENT");

            }
        } catch (Exception e) {
            UserExperior.sendException(e, "storeLogInTextFile");
        }
    }

}
