// Stand-in for the UserExperior analytics SDK (com.userexperior, not served here): an analytics service, so each
// call is only logged.
package com.userexperior;

import android.content.Context;
import android.util.Log;

public final class UserExperior {
    private static final String TAG = "UserExperior";

    private UserExperior() {
    }

    /**
     * The app key is ignored and nothing is recorded or sent, unlike the SDK, which starts
     * recording the session.
     */
    public static void startRecording(Context context, String appKey) {
        Log.i(TAG, "startRecording");
    }

    public static void setUserIdentifier(String userIdentifier) {
        Log.i(TAG, "setUserIdentifier " + userIdentifier);
    }

    public static void setCustomTag(String tag, String type) {
        Log.i(TAG, "setCustomTag " + type + ": " + tag);
    }

    public static void logMessage(String message) {
        Log.i(TAG, "logMessage " + message);
    }

    public static void startTimer(String name) {
        Log.i(TAG, "startTimer " + name);
    }

    public static void endTimer(String name) {
        Log.i(TAG, "endTimer " + name);
    }

    public static void sendException(Throwable throwable, String where) {
        Log.w(TAG, "sendException " + where, throwable);
    }
}
