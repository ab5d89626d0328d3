/*
 * Shows an animated splash and, after SPLASH_TIME_OUT milliseconds, routes the user by stored
 * preferences. Until the first launch is marked done, it resets the language to English and opens
 * LanguageSelectionActivity. After that it applies the stored language and opens the disclaimer
 * until it has been shown, then the tutorial. Each route finishes the splash, and onDestroy
 * cancels the pending route.
 */
package com.calraria.selfinspectionapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.databinding.ActivitySplashBinding;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    public final static String TAG = SplashActivity.class.getSimpleName();

    public ActivitySplashBinding binding;
    /**
     * Delay in milliseconds before routing, so 5000 is five seconds.
     */
    public final static int SPLASH_TIME_OUT = 5000;
    /**
     * Created on the main thread, so the delayed route also runs there.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");

        initializeViews();

        handler.postDelayed(() -> {

            // LanguageSelectionActivity sets is_first_launch to true once a language is confirmed.
            if (!Pref.getValue(this, "is_first_launch", false)) {
                Pref.setValue(this, "default_language", Locale.ENGLISH.getLanguage());
                Utility.setLocale(this, Locale.ENGLISH.getLanguage());
                LogUtils.logD(TAG, "SplashActivity if >> default_language<< >> " + Pref.getValue(this, "default_language", "en"));
                Intent intent = new Intent(this, LanguageSelectionActivity.class);
                startActivity(intent);
                finish();
            } else if(Pref.getValue(this, "is_first_launch", true)) {
                // Any stored value other than English, including an empty one, is applied as
                // Hindi.
                if (Pref.getValue(this, "default_language", Locale.ENGLISH.getLanguage()).equalsIgnoreCase(Locale.ENGLISH.getLanguage())) {
                    Utility.setLocale(this, Locale.ENGLISH.getLanguage());
                } else {
                    Utility.setLocale(this, "hi");
                }
                if (!Pref.getValue(this, "ShownDisclaimer", false)) {
                    Intent intent = new Intent(this, DisclaimerActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(this, TutorialActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        }, SPLASH_TIME_OUT);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the splash early cancels the pending route.
        handler.removeCallbacksAndMessages(null);
    }

    private void initializeViews() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_image);
        try {
            // A failure to start the fade-in is logged and reported, and the delayed route still
            // runs.
            binding.imgWhite.startAnimation(animation);
        } catch (Exception e) {
            LogUtils.logE(TAG, e);
            UserExperior.sendException(e, "SplashActivity: initializeViews");
        }

    }

    private void showDeclaration() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The four agreement strings are joined with a blank line between each.
        builder.setMessage(getString(R.string.aggrementOne) +"\n\n"+ getString(R.string.aggrementTwo)
                +"\n\n"+ getString(R.string.aggrementThree) +"\n\n"+ getString(R.string.aggrementFour));
        builder.setCancelable(true);
        builder.setTitle(R.string.agreement_title);
        // This later call overrides the earlier setCancelable(true), so back presses do not
        // dismiss the dialog. The OK button has no listener and just closes it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
