package app.compression;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.calraria.selfinspectionapp.utilities.ServerSetting;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Settings of the image and PDF compression library, and its stored state in the preferences file
 * PREFS_NAME: the licence state (verified, initialized, date of the last verification) and the
 * usage records waiting for upload.
 */
public class AppSettings {

    public static final String PREFS_NAME = "ImageCompression";
    public static final String KEY_PENDING_DATA = "PendingData";
    /**
     * Date of the last successful verification, as "dd-MM-yyyy".
     */
    public static final String KEY_LAST_DATE = "LastDate";
    private static final String KEY_VERIFIED = "Verified";
    private static final String KEY_INITIALIZED = "Initialized";

    public static final String verificationUrl = ServerSetting.url("https://m.client.example/cattleAPI/cattel/RegisterUser");
    public static final String SERVER_URL = ServerSetting.url("https://m.insurer.example/cattleAPI/cattel/SaveBulkFilesData");
    public static final int connectionTimeout = 30000;

    public static final int targetImageSizeKb = 500;
    /**
     * JPEG start qualities; the compression loops step them down by 5, so they stay multiples of 5.
     */
    public static final int imageQuality = 80;
    public static final int mediumImageQuality = 70;
    public static final int pdfImageQuality = 60;
    public static final int targetPdfSizeKb = 500;
    public static final int maxPdfSizeKb = 5 * 1024;
    public static final boolean replaceOriginal = false;
    public static final String watermarkText = "Self Inspection";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0);
    }

    public static String getUsername(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    @SuppressLint("HardwareIds")
    public static String getUdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getEdition(Context context) {
        return "ANDROID";
    }

    public static String getMedium(Context context) {
        return "ANDROID";
    }

    public static String getFileData(Context context) {
        return prefs(context).getString(KEY_PENDING_DATA, "");
    }

    public static void setPendingData(Context context, String data) {
        prefs(context).edit().putString(KEY_PENDING_DATA, data).apply();
    }

    /**
     * Appends one "name,originalBytes,newBytes,0,0" record to the pending data, "|" between records.
     */
    public static synchronized void recordCompression(Context context, String record) {
        String pending = getFileData(context);
        setPendingData(context, pending.isEmpty() ? record : pending + "|" + record);
    }

    public static boolean isInitialized(Context context) {
        return prefs(context).getBoolean(KEY_INITIALIZED, false);
    }

    public static void setInitialized(Context context, boolean initialized) {
        prefs(context).edit().putBoolean(KEY_INITIALIZED, initialized).apply();
    }

    /**
     * A refused verification also drops the initialized state; an accepted one sets it in onVerified.
     */
    public static void setVerified(Context context, boolean verified) {
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean(KEY_VERIFIED, verified);
        if (!verified) {
            editor.putBoolean(KEY_INITIALIZED, false);
        }
        editor.apply();
    }

    public static void onVerified(Context context) {
        if (prefs(context).getBoolean(KEY_VERIFIED, false)) {
            prefs(context).edit().putBoolean(KEY_INITIALIZED, true).putString(KEY_LAST_DATE, getToday()).apply();
        }
    }

    public static String getToday() {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    public static float toKilobytes(long bytes) {
        return bytes / 1024f;
    }
}
