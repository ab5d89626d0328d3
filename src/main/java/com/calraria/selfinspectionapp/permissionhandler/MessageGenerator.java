/*
 * Builds user-facing text explaining which Android runtime permissions the app needs. Callers pass
 * an array of Manifest.permission names. Each name is mapped to a localized label from the app's
 * string resources, and the labels are joined inside a fixed English sentence. The spaced variant
 * only pads that sentence with one space on each side. All methods are static and use the Context
 * only for resource lookup.
 */
package com.calraria.selfinspectionapp.permissionhandler;

import android.Manifest;
import android.content.Context;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.utilities.LogUtils;

public class MessageGenerator {

    /**
     * Creating an instance only writes a log entry; every method is static, so none needs an
     * instance.
     */
    public MessageGenerator() {
        LogUtils.logE(MessageGenerator.class.getSimpleName(), "MessageGenerator Constrcutor");
    }

    public static String generateMessage(String permissionsToRequset[], Context context) {
        return generateMessageForThesePermissions(permissionsToRequset, context);
    }

    /**
     * Same sentence as generateMessage, with one leading and one trailing space for placement
     * inside surrounding text.
     */
    public static String generateSpacedMessage(String permissionsToRequset[], Context context) {
        return " " + generateMessageForThesePermissions(permissionsToRequset, context) + " ";
    }

    /**
     * Each permission contributes two spaces plus its label, so for CAMERA and RECORD_AUDIO the
     * result is the prefix, three spaces, the camera label, two spaces, the audio label, then "
     * permission.". An empty array yields the prefix followed directly by " permission.", and a
     * null array throws NullPointerException at the loop.
     */
    public static String generateMessageForThesePermissions(String permissionsToRequset[], Context context) {
        StringBuilder message = new StringBuilder("Application is not working fine without ");
        for (String permission : permissionsToRequset) {
            message.append("  " + generateMessageForThisPermission(permission, context));
        }
        message.append(" permission.");
        return message.toString();
    }

    /**
     * Maps one permission name to its string-resource label through the Context; a null name makes
     * the String switch throw NullPointerException.
     */
    public static String generateMessageForThisPermission(String permission, Context context) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return context.getString(R.string.READ_EXTERNAL_STORAGE);
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return context.getString(R.string.WRITE_EXTERNAL_STORAGE);
            case Manifest.permission.SEND_SMS:
                return context.getString(R.string.SEND_SMS);
            case Manifest.permission.RECEIVE_SMS:
                return context.getString(R.string.RECEIVE_SMS);
            case Manifest.permission.READ_SMS:
                return context.getString(R.string.READ_SMS);
            case Manifest.permission.CAMERA:
                return context.getString(R.string.CAMERA);
            case Manifest.permission.READ_CONTACTS:
                return context.getString(R.string.READ_CONTACTS);
            case Manifest.permission.READ_CALENDAR:
                return context.getString(R.string.READ_CALENDAR);
            case Manifest.permission.WRITE_CALENDAR:
                return context.getString(R.string.WRITE_CALENDAR);
            case Manifest.permission.WRITE_CONTACTS:
                return context.getString(R.string.WRITE_CONTACTS);
            case Manifest.permission.GET_ACCOUNTS:
                return context.getString(R.string.GET_ACCOUNTS);
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return context.getString(R.string.ACCESS_FINE_LOCATION);
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return context.getString(R.string.ACCESS_COARSE_LOCATION);
            case Manifest.permission.RECORD_AUDIO:
                return context.getString(R.string.RECORD_AUDIO);
            case Manifest.permission.READ_PHONE_STATE:
                return context.getString(R.string.READ_PHONE_STATE);
            case Manifest.permission.CALL_PHONE:
                return context.getString(R.string.CALL_PHONE);
            case Manifest.permission.READ_CALL_LOG:
                return context.getString(R.string.READ_CALL_LOG);
            case Manifest.permission.WRITE_CALL_LOG:
                return context.getString(R.string.WRITE_CALL_LOG);
            case Manifest.permission.ADD_VOICEMAIL:
                return context.getString(R.string.ADD_VOICEMAIL);
            case Manifest.permission.USE_SIP:
                return context.getString(R.string.USE_SIP);
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
                return context.getString(R.string.PROCESS_OUTGOING_CALLS);
            case Manifest.permission.BODY_SENSORS:
                return context.getString(R.string.BODY_SENSORS);
            case Manifest.permission.RECEIVE_WAP_PUSH:
                return context.getString(R.string.RECEIVE_WAP_PUSH);
            case Manifest.permission.RECEIVE_MMS:
                return context.getString(R.string.RECEIVE_MMS);
            // Unrecognised permissions return an empty label, so the caller still appends their
            // two separator spaces.
            default:
                return "";
        }
    }
}
