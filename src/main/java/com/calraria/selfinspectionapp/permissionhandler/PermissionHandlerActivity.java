/*
 * Lets an activity request runtime permissions and get the result through one callback.
 * askForPermission stores the callback and showMessage in fields, then either reports granted at
 * once or starts a system request under PERMISSION_REQUEST_CODE. onRequestPermissionsResult later
 * reads those fields, checks again which permissions are still missing, and reports granted,
 * reports denied, or first shows an explanation dialog. Only one request is tracked at a time,
 * because a new call replaces the stored callback.
 */
package com.calraria.selfinspectionapp.permissionhandler;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calraria.selfinspectionapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen that asks for runtime permissions and reports the outcome to a PermissionCallBack.
 */
public class PermissionHandlerActivity extends AppCompatActivity {

    /**
     * onRequestPermissionsResult ignores results under any other code, so subclasses can use other
     * codes for their own requests.
     */
    public static final int PERMISSION_REQUEST_CODE = 7001;

    public PermissionCallBack permissionCallBack;
    /**
     * Read only when the result arrives. With false, a refusal is reported at once with no dialog.
     */
    public boolean showMessage;

    public interface PermissionCallBack {
        void onPermissionsGranted();

        void onPermissionsDenied(String[] deniedPermissions);
    }

    /**
     * Calls back granted at once when every permission is held, else asks for the missing ones.
     * With showMessage, a refusal first shows MessageGenerator's text: OK asks again, or opens the
     * app's settings once Android no longer asks; either way, or on cancel, the refusal is
     * reported.
     */
    public void askForPermission(String[] permissions, boolean showMessage, PermissionCallBack callBack) {
        this.permissionCallBack = callBack;
        this.showMessage = showMessage;
        String[] missing = getNotGranted(permissions);
        // When nothing is missing, no system dialog appears and the callback runs synchronously
        // inside this call.
        if (missing.length == 0) {
            callBack.onPermissionsGranted();
        } else {
            // Only the missing permissions are asked for, and the answer arrives later in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, missing, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result for another code, or one with no stored callback, goes to super only.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallBack == null) {
            return;
        }
        // Kept in a local so the dialog buttons still report to this callback even if a later
        // askForPermission replaces the field.
        PermissionCallBack callBack = permissionCallBack;
        // Checks the current state of each permission named in the result instead of reading
        // grantResults.
        String[] denied = getNotGranted(permissions);
        if (denied.length == 0) {
            callBack.onPermissionsGranted();
        } else if (showMessage) {
            // True when at least one refused permission still gets a rationale, which means
            // Android will still show its request dialog. For example, camera refused once and
            // audio refused for good gives true, so OK asks for both again.
            boolean canAskAgain = false;
            for (String permission : denied) {
                canAskAgain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
            boolean askAgain = canAskAgain;
            new AlertDialog.Builder(this)
                    .setMessage(MessageGenerator.generateMessage(denied, this))
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        if (askAgain) {
                            // The new answer comes back into this method, so the dialog can appear
                            // again after each refusal.
                            ActivityCompat.requestPermissions(this, denied, PERMISSION_REQUEST_CODE);
                        } else {
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null)));
                            // The refusal is reported as soon as the settings screen opens, not
                            // when the user comes back.
                            callBack.onPermissionsDenied(denied);
                        }
                    })
                    .setNegativeButton(R.string.cancel_btn, (dialog, which) -> callBack.onPermissionsDenied(denied))
                    .show();
        } else {
            callBack.onPermissionsDenied(denied);
        }
    }

    private String[] getNotGranted(String[] permissions) {
        List<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }
        // Keeps the input order, and an empty input gives an empty array.
        return notGranted.toArray(new String[0]);
    }
}
