package com.pelsazo.compression.image;

import app.compression.AppSettings;
import app.compression.CompressionResult;
import app.compression.NetworkCheck;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The setters return this so calls can be chained. Each action reports only through its own
 * listener and does nothing while that listener is null.
 */
public class CompressionTechnique {

    public Context context;
    public File inputFile, pdfInputFile;
    public String metaDataInfo = "";

    public OnImageCompressionListener imageListener;
    public OnPdfCompressionListner pdfListener;
    public OnInitializationListener initListener;

    public CompressionTechnique(Context context) {
        this.context = context;
    }

    public CompressionTechnique setInputFile(File inputFile) {
        this.inputFile = inputFile;
        return this;
    }

    public CompressionTechnique setPdfInputFile(File pdfInputFile) {
        this.pdfInputFile = pdfInputFile;
        return this;
    }

    public CompressionTechnique setMetaDataInfo(String metaDataInfo) {
        this.metaDataInfo = metaDataInfo;
        return this;
    }

    public CompressionTechnique setOnImageCompressionListener(OnImageCompressionListener listener) {
        this.imageListener = listener;
        return this;
    }

    public CompressionTechnique setOnPdfCompressionListener(OnPdfCompressionListner listener) {
        this.pdfListener = listener;
        return this;
    }

    public CompressionTechnique setOnInitializationListener(OnInitializationListener listener) {
        this.initListener = listener;
        return this;
    }

    /**
     * Checks run in this order: missing file, file not on disk, library not initialized. The first
     * callback argument is true only for the initialization failure.
     */
    public void compressImage()
    {
        if(imageListener !=  null)
        {
            String errorMessage = "";
            if(inputFile != null)
            {
                if(inputFile.exists())
                {
                    if(AppSettings.isInitialized(context))
                    {
                        new CompressionResult.ImageCompressionTask(context,
                                inputFile, metaDataInfo, imageListener).execute();
                    }
                    else
                    {
                        imageListener.onCompressionFail(true, "Unable to Initialize.");
                    }
                }
                else
                {
                    errorMessage = "File Doesn't Exist!";
                    imageListener.onCompressionFail(false, errorMessage);
                }
            }
            else
            {
                errorMessage = "Please provide input image for processing.";
                imageListener.onCompressionFail(false, errorMessage);
            }
        }
    }

    /**
     * Callers must run on API 21 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void compressPdf()
    {
        if(pdfListener !=  null)
        {
            String errorMessage = "";
            if(pdfInputFile != null)
            {
                if(pdfInputFile.exists())
                {
                    if(AppSettings.isInitialized(context))
                    {
                        new CompressionResult.PdfCompressionTask(context,
                                pdfInputFile, pdfListener).execute();
                    }
                    else
                    {
                        errorMessage = "Unable to Initialize.";
                        // Status 6 marks the initialization failure. Status 5 below marks input
                        // problems.
                        pdfListener.onPdfCompressionFail(true, 6,
                                pdfInputFile, errorMessage, "");
                    }
                }
                else
                {
                    errorMessage = "File Doesn't Exist!";
                    pdfListener.onPdfCompressionFail(false, 5,
                            pdfInputFile, errorMessage, "");
                }
            }
            else
            {
                errorMessage = "Please provide input document for processing.";
                pdfListener.onPdfCompressionFail(false, 5,
                        pdfInputFile, errorMessage, "");
            }
        }
    }

    /**
     * Decides from the saved last date whether to report success, rerun initialization, or fail.
     */
    public void init()
    {
        if(initListener == null) return;

        // Any exception, such as a saved date not in dd-MM-yyyy, is only printed and the listener
        // gets no callback.
        try
        {
            String today = AppSettings.getToday();

            SharedPreferences pref = context.getSharedPreferences(AppSettings.PREFS_NAME, 0);
            String prefsLastDate = pref.getString(AppSettings.KEY_LAST_DATE, "");

            Date latestDate = new Date();

            Calendar cal = Calendar.getInstance();
            cal.setTime(latestDate);
            // The marker is the 15th of the current month, formatted as dd-MM-yyyy.
            cal.set(Calendar.DATE, 15);
            latestDate = cal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String lastInitDateDB = sdf.format(latestDate);
            // Only whether this is zero is used below, meaning today equals the saved last date.
            int stringCompareValue = today.compareTo(prefsLastDate);

            Date date1 = null, date2 = null;

            // Without a saved date, date1 and date2 stay null, which leads to the success branch.
            if(!prefsLastDate.equals("") && !lastInitDateDB.equals(""))
            {
                sdf = new SimpleDateFormat("dd-MM-yyyy");
                date1 = sdf.parse(prefsLastDate);
                date2 = sdf.parse(lastInitDateDB);
            }

            boolean isInitialized = AppSettings.isInitialized(context);
            if(!isInitialized)
            {
                if(NetworkCheck.isNetworkAvailable(context))
                    new CompressionResult.InitializationTask(context, initListener).execute();
                else
                    initListener.onInitializationFail(5, "Please Connect To Internet Connection & Try Again Later!");
            }
            else
            {
                // On the 15th, initialization runs again unless it already ran today.
                if(today.equals(lastInitDateDB) && stringCompareValue != 0)
                {
                    if(NetworkCheck.isNetworkAvailable(context))
                        new CompressionResult.InitializationTask(context, initListener).execute();
                    else
                        initListener.onInitializationFail(5, "Please Connect To Internet Connection & Try Again Later!");
                }
                else
                {
                    // No refresh is needed when there is no saved date, the saved date is not
                    // before the 15th, or it is today.
                    if(date1 == null || date2 == null || !date1.before(date2) || stringCompareValue == 0)
                    {
                        if(AppSettings.isInitialized(context))
                        {
                            initListener.onInitializationSuccess();
                        }
                    }
                    else
                    {
                        sdf = new SimpleDateFormat("dd-MM-yyyy");
                        latestDate = new Date();

                        cal = Calendar.getInstance();
                        cal.setTime(latestDate);
                        // The 17th marks the end of the offline grace period after the 15th.
                        cal.set(Calendar.DATE, 17);
                        latestDate = cal.getTime();
                        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                        String li = sdf2.format(latestDate);

                        String maxDateDB = today;
                        String maxDatesave = li;

                        Date date3 = sdf.parse(maxDateDB);
                        Date date4 = sdf.parse(maxDatesave);

                        if(NetworkCheck.isNetworkAvailable(context))
                            new CompressionResult.InitializationTask(context, initListener).execute();
                        else
                        {
                            // Offline after the 17th, the initialized state is dropped, so the
                            // next init needs the network. Between the 15th and the 17th it is
                            // kept.
                            if(date3.after(date4))
                            {
                                AppSettings.setInitialized(context, false);
                            }
                            initListener.onInitializationFail(5, "Please Connect To Internet Connection & Try Again Later!");
                        }
                    }

                }

            }

        }
        catch (Exception ex){ ex.printStackTrace();}
    }

}
