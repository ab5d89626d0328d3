/*
 * Keeps the "USERVideo" preferences and an editor in static fields, so CompressionTechniqueVideo
 * can read and write the activation status and compression records from static methods without a
 * context. Each construction reassigns these statics from the given context, so the most recent
 * instance's context is the one used.
 */
package com.telrinia.adstringocompression;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelsazo.ExceptionHandler;
import com.pelsazo.compressionreceiver.NetworkUtilVideo;
import com.pelsazo.countutils.UtilityClassVideo;

public class ImageCompresionApplicationVideo {

    public Context context;
    public UtilityClassVideo util = new UtilityClassVideo();
    public static ExceptionHandler ch;
    public NetworkUtilVideo networkUtilsVideo = new NetworkUtilVideo();

    public static SharedPreferences userProfilePhoLoadsPrefs;
    public static SharedPreferences.Editor userProfilePhoLoadsPrefsEditor;

    public static SharedPreferences userProfilesPrefs;
    public static SharedPreferences.Editor userProfilesPrefEditor;

    public static SharedPreferences userDetailsPrefs;
    public static SharedPreferences.Editor userDetailsPrefEditor;

    public ImageCompresionApplicationVideo(Context compressionVideoInterface) {
        this.context = compressionVideoInterface;
        initialiseUserDetailsPrefs();
    }

    /**
     * Initialises the shared preferences that hold the user details.
     */
    private void initialiseUserDetailsPrefs() {
        // Mode 0 is Context.MODE_PRIVATE; CompressionTechniqueVideo makes its own editors rather
        // than using userDetailsPrefEditor.
        userDetailsPrefs = context.getSharedPreferences("USERVideo", 0);
        userDetailsPrefEditor = userDetailsPrefs.edit();
    }


}
