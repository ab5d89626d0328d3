/*
 * Turns an uncaught exception into a crash report: a stack trace, build fields and internal
 * storage sizes joined into one text. It posts that text as a notification whose tap opens an
 * email chooser prefilled with the report. It then sends the user to the home screen and kills the
 * process. All system services and activity launches go through the Activity given to the
 * constructor, not through this class's own activity instance. createCrashLog reads the fields
 * that collectDeviceInformation fills.
 */
package com.pelsazo;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import androidx.core.app.NotificationCompat;

import com.netcompss.adstringoandroid.R;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Being a BaseWizard makes this an AppCompatActivity type, but every call that needs a context
 * uses myContext or the context argument.
 */
public class ExceptionHandler extends BaseWizard implements java.lang.Thread.UncaughtExceptionHandler {

    public NotificationManager nm;
    public NotificationChannel notificationChannel;
    public NotificationCompat.Builder notificationBuilder;
    public Activity myContext = null;
    public String VersionName;
    public String PackageName;
    public String FilePath;
    public String PhoneModel;
    public String AndroidVersion;
    public String Board;
    public String Brand;
    public String CPU_ABI;
    public String Device;
    public String Display;
    public String FingerPrint;
    public String Host;
    public String ID;
    public String Manufacturer;
    public String Model;
    public String Product;
    public String Tags;
    public long Time;
    public String Type;
    public String User;

    /**
     * Used only by createCrashLog. uncaughtException builds its report with literal "\n".
     */
    public final String LINE_SEPARATOR = "\n";
    public static final String CRASH_LOG_MAIL_SUBJECT = " crash log";
    public static final String CRASH_LOG_MAIL_BODY = "Following is the crash log info of the application.";

    public ExceptionHandler(Activity context)
    {
        myContext = context;
    }


    /**
     * getPackageInfo runs first, so if it fails, every field below keeps its previous value, null
     * for new instances. The exception is swallowed.
     */
    private void collectDeviceInformation()
    {
        PackageManager pm = myContext.getPackageManager();

        PackageInfo pi;
        try
        {
            pi = pm.getPackageInfo(myContext.getPackageName(), 0);

            VersionName = pi.versionName;
            PackageName = pi.packageName;
            FilePath = myContext.getFilesDir().getAbsolutePath();
            PhoneModel = android.os.Build.MODEL;
            AndroidVersion = android.os.Build.VERSION.RELEASE;
            Board = android.os.Build.BOARD;
            Brand = android.os.Build.BRAND;
            CPU_ABI = android.os.Build.CPU_ABI;
            Device = android.os.Build.DEVICE;
            Display = android.os.Build.DISPLAY;
            FingerPrint = android.os.Build.FINGERPRINT;
            Host = android.os.Build.HOST;
            ID = android.os.Build.ID;
            Manufacturer = android.os.Build.MANUFACTURER;
            Model = android.os.Build.MODEL;
            Product = android.os.Build.PRODUCT;
            Tags = android.os.Build.TAGS;
            Time = android.os.Build.TIME;
            Type = android.os.Build.TYPE;
            User = android.os.Build.USER;
        }
        catch (Exception e)
        {

        }
    }


    /**
     * The context parameter is not read. Fields never filled by collectDeviceInformation appear as
     * "null", and Time as 0.
     */
    public String createCrashLog(Context context)
    {
        return new StringBuffer()
                .append("Version : " + VersionName).append(LINE_SEPARATOR)
                .append("Package : " + PackageName).append(LINE_SEPARATOR)
                .append("FilePath : " + FilePath).append(LINE_SEPARATOR)
                .append("Phone Model" + PhoneModel).append(LINE_SEPARATOR)
                .append("Android Version : " + AndroidVersion).append(LINE_SEPARATOR)
                .append("Board : " + Board).append(LINE_SEPARATOR)
                .append("Brand : " + Brand).append(LINE_SEPARATOR)
                .append("CPU ABI : " + CPU_ABI).append(LINE_SEPARATOR)
                .append("Device : " + Device).append(LINE_SEPARATOR)
                .append("Display : " + Display).append(LINE_SEPARATOR)
                .append("Finger Print : " + FingerPrint).append(LINE_SEPARATOR)
                .append("Host : " + Host).append(LINE_SEPARATOR)
                .append("ID : " + ID).append(LINE_SEPARATOR)
                .append("Manufacturer : " + Manufacturer).append(LINE_SEPARATOR)
                .append("Model : " + Model).append(LINE_SEPARATOR)
                .append("Product : " + Product).append(LINE_SEPARATOR)
                .append("Tags : " + Tags).append(LINE_SEPARATOR)
                .append("Time : " + Time).append(LINE_SEPARATOR)
                .append("Type : " + Type).append(LINE_SEPARATOR)
                .append("User : " + User).append(LINE_SEPARATOR)
                .append("Total Internal memory : " + getTotalInternalMemorySize()).append(LINE_SEPARATOR)
                .append("Available Internal memory : " + getAvailableInternalMemorySize())
                .append(LINE_SEPARATOR)
                .toString();
    }


    public void createNotification(Context context, String crashReport) {

        // A fixed id, so a second crash report replaces the first notification instead of adding
        // one.
        int notificationId                  = 1;

        String Title                        = "NORTHWIND ASSURE video compression crash log" + " error";
        long When                           = System.currentTimeMillis();
        String mailSubject                  = "NORTHWIND ASSURE video compression crash log" + " -" + CRASH_LOG_MAIL_SUBJECT;
        String mailBody                     = CRASH_LOG_MAIL_BODY + "\n" + crashReport;
        Intent email                        = new Intent(Intent.ACTION_SEND);

        email.putExtra(Intent.EXTRA_EMAIL,   new String[]{ "mobility.support@northwind-assure.example" });
        email.putExtra(Intent.EXTRA_TEXT,    mailBody);
        email.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
        email.setType("message/rfc822");

        // Request code 0 with FLAG_UPDATE_CURRENT means a later report replaces the extras of any
        // existing pending intent. FLAG_IMMUTABLE stops receivers from altering it.
        PendingIntent       pendingIntent   = PendingIntent.getActivity(context, 0, Intent.createChooser(email,Title), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Below O the builder is created without a channel. On O and later the "default" channel
        // is created first, since posting needs it.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder          = new NotificationCompat.Builder(context);
            builder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(When)
                    .setSmallIcon(R.drawable.noti_icon)
                    .setTicker(Title)
                    .setContentTitle(Title + " report. Click to review and send.")
                    .setContentText("from " + "NORTHWIND ASSURE video compression crash log" + " Service")
                    .setContentIntent(pendingIntent)
                    .setContentInfo("Info");

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != manager){
                manager.notify(notificationId,builder.build());
            }

            // After the notification is posted, the home screen is launched so the crashed UI
            // leaves the foreground.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(homeIntent);
        }else{
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationChannel = new NotificationChannel("default","Channel name",NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Channel description");
            nm.createNotificationChannel(notificationChannel);

            notificationBuilder = new NotificationCompat.Builder(context,"default");
            notificationBuilder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(When)
                    .setSmallIcon(R.drawable.noti_icon)
                    .setTicker(Title)
                    .setContentTitle(Title + " report. Click to review and send.")
                    .setContentText("from " + "NORTHWIND ASSURE video compression crash log" + " Service")
                    .setContentIntent(pendingIntent)
                    .setContentInfo("Info");
            nm.notify(notificationId,notificationBuilder.build());

            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(homeIntent);
        }
    }


    /**
     * StatFs reports ints, but availableBlocks is a long, so the product is computed in long. For
     * example, 1,000,000 blocks × 4096 bytes = 4,096,000,000 bytes, which is past the int range.
     */
    public long getAvailableInternalMemorySize()
    {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Same calculation as above, using the total block count of the data partition instead of the
     * available blocks.
     */
    public long getTotalInternalMemorySize()
    {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }


    @Override
    public void uncaughtException(Thread thread, Throwable exception)
    {
        // The full stack trace, including causes, is printed into a string for the report.
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));

        String errorReport              = stackTrace.toString();
        String brand                    = android.os.Build.BRAND;
        String device                   = android.os.Build.DEVICE;
        String model                    = android.os.Build.MODEL;
        String id                       = android.os.Build.ID;
        String product                  = android.os.Build.PRODUCT;

        String apiLevel                 = android.os.Build.VERSION.SDK;
        String versionRelease           = android.os.Build.VERSION.RELEASE;
        String versionIncremental       = android.os.Build.VERSION.INCREMENTAL;

        String totalMemorySize          = "Total Internal memory : " + getTotalInternalMemorySize();
        String availableMemorySize      = "Available Internal memory : " + getAvailableInternalMemorySize();

        String errorMsg = "************ CAUSE OF ERROR ************\n\n" + errorReport +
                "\n************ DEVICE INFORMATION ***********\nBrand: " + brand +
                "\nDevice: " + device +
                "\nModel: " + model +
                "\nId: " + id +
                "\nProduct: " + product +
                "\n\n************ FIRMWARE ************\nSDK: " + apiLevel +
                "\nRelease: " + versionRelease +
                "\nIncremental: " + versionIncremental + "\n\n" +
                totalMemorySize + "\n" +
                availableMemorySize + "\n";


        // Posted before the process is killed, so the notification and its email intent outlive
        // the crash.
        createNotification(myContext,errorMsg);


        // killProcess ends this process. System.exit(10) follows in case execution continues past
        // it.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

}
