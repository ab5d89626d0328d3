package com.pelsazo.compressionreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelsazo.countutils.IncreaseCountSoapVideo;
import com.pelsazo.countutils.UtilityClassVideo;
import com.telrinia.adstringocompression.CompressionTechniqueVideo;
import com.telrinia.adstringocompression.ImageCompresionApplicationVideo;

import java.util.Date;
import java.util.concurrent.ExecutionException;

/**
 * On each broadcast with internet access, this runs the monthly date check. It then reports the
 * stored count if one exists.
 */
public class CompressionReceiverVideo extends BroadcastReceiver {

    public UtilityClassVideo util;
    public IncreaseCountSoapVideo countAsyncTask;
    /**
     * Each receiver instance has its own task object, so the running flag is per instance.
     */
    public CompressionReceiverVideo() {
        super();
        util = new UtilityClassVideo();
        countAsyncTask = new IncreaseCountSoapVideo();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isTaskRunning = countAsyncTask.isTaskRunning;
        // This is empty while the application's shared prefs are unset, which skips the report.
        String maxCount = getImageCount();
        try
        {
            if(context != null)
            {
                if (NetworkUtilVideo.getConnectivityStatus(context)) //Check for internet availability
                {
                    dateCheck(context);

                    if(!maxCount.equalsIgnoreCase(""))
                    {
                        if(!isTaskRunning)
                        {
                            try
                            {
                                // The flag is raised before Call and lowered again if Call throws.
                                countAsyncTask.isTaskRunning = true;
                                countAsyncTask.Call(context, "EXAMPLEVIDEO-"
                                                + context.getApplicationInfo().loadLabel(context.getPackageManager()),
                                        util.uniqueId(context), getImageCount());
                            }
                            catch (InterruptedException e) {
                                countAsyncTask.isTaskRunning = false;
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                countAsyncTask.isTaskRunning = false;
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e){
            // Any other exception also lowers the flag so that a later broadcast can retry.
            try {
                e.printStackTrace();
                countAsyncTask.isTaskRunning = false;
            }catch (NullPointerException npe){
                npe.printStackTrace();
                countAsyncTask.isTaskRunning = false;
            }
        }
    }

    private String getImageCount() {

        if (ImageCompresionApplicationVideo.userDetailsPrefs != null) {
            return ImageCompresionApplicationVideo.userDetailsPrefs.getString("COUNT", "");
        }
        return "";
    }

    /**
     * On the first day and the mid day of the month, CheckMet runs once, guarded by the saved
     * flag. Any other day clears the flag so the next such day runs it again.
     */
    private void dateCheck(Context context) {
        try {

            String maxDate= "";
            String minDate= "";
            String currrentDate = "";

            maxDate = UtilityClassVideo.getMidDay(new Date());
            minDate = UtilityClassVideo.getFirstDay(new Date());
            currrentDate = UtilityClassVideo.getCurrrentDate();

            if (currrentDate.equals(minDate)) {
                if(!CompressionTechniqueVideo.getDateCheck(context)) {
                    new CompressionTechniqueVideo(context).CheckMet();
                }

            } else if (currrentDate.equals(maxDate)) {
                if (!CompressionTechniqueVideo.getDateCheck(context)) {
                    new CompressionTechniqueVideo(context).CheckMet();
                }

            } else {
                CompressionTechniqueVideo.saveDateCheck(false, context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
