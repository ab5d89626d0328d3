package com.calraria.selfinspectionapp.utilities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.material.textview.MaterialTextView;
import com.calraria.selfinspectionapp.R;

/**
 * This class is used to display progress bar according to the state of the application. which will give updates
 * about the methods running in the app and assure that app is running irrespective of application internal actions
 */
public class Progress implements LifecycleObserver {

    public static final String TAG = Progress.class.getSimpleName();
    /**
     * A static field shared by all instances, so it holds whichever dialog was last passed to
     * showProgressBar.
     */
    public static AlertDialog alertDialog;

    public Progress(Lifecycle lifecycle) {
        // Registers for lifecycle callbacks so onDestroy runs when the owner is destroyed.
        lifecycle.addObserver(this);
    }

    /**
     * * This method will init the progress bar with custom Dialog
     *
     * @param context
     * @return AlertDialog
     */

    public AlertDialog progressBarInit(Context context, String text, boolean isCancelable) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the layout's root LayoutParams are ignored. The dialog
        // sizes the view itself.
        View progressBarLayout = inflater.inflate(R.layout.layout_progressbar, null);

        MaterialTextView title = progressBarLayout.findViewById(R.id.txtPBTitle);

        title.setText(text);

        builder.setCancelable(isCancelable);
        builder.setView(progressBarLayout);
        return builder.create();
    }

    /**
     * This method will show up custom progress bar layout
     *
     * @param alertDialog
     */

    public static void showProgressBar(AlertDialog alertDialog) {
        try {
            // Records the dialog before the show check, so an already-visible dialog still becomes
            // the one onDestroy dismisses.
            Progress.alertDialog = alertDialog;

            if ((alertDialog != null) && !alertDialog.isShowing()) {
                alertDialog.show();
            }

        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
    }

    /**
     * This method will hide progress bar layout which is visible to user
     *
     * @param progressBar
     * @param context
     */
    public static void hideProgressBar(AlertDialog progressBar, Context context) {
        try {
            if ((progressBar != null) && (context != null)) {
                // The cast requires an Activity context. Any other context throws, and the catch
                // below logs it. Skipping a finishing or destroyed activity avoids dismissing a
                // dialog whose window is gone.
                if (progressBar.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    progressBar.dismiss();
                    // Cleared only on an actual dismiss, so a dialog that was not showing stays
                    // recorded.
                    alertDialog = null;
                }
            }
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Dismisses and lets go of the shared dialog even if a different Progress instance showed it.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }


    public static void setProgressToBar(AlertDialog progressBar, Context context, String text) {
        if ((progressBar != null) && (context != null)) {
            // Unlike hideProgressBar there is no try/catch here, so a non-Activity context makes
            // the cast throw to the caller.
            if (progressBar.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                MaterialTextView title = progressBar.findViewById(R.id.txtPBTitle);
                if (title != null) {
                    title.setText(text);
                }
            }
        }
    }
}
