/*
 * Deletes the license file from the app's external files directory whenever this receiver gets a
 * broadcast, ignoring the intent's contents, and logs whether deletion succeeded, failed or was
 * unnecessary.
 */
package com.calraria.selfinspectionapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calraria.selfinspectionapp.utilities.LogUtils;

import java.io.File;

public class DeleteFileBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = DeleteFileBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        File file = new File(context.getExternalFilesDir(null), "ffmpeglicense.lic");
        if (file.exists()) {
            if (file.delete()) {
                LogUtils.logE(TAG, "Deleted : " + "YES");
            } else {
                LogUtils.logE(TAG, "onReceive : Error occurs while deleting file.");
            }
        } else {
            // A missing file is logged under a separate tag rather than TAG.
            LogUtils.logE("Deleted", "NO");
        }
    }

}
