package com.calraria.selfinspectionapp.utilities;

/**
 * The one setting that points every server address of the app at another server: the system property
 * "selfinspection.server" (scheme, host and port, e.g. "http://127.0.0.1:8765") replaces those of each given
 * address; unset, the given addresses stay as they are.
 */
public final class ServerSetting {

    public static final String PROPERTY = "selfinspection.server";

    private ServerSetting() {
    }

    public static String url(String address) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return address;
        }
        int hostStart = address.indexOf("://") + 3;
        int pathStart = address.indexOf('/', hostStart);
        return server.replaceAll("/+$", "") + (pathStart < 0 ? "/" : address.substring(pathStart));
    }
}
