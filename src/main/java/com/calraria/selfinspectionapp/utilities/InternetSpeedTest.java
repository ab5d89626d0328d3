package com.calraria.selfinspectionapp.utilities;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the given address off the main thread and times it. The connection counts as slow
 * when the download fails or runs under SLOW_KBPS; until the download ends it does not.
 */
public class InternetSpeedTest extends AsyncTask<String, Void, Boolean> {

    public static final String TAG = InternetSpeedTest.class.getSimpleName();
    /**
     * Kilobits per second under which the connection counts as slow.
     */
    public static final long SLOW_KBPS = 100;

    public final Context mContext;
    public volatile boolean runningSlow = false;

    public InternetSpeedTest(Context context) {
        this.mContext = context;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        long startTime = System.nanoTime();
        long bytes = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.url(urls[0])).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    bytes += read;
                }
            } finally {
                connection.disconnect();
            }
            // bits per millisecond are kilobits per second
            long millis = Math.max(1, (System.nanoTime() - startTime) / 1000000);
            runningSlow = bytes * 8 / millis < SLOW_KBPS;
        } catch (IOException e) {
            LogUtils.logE(TAG, e);
            runningSlow = true;
        }
        return runningSlow;
    }

    public boolean isRunningSlow() {
        return runningSlow;
    }
}
