/*
 * Gates a video compression feature on an activation status kept in shared preferences, and
 * records the sizes of compressed files. incompIt reads the stored status and, unless it is
 * "Active" (case-insensitive), runs ValidateSoapTask with task type "1". That task posts form
 * fields to a server, reads the JSON "Status" and reports it through the PelsazoVideoCallBack that
 * the context implements. CheckMet runs the same request with task type "2" on two computed days
 * of the month, storing the result without reporting. The constructor must run before any
 * preference method, because it sets the static userDetailsPrefs they all read.
 */
package com.telrinia.adstringocompression;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.calraria.selfinspectionapp.utilities.ServerSetting;
import com.pelsazo.BaseWizard;
import com.pelsazo.ExceptionHandler;
import com.pelsazo.compressionreceiver.NetworkUtilVideo;
import com.pelsazo.countutils.PelsazoVideoCallBack;
import com.pelsazo.countutils.UtilityClassVideo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CompressionTechniqueVideo {

    public Context context;
    public File compressedfile;
    /**
     * Static, so shared by every instance; CheckMet only sends a request while it is false, and a
     * non-Active task "2" result sets it false.
     */
    public static boolean ishadActive;
    public String compressionDetails;
    public static ExceptionHandler ch;
    public NetworkUtilVideo networkUtilsVideo = new NetworkUtilVideo();
    public static int compressCount;

    public UtilityClassVideo utilImage = new UtilityClassVideo();
    public static ImageCompresionApplicationVideo ica;
    public static final int NOTIFY_ME_ID = 1337;
    public UtilityClassVideo util = new UtilityClassVideo();
    public PelsazoVideoCallBack callback;

    public static final String NAMESPACE = "http://tempuri.org/";
    public final String OPERATION_NAME = "RegisterUser";
    /**
     * "1" means report through the callback and "2" means a silent refresh; it is assigned only
     * after a response is read, so a failed request leaves its earlier value (initially empty,
     * which makes onPostExecute do nothing).
     */
    public String taskType="";

    /**
     * Creating ImageCompresionApplicationVideo assigns the static userDetailsPrefs; calling the
     * static save methods before any construction would dereference null.
     */
    public CompressionTechniqueVideo(Context activity) {
        new Handler();
        this.context = activity;
        ica = new ImageCompresionApplicationVideo(activity);
    }

    /**
     * Reads a flag from a separate "DateCheckVideo" file, written by saveDateCheck; it is false
     * when never saved.
     */
    public static boolean getDateCheck(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DateCheckVideo", Context.MODE_PRIVATE);
        return preferences.getBoolean("isDateCheck", false);
    }

    /**
     * Method to get the stored user status.
     * @return stored status, or an empty string if none is saved
     */
    private String getUserDetails() {
        String strJsonData = ImageCompresionApplicationVideo.userDetailsPrefs.getString("USER", "");
        return strJsonData;
    }

    /**
     * Returns the accumulated "|"-separated compression records, or "" when none are stored.
     */
    private String getImageCount() {
        String strJsonData = ImageCompresionApplicationVideo.userDetailsPrefs.getString("COUNT", "");
        return strJsonData;
    }

    /**
     * The stored value is compared case-insensitively to "Active" by incompIt and
     * sendVideoDetails; commit writes synchronously.
     */
    public static void saveBusinessUnits(String businessUnits) {
        SharedPreferences.Editor editor = ImageCompresionApplicationVideo.userDetailsPrefs.edit();
        editor.putString("USER", businessUnits);
        editor.commit();
    }

    public static void saveDateCheck(boolean isDateCheck, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("DateCheckVideo", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isDateCheck", isDateCheck);
        editor.commit();
    }

    /**
     * Method to save details of compressed videos.
     * Every new detail is appended to the previously saved ones, separated by "|".
     *
     * @param imageCountName which will have details of the compression.
     */
    private void saveProfileDetails(String imageCountName) {
        SharedPreferences.Editor editor = ImageCompresionApplicationVideo.userDetailsPrefs.edit();

        String tempURL;
        // With "a.mp4,100,40,0,0" stored, adding "b.mp4,90,30,0,0" stores
        // "a.mp4,100,40,0,0|b.mp4,90,30,0,0"; an empty store takes the new record alone, so no
        // leading "|" appears.
        String imageCountSplit = getImageCount();
        if (!imageCountSplit.equalsIgnoreCase("")){
            tempURL = imageCountSplit+"|"+imageCountName;
        }else{
            tempURL = imageCountName;
        }

        editor.putString("COUNT", tempURL);
        editor.commit();
    }


    /**
     * Without connectivity nothing is sent and the stored status stays as it was.
     */
    public void CallCheckmeto() {
        try {
            boolean isNetworkAvailable = NetworkUtilVideo.getConnectivityStatus(context);
            if (isNetworkAvailable){
                ValidateSoapTask validateSoapTask = new ValidateSoapTask();
                validateSoapTask.execute("2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void CheckMet() {

        try {
            Calendar currentDate = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            String dateNow = formatter.format(currentDate.getTime());
            // Formatting and reparsing drops the time of day, so equals compares whole days
            // against the parsed first and mid dates.
            Date dateString = formatter.parse(dateNow);
            Date date = new Date();

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String firstDate = UtilityClassVideo.getFirstDay(date);
            Date startDate = sdf.parse(firstDate);
            String endDate = UtilityClassVideo.getMidDay(date);
            Date lastDate = sdf.parse(endDate);

            // Both matching days do the same thing: a silent refresh only while ishadActive is
            // false.
            if (dateString.equals(startDate)) {
                if (ishadActive == false) {
                    CallCheckmeto();
                } else {
                    //carry on
                }
            } else if (dateString.equals(lastDate)) {
                if (ishadActive == false) {
                    CallCheckmeto();
                }
            } else {
                //carry on
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * The context must implement PelsazoVideoCallBack. If the cast fails, the exception is
     * caught and callback keeps its earlier value, which is null on first use, so no result is
     * reported.
     */
    public void incompIt() {

        try {
            // When nothing is saved this is "", which is not "Active", so the server is asked.
            String data = getUserDetails().trim();

            callback= (PelsazoVideoCallBack)context;
            ApplicationInfo app = context.getApplicationInfo();
            // Reports whether a native library file exists in the app's native library directory;
            // validation continues whatever that answer is.
            String apppath = app.nativeLibraryDir + "/libvideokit.so";
            File libfile = new File(apppath);

            if (callback != null){
                callback.isDeviceCompatiable(libfile.exists() ? true : false);
                // Any stored value other than "Active", including "InActive", "Failure" or "",
                // leads to network validation.
                if (!data.equalsIgnoreCase("Active")) {

                    boolean isNetworkAvailable = NetworkUtilVideo.getConnectivityStatus(context);
                    if (isNetworkAvailable){
                        // Validate for the current business unit
                        ValidateSoapTask validateSoapTask = new ValidateSoapTask();
                        // Returns at once; the status reaches the callback later from
                        // onPostExecute.
                        validateSoapTask.execute("1");
                    }else {
                        if (callback != null)
                            callback.videoAuthenticationCallBack(false, "No Internet Connection!");
                    }
                } else if (data.equalsIgnoreCase("Active")) {
                    // Already active, access library directly
                    if (callback != null)
                        callback.videoAuthenticationCallBack(true, "Active");
                }
            }else {
                Log.d("PelsaZoVideoComp", "Please initialise callback");
            }


        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.videoAuthenticationCallBack(false, e.toString());
        }
    }
    /**
     * Only with an "Active" status does it run CompressImageTask, blocking the caller until it
     * finishes; otherwise it returns whatever compressedfile already held (null before first use).
     */
    public File sendVideoDetails(File file, File compress) {
        try {
            String data = getUserDetails().trim();
            if (data.equalsIgnoreCase("Active")) {
                CompressImageTask compressImageTask = new CompressImageTask();
                compressImageTask.execute(file, compress).get();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return compressedfile;
    }

    /**
     * Does not compress anything: the first argument is the original file, the second the already
     * compressed one, and only their names and sizes are recorded.
     */
    public class CompressImageTask extends AsyncTask<File, Integer, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(File... strings) {

            try {

                String originalSize = String.valueOf(strings[0].length());
                // Sizes come from File.length, which gives 0 for a file that does not exist.
                compressedfile = new File(strings[1].getPath());

                String path = strings[0].getAbsolutePath().toString();
                // Keeps the text after the last "/", e.g. "/sdcard/v/clip.mp4" gives "clip.mp4".
                String imageName = path.substring(strings[0].getAbsolutePath().toString().lastIndexOf("/") + 1);

                // Record format is name, original bytes, compressed bytes, 0, 0, e.g.
                // "clip.mp4,5000000,1200000,0,0".
                compressionDetails = imageName + "," + String.valueOf(strings[0].length()) + "," + String.valueOf(strings[1].length()) + "," + 0 + "," + 0;

                if (compressionDetails != null) {
                    saveProfileDetails(compressionDetails);
                    BaseWizard.TranscodeBackgrd.appendLog("Count called");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return compressionDetails;
        }
        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Posts Username (a fixed prefix joined to the app label), UDID and Edition as a URL-encoded
     * form and returns the "Status" value of the JSON reply.
     */
    public class ValidateSoapTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {

            HttpClient httpClient;
            HttpPost httpPost;
            HttpResponse httpResponse;
            // If the request throws, this stays "" and the failure is reported from the background
            // thread.
            String response = "";

            try {
                httpClient = new DefaultHttpClient();
                httpPost = new HttpPost(ServerSetting.url("https://m.client.example/cattleAPI/cattel/RegisterUser"));

                List<NameValuePair> pairs=new ArrayList<NameValuePair>();
                pairs.add(new BasicNameValuePair("Username", "ACMEVDCRL"+"-"+ context.getApplicationInfo().loadLabel(context.getPackageManager())));
                pairs.add(new BasicNameValuePair("UDID", util.uniqueId(context)));
                pairs.add(new BasicNameValuePair("Edition","ANDROID"));

                httpPost.setEntity(new UrlEncodedFormEntity(pairs));
                httpResponse = httpClient.execute(httpPost);
                httpResponse.getEntity();
                response = readResponse(httpResponse);

                taskType = params[0];
            } catch (Exception e) {
                if (callback != null)
                    callback.videoAuthenticationCallBack(false, "Service Exception "+e.getMessage());
            }
            return response;
        }
        /**
         * Joins the body lines with no separator before parsing; returns "Fail" when reading or
         * JSON parsing fails, after reporting the error through the callback.
         */
        private String readResponse(HttpResponse res) {
            InputStream is = null;
            String return_text = "Fail";
            try {
                is = res.getEntity().getContent();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                StringBuffer sb = new StringBuffer();
                String line="";
                while((line=bufferedReader.readLine())!=null){
                    sb.append(line);
                }
                String response = sb.toString();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    return_text = jsonObj.getString("Status");
                } catch (Exception e) {
                    if (callback != null)
                        callback.videoAuthenticationCallBack(false, "Service Exception "+e.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null)
                    callback.videoAuthenticationCallBack(false, "Service Exception "+e.getMessage());
            }
            return return_text;
        }
        @Override
        public void onPostExecute(String result) {

            // Task "1": "Active" and "InActive" are reported and stored; any other result, such as
            // "Fail", is reported as failure and the stored status is left unchanged.
            if (taskType.equals("1")){

                if (result.equalsIgnoreCase("Active")) {
                    if (callback != null)
                        callback.videoAuthenticationCallBack(true, result);
                    saveBusinessUnits("Active");
                } else if (result.equalsIgnoreCase("InActive")) {
                    if (callback != null)
                        callback.videoAuthenticationCallBack(false, result);
                    saveBusinessUnits("InActive");
                } else {
                    if (callback != null)
                        callback.videoAuthenticationCallBack(false, result);
                }

            }else if (taskType.equals("2")){

                if (result.equalsIgnoreCase("Active")) {
                    saveBusinessUnits("Active");
                    saveDateCheck(true, context);
                    System.out.println("The first time updated");
                } else {
                    if (result.equalsIgnoreCase("InActive")) {
                        saveBusinessUnits("Failure");
                        saveDateCheck(true, context);
                    }
                    else {
                        saveBusinessUnits("");
                        saveDateCheck(false, context);
                    }
                    ishadActive = false;
                }
            }


        }
    }
}
