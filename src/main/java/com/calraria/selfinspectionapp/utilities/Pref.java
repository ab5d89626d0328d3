package com.calraria.selfinspectionapp.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * This is centralized Shared Preferences Manager
 */
@SuppressWarnings("UnusedReturnValue")
public class Pref {

    /* Preference file name */
    public final static String PREF_FILE =
            "com.calraria.selfinspectionapp".replace(".", "_");

    /**
     * Set only for the span of a single call and reset to null afterwards. Outside a get or set
     * method it is always null.
     */
    public static SharedPreferences sharedPreferences = null;


    /**
     * set value int in Pref
     *
     * @param context
     * @param key     : Pref key
     * @param value   : Pref value
     */
    public static void setValue(Context context, @NonNull String key, @NonNull int value) {
        openPref(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        // apply() updates the in-memory values at once and writes to disk asynchronously, so an
        // immediate getValue sees the new value.
        editor.apply();
        sharedPreferences = null;
    }

    public static void setValue(Context context, @NonNull String key, @NonNull Boolean value) {
        openPref(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
        sharedPreferences = null;
    }

    public static void setValue(Context context, @NonNull String key, @NonNull String value) {
        openPref(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
        sharedPreferences = null;
    }

    /**
     * get value int from Pref
     *
     * @param context
     * @param key          : Pref key
     * @param defaultValue : Pref default value
     */
    public static int getValue(Context context, @NonNull String key, @NonNull int defaultValue) {
        openPref(context);
        // Reading a key with a different type from the one it was stored with throws
        // ClassCastException. Each key must always use the same overload.
        int value = sharedPreferences.getInt(key, defaultValue);
        sharedPreferences = null;
        return value;
    }

    public static boolean getValue(Context context, @NonNull String key, @NonNull Boolean defaultValue) {
        openPref(context);
        boolean value = sharedPreferences.getBoolean(key, defaultValue);
        sharedPreferences = null;
        return value;
    }

    public static String getValue(Context context, @NonNull String key, @NonNull String defaultValue) {
        openPref(context);
        String value = sharedPreferences.getString(key, defaultValue);
        sharedPreferences = null;
        return value;
    }

    /**
     * Open SharedPreferences file
     *
     * @param context
     */
    public static void openPref(Context context) {
        // MODE_PRIVATE restricts the file to this app. Every call resolves the same file name,
        // "com_calraria_selfinspectionapp".
        sharedPreferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }
}
