/*
 * Runs a video transcode as the AsyncTask TranscodeBackgrd, showing a status notification and
 * reporting the end result to the hosting activity. onPreExecute reads a status string from
 * UtilityClassVideo. On "Active" it posts a progress notification; on any other value it cancels
 * the task and posts an info notification, first copying the input to the output path when the
 * status is "Failure". doInBackground holds a partial wake lock and reruns an ffmpeg command
 * through LoadJNI until the output's duration matches the input's, the input vanishes or a stop is
 * requested. onPostExecute then tells IDateCallback whether the output file exists.
 */
package com.pelsazo;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.pelsazo.countutils.IncreaseCountSoapVideo;
import com.pelsazo.countutils.UtilityClassVideo;
import com.netcompss.adstringoandroid.CommandValidationException;
import com.netcompss.adstringoandroid.GeneralUtils;
import com.netcompss.adstringoandroid.R;
import com.netcompss.loader.LoadJNI;
import com.telrinia.adstringocompression.CompressionTechniqueVideo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BaseWizard extends AppCompatActivity {

    /**
     * Computed once when the class loads, so every appendLog line from the status checks carries
     * this same time rather than the time of the call.
     */
    public static  String currentDateTimeString = DateFormat.getDateTimeInstance()
            .format(new Date());
    /**
     * Replaced each time the full TranscodeBackgrd constructor runs, and the same instance is also
     * stored in IncreaseCountSoapVideo.ch.
     */
    public static ExceptionHandler ch;

    /**
     * The result is 0 when the loop ran with the input present and 1 when the input file was found
     * missing. The strings passed to execute are not read; every path comes from the constructor.
     */
    public static class TranscodeBackgrd extends AsyncTask<String, Integer, Integer> {
        public CompressionTechniqueVideo comp;
        /**
         * Set only by the six-argument constructor. The one-argument constructor leaves this, comp
         * and all the paths null, so the status checks and stoptranscodeforce need the full
         * constructor.
         */
        public TranscodeBackgrd backgroundTask;
        public NotificationManager nm;
        public Activity activity;
        public String inputPath, outputPath, logPath, outputFolder;
        public boolean commandValidationFailedFlag = false;
        /**
         * The code sets inputfilepathexist to true when the source file is missing.
         * backgroundprocessflag goes true when the loop starts and is cleared only on the result-0
         * path of onPostExecute.
         */
        public boolean flagcan = false,inputfilepathexist = false,backgroundprocessflag = false;
        public String outputDir;
        public NotificationChannel notificationChannel;
        public NotificationCompat.Builder notificationBuilder;
        /**
         * Assigned in onPreExecute by casting the activity, so the activity must implement
         * IDateCallback or a ClassCastException is thrown before any work starts.
         */
        public IDateCallback callback;
        public TranscodeBackgrd(Activity activity) {
            this.activity = activity;
        }
        /**
         * Creates the file if it is missing, then opens it in append mode so each call adds the
         * text and one newline. An IOException is printed and swallowed, so logging never throws
         * into the status checks.
         */
        public static void appendLog(String text) {
            File logFile = new File("sdcard/log.txt");
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // true to append to the file
                BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
                buf.append(text);
                buf.newLine();
                buf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        /**
         * Checks backgroundTask, which the full constructor sets to this task, and writes a log
         * line on every call.
         */
        public boolean checkpendingstatus(){

            // Each of the three outcomes appends its own log line, and only PENDING (created but
            // not yet executed) returns true.
            if (backgroundTask.getStatus() == null){
                appendLog(currentDateTimeString+"getStatus is null");
                return false;
            }else if (backgroundTask.getStatus() == AsyncTask.Status.PENDING){
                appendLog(currentDateTimeString+"getStatus is true");
                return true;
            }else{
                appendLog(currentDateTimeString+"getStatus is false");
                return false;
            }
        }
        /**
         * Reads AsyncTask's own lifecycle state, unlike checkrunningprog, which reads
         * backgroundprocessflag.
         */
        public boolean checkrunningstatus(){
            return backgroundTask.getStatus() == AsyncTask.Status.RUNNING;
        }
        public boolean checkfinishtatus(){
            return backgroundTask.getStatus() == AsyncTask.Status.FINISHED;
        }
        /**
         * Stays true after a cancel or a result of 1, because only the result-0 branch of
         * onPostExecute resets backgroundprocessflag.
         */
        public boolean checkrunningprog(){

            if(backgroundprocessflag){
                appendLog(currentDateTimeString+"It is running");
                return true;
            }else{
                appendLog(currentDateTimeString+"It is not running");
                return false;
            }
        }
        /**
         * imgInput is the source video and fakePath becomes outputPath, where ffmpeg writes. The
         * status checks and stop request act on this task.
         */
        public TranscodeBackgrd(Activity activity, String outPutDir, String logPath, String output, String imgInput, String fakePath) {
            super();
            this.activity = activity;
            this.outputDir = outPutDir;
            this.logPath = logPath;
            this.outputFolder = output;
            this.inputPath = imgInput;
            this.outputPath = fakePath;
            // Built here so that onPostExecute can send the input and output video details.
            comp = new CompressionTechniqueVideo(this.activity.getApplicationContext());
            backgroundTask = this;
            ch = IncreaseCountSoapVideo.ch = new ExceptionHandler(activity);
            Log.i("ClipForgeVideoComp", this.inputPath);
            Log.i("ClipForgeVideoComp", this.outputPath);
            Log.i("ClipForgeVideoComp", this.logPath);
        }
        @Override
        public void onCancelled () {
            super.onCancelled();
            // Notification 0 is the progress notification. nm is still null if the task is
            // cancelled before onPreExecute assigns it, hence the check.
            Log.i("ClipForgeVideoComp", "Compression Cancelled");
            if (nm != null) {
                nm.cancel(0);
            }
        }
        /**
         * flagcan lets the loop in this task stop after its current run; cancel goes to this task,
         * so it reports cancellation, not completion. nm must already be set by onPreExecute.
         */
        public void stoptranscodeforce() {
            flagcan = true;
            // cancel(true) can interrupt the worker thread. The loop checks isCancelled only after
            // the current vk.run returns, and onPostExecute does not run, so the callback is not
            // told of any result.
            backgroundTask.cancel(true);
            nm.cancel(0);
        }
        @Override
        public void onPreExecute() {
            callback = (IDateCallback) activity;
            String userDetails = UtilityClassVideo.getUserDetails();
            // The status is trimmed and compared case-insensitively, so " active " also takes this
            // branch.
            if(userDetails.trim().equalsIgnoreCase("Active")) {
                // On O and later a channel must exist before a notification can be posted, so
                // channel "default" is created. Below O the builder's channel id is ignored.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                } else {
                    nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationChannel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setDescription("Channel description");
                    nm.createNotificationChannel(notificationChannel);
                }
                notificationBuilder = new NotificationCompat.Builder(activity, "default");
                // Max 100, current 10, indeterminate true: the notification shows an animated bar,
                // not a percentage.
                notificationBuilder.setProgress(100, 10, true);
                notificationBuilder.setContentTitle("Processing").setVibrate(null).setSmallIcon(R.drawable.noti_icon);
                nm.notify(0, notificationBuilder.build());

                Log.i("ClipForgeVideoComp", "Compression Start");
            }else{
                boolean userDetailsFailure = UtilityClassVideo.getUserDetails().trim().equalsIgnoreCase("Failure");
                // Cancelling here makes onCancelled run in place of onPostExecute, so
                // IDateCallback never hears of a result on either of these paths.
                cancel(true);
                if(userDetailsFailure)
                {
                    // Copy the input file to the output path so the flow can move forward
                    File source = new File(inputPath);
                    File destination = new File(outputPath);
                    try {
                        // FileOutputStream in copyFile truncates any existing output first. If the
                        // copy fails, the IOException is printed and the notification is still
                        // posted.
                        copyFile(source,destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                        nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    } else {
                        nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationChannel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
                        notificationChannel.setDescription("Channel description");
                        nm.createNotificationChannel(notificationChannel);
                    }
                    notificationBuilder = new NotificationCompat.Builder(activity, "default");
                    notificationBuilder.setContentTitle("Northwind Assure Info").setVibrate(null).setContentText("Please Contact Northwind Assure.").setSmallIcon(R.drawable.noti_icon);
                    // Ids 1 and 2 differ from the progress id 0, so the cancel(0) calls elsewhere
                    // leave these info notifications showing.
                    nm.notify(1, notificationBuilder.build());
                }else{
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                        nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    } else {
                        nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationChannel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
                        notificationChannel.setDescription("Channel description");
                        nm.createNotificationChannel(notificationChannel);
                    }
                    notificationBuilder = new NotificationCompat.Builder(activity, "default");
                    notificationBuilder.setContentTitle("Northwind Assure Info").setVibrate(null).setContentText("Please Connect To Internet Connection.").setSmallIcon(R.drawable.noti_icon);
                    nm.notify(2, notificationBuilder.build());
                }
            }
        }
        @Override
        public Integer doInBackground(String... filePath) {

            // mPr takes the values 0, 10, …, 90, which allows at most ten runs. inc is a float so
            // that mPr / inc is not integer division: 30 / 100f = 0.3, giving 30.
            int incFuture = 100, incSec = 10;
            float inc = 100.0f;
            String outPutDir = outputDir;
            // Removes the vk.log left by a previous run before this run writes a new one.
            GeneralUtils.deleteFileUtil(outPutDir + "/vk.log");
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen is off. It is released in
            // the finally block below.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VK_LOCK");
            wl.acquire();

            String imgFile = Environment.getExternalStorageDirectory()+"/watermarkimage.png";
            // -y lets each rerun overwrite outputPath; output is 480x360 at 25 fps and 1024k video
            // bitrate (-b and -vb agree), with stereo audio at 22050 Hz.
            String[] complexCommand = { "ffmpeg" ,"-y" ,"-i" ,inputPath,"-strict","experimental" ,"-s", "480x360", "-r", "25"
                    ,"-vcodec" ,"mpeg4", "-ac", "2", "-ar", "22050", "-b", "1024k","-vb","1024k",outputPath };
            File source = new File(inputPath);
            // Read once, before any run, as an "M min, S sec" string for the comparison after each
            // pass.
            String input_duration = timsec(inputPath);
            System.out.println("The dur is"+input_duration);

            LoadJNI vk = new LoadJNI();
            try {
                backgroundprocessflag = true;
                for(int mPr = 0; mPr < incFuture; mPr +=incSec) {
                    // The source is checked before every run, so if it is deleted mid-job the loop
                    // stops and the task returns 1.
                    if (!source.exists()) {
                        inputfilepathexist = true;
                        break;
                    } else {
                        inputfilepathexist = false;
                    }
                    // Rerun the command until the output has the input's duration
                    try {
                        boolean status = vk.run(complexCommand, outPutDir, activity);
                        // A false status or a validation exception only removes the progress
                        // notification. The loop still goes on to the stop and duration checks, so
                        // a command that keeps failing can run up to ten times.
                        if (!status) {
                            nm.cancel(0);
                        }
                    } catch (CommandValidationException e) {
                        e.printStackTrace();
                        nm.cancel(0);
                    }

                    // Checked after the run, so a stop request takes effect only once the current
                    // ffmpeg run has returned.
                    if (isCancelled() || flagcan) {
                        break;
                    }
                    // Publishes mPr itself, for example 40 on the fifth pass. onProgressUpdate
                    // re-posts the notification as built, with its indeterminate bar.
                    publishProgress((int)((mPr / inc) * 100));
                    String timEnd = timsec(outputPath);
                    // The match is on whole seconds of the formatted strings. Input 125400 ms and
                    // output 125900 ms both give "2 min, 5 sec" and match. A file MediaPlayer
                    // cannot open reads as "0 min, 0 sec".
                    if ((timEnd.equals(input_duration))) {
                        break;
                    }
                }      //END of For Cycle
                // Runs after every exit from the loop that is not an exception, cancellation
                // included.
                GeneralUtils.copyFileToFolder(logPath, outputFolder);
            } finally {
                // Inside finally, so the wake lock is released even when vk.run throws an
                // unchecked exception.
                if ((wl != null) && (wl.isHeld())) {
                    wl.release();
                }
            }
            // Result 1 removes the progress notification here, and onPostExecute does the same on
            // its else branch.
            if (inputfilepathexist == true) {
                nm.cancel(0);
                return new Integer(1);
            } else{
                return new Integer(0);
            }
        }
        @Override
        public void onProgressUpdate(Integer... progress) {
            nm.notify(0, notificationBuilder.build());
        }
        @Override
        public void onPostExecute(Integer result) {
            try {
                // Only the existence of the output file decides the callback argument. Ten runs
                // that never matched the input duration still report true if the file exists.
                if (result == 0) {
                    backgroundprocessflag = false;
                    super.onPostExecute(result);
                    notificationBuilder.setContentText("Process complete");
                    // Clears the bar before the final post. The cancel(0) that follows then
                    // removes the notification entirely.
                    notificationBuilder.setProgress(0, 0, false);
                    nm.notify(0, notificationBuilder.build());
                    nm.cancel(0);

                    String logMessage;

                    File outFile = new File(outputPath);
                    if ((outFile.exists())) {
                        logMessage = "Compression Complete";
                        callback.compressionCompleted(true);
                    } else {
                        logMessage = "Compression Fail";
                        callback.compressionCompleted(false);
                    }

                    Log.i("ClipForgeVideoComp", logMessage);

                    // Report input and output video details
                    comp.sendVideoDetails(new File(inputPath), new File(outputPath));

                    if (!commandValidationFailedFlag) {
                        GeneralUtils.getReturnCodeFromLog(logPath);
                    }
                } else {
                    nm.cancel(0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Opens the file with MediaPlayer and formats its length in milliseconds as minutes plus
         * the leftover seconds: 125000 ms gives "2 min, 5 sec". If create returns null, the
         * duration stays 0 and the result is "0 min, 0 sec".
         */
        public String timsec(String path) {
            int duration = 0;
            MediaPlayer mp = MediaPlayer.create(activity, Uri.parse(path));
            if(mp != null) {
                duration = mp.getDuration();
                mp.release();
            }
            return String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
            );
        }
        /**
         * Creates the parent directories and the destination file if needed, then transfers the
         * whole source size in one call. Both channels are closed in finally even when the
         * transfer throws.
         */
        public void copyFile(File src, File dst) throws IOException {
            FileChannel inChannel = null;
            FileChannel outChannel = null;

            try {
                if(!dst.getParentFile().exists()) {
                    dst.getParentFile().mkdirs();
                }
                if (!dst.exists()) {
                    dst.createNewFile();
                }

                inChannel = new FileInputStream(src).getChannel();
                outChannel = new FileOutputStream(dst).getChannel();
                outChannel.transferFrom(inChannel, 0, inChannel.size());
            } finally {
                if (inChannel != null)
                    inChannel.close();
                if (outChannel != null)
                    outChannel.close();
            }
        }
    }

    /**
     * Implemented by the activity that launches the task. It receives true when the output file
     * exists after a completed run and false otherwise.
     */
    public interface IDateCallback {
        void compressionCompleted(boolean status);
    }
}
