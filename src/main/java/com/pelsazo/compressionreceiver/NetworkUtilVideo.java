package com.pelsazo.compressionreceiver;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtilVideo {

    /**
     * Returns true only for an active network that is both available and connected. It returns
     * false when the service is missing or the query throws.
     */
    public static boolean getConnectivityStatus(Context context) {
        boolean isConnected = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                    isConnected = true;
                } else {
                    isConnected = false;
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else {
            isConnected = false;
        }
        return isConnected;
    }
}
