package com.pelsazo.compression.image;

import app.compression.AppSettings;
import app.compression.NetworkCheck;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Uploads the saved pending data when a broadcast arrives and the network is up. Only one upload
 * at a time is started per receiver instance.
 */
public class CompressionReceiver extends BroadcastReceiver {

    public Context appContext;
    public boolean isTaskRunning = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        // This local copy shadows the field, so the check below uses the value read here.
        boolean isTaskRunning = this.isTaskRunning;
        appContext = context;

        if(NetworkCheck.isNetworkAvailable(context))
        {
            SharedPreferences pref = context.getSharedPreferences(AppSettings.PREFS_NAME, 0);
            String pendingData = pref.getString(AppSettings.KEY_PENDING_DATA, "");

            // An empty pending value means there is nothing to send. No new upload starts while
            // one started by this instance is still running.
            if(!pendingData.equalsIgnoreCase("") && !isTaskRunning)
            {
                try
                {
                    // The flag is raised before execute and lowered again if the task cannot be
                    // started.
                    this.isTaskRunning = true;
                    new UploadTask().execute();
                }
                catch (Exception ex)
                {
                    this.isTaskRunning = false; //Reset if the upload task could not be started
                }
            }

        }

    }

    @SuppressLint("StaticFieldLeak")
    public class UploadTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... strings) {

            String resultFromServer = "";

            try
            {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(AppSettings.SERVER_URL);

                List<NameValuePair> NameValuePairList = new ArrayList<NameValuePair>();

                NameValuePairList.add(new BasicNameValuePair("Username", AppSettings.getUsername(appContext)));
                NameValuePairList.add(new BasicNameValuePair("UDID", AppSettings.getUdid(appContext)));
                NameValuePairList.add(new BasicNameValuePair("FileData", AppSettings.getFileData(appContext)));
                NameValuePairList.add(new BasicNameValuePair("Medium", AppSettings.getMedium(appContext)));

                httppost.setEntity(new UrlEncodedFormEntity(NameValuePairList));

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);

                resultFromServer = readStatus(response);
            }
            catch (Exception ex){ ex.printStackTrace(); }

            // The result is never null. It is empty when the request threw, so onPostExecute can
            // always trim it.
            return resultFromServer + "";
        }

        @Override
        public void onPostExecute(String result) {

            // The flag is cleared whatever the outcome, so the next broadcast can retry.
            isTaskRunning = false;
            // Pending data is cleared only on a "Success" status, ignoring case and surrounding
            // whitespace. Any other result keeps it for a later attempt.
            if (result.trim().equalsIgnoreCase("Success"))
            {
                AppSettings.setPendingData(appContext, "");
            }
        }
    }

    /**
     * Returns the "Status" field of the JSON body. Returns "Fail" if the body cannot be read or
     * holds no readable status.
     */
    public final String readStatus(HttpResponse reqResponse) {

        String strResponse = "Fail";
        String output;

        // The reader and stream are closed whether the read ends or fails, which frees the
        // connection.
        try (InputStream attachment = reqResponse.getEntity().getContent();
             BufferedReader rd = new BufferedReader(new InputStreamReader(attachment)))
        {
            String line = "";
            StringBuilder responseContent = new StringBuilder();

            while ((line = rd.readLine()) != null)
            {
                // Line breaks are dropped, which leaves the JSON text parseable.
                responseContent.append(line);
            }

            output = responseContent.toString();
        }
        catch (Exception e){
            e.printStackTrace();
            return strResponse;
        }

        try
        {
            JSONObject jsonObject = new JSONObject(output);

            strResponse = jsonObject.getString("Status");
        }
        catch (Exception e){
            // A response without a readable status counts as a failure
        }

        return strResponse;
    }
}
