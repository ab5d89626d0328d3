/*
 * Runs the language picker. onCreate first applies the stored or default locale, then wires the
 * English, Hindi and OK buttons and clears the selection state. Tapping a language records it,
 * reapplies and saves the locale, highlights the button and moves straight on through onOkClick.
 * onOkClick marks the first launch done and opens the disclaimer or the tutorial. The OK button
 * only proceeds after a language tap; otherwise it shows a snackbar prompt.
 */
package com.calraria.selfinspectionapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.databinding.ActivityLanguageSelectionBinding;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

import java.util.Locale;

public class LanguageSelectionActivity extends AppCompatActivity implements View.OnClickListener{

    public ActivityLanguageSelectionBinding binding;

    /**
     * Two-letter code of the tapped language. It stays empty until a language button is tapped,
     * and onUpdateView resets any value other than "en" or "hi" back to empty.
     */
    public String mCurrentLanguage="";
    /**
     * Set by either language button. It switches onSetupLanguage from the stored preference to
     * mCurrentLanguage and lets the OK button continue.
     */
    public Boolean isLanguageSelected=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection);
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");

        //Initialization Of Locale, Default English
        onSetupLanguage();
        initControl();
        // Runs after onSetupLanguage with mCurrentLanguage still empty, so onUpdateView falls into
        // its last branch and leaves both buttons unselected.
        onUpdateView();
        
    }

    private void initControl() {

        binding.btnEnglish.setOnClickListener(this);
        binding.btnHindi.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
    }

    private void onUpdateView() {

        if(mCurrentLanguage.equalsIgnoreCase("en")){
            //OnSelect English Medium
            binding.btnOk.setBackgroundColor(ContextCompat.getColor(this, R.color.hdfc_red));
            // Only one of the two language buttons is marked selected at a time.
            binding.btnEnglish.setSelected(true);
            binding.btnHindi.setSelected(false);
        }
        else if(mCurrentLanguage.equalsIgnoreCase("hi")){
            //OnSelect Hindi Medium
            binding.btnOk.setBackgroundColor(ContextCompat.getColor(this, R.color.hdfc_red));
            binding.btnEnglish.setSelected(false);
            binding.btnHindi.setSelected(true);
        }
        else{
            mCurrentLanguage="";
            binding.btnEnglish.setSelected(false);
            binding.btnHindi.setSelected(false);
        }

    }

    /**
     * Until "is_first_launch" is set, the stored language is forced to English. A tapped language,
     * else the stored value, is applied and saved; any value other than English, including an
     * empty one, as Hindi.
     */
    private void onSetupLanguage() {

        if(!Pref.getValue(this, "is_first_launch", false)){
            Pref.setValue(this, "default_language", Locale.ENGLISH.getLanguage());
        }

        String mLocale = isLanguageSelected ? mCurrentLanguage : Pref.getValue(this, "default_language", "");
        if( mLocale.equalsIgnoreCase(Locale.ENGLISH.getLanguage())){

            Utility.setLocale(this, Locale.ENGLISH.getLanguage());
            Pref.setValue(this, "default_language", Locale.ENGLISH.getLanguage());
        }
        else{
            Utility.setLocale(this, "hi");
            Pref.setValue(this, "default_language", "hi");
        }
    }

    @Override
    public void onClick(View v) {

        if(v.equals(binding.btnEnglish)){
            mCurrentLanguage=Locale.ENGLISH.getLanguage();
            isLanguageSelected=true;
            // Order matters. mCurrentLanguage and the flag are set first, so onSetupLanguage
            // applies this choice rather than the stored value. onOkClick then saves it and
            // navigates without waiting for OK.
            onSetupLanguage();
            onUpdateView();
            onOkClick();
        }
        else if(v.equals(binding.btnHindi)){
            isLanguageSelected=true;
            mCurrentLanguage="hi";
            onSetupLanguage();
            onUpdateView();
            onOkClick();
        }
        else if(v.equals(binding.btnOk)){
            // Reached only when no language was tapped, since each language tap already navigates
            // through onOkClick.
            if(!isLanguageSelected){
                Utility.showSnackBar(v, getString(R.string.toast_select_language));
                return;
            }
            onOkClick();
        }
    }

    private void onOkClick() {

        // Once the first launch is marked done, later launches skip the forced English reset in
        // onSetupLanguage and SplashActivity.
        Pref.setValue(this, "is_first_launch", true);
        Pref.setValue(this, "default_language", mCurrentLanguage);
        binding.btnOk.setBackgroundColor(ContextCompat.getColor(LanguageSelectionActivity.this, R.color.hdfc_red));
        // The disclaimer path finishes this screen; the tutorial path leaves it on the back stack.
        if (!Pref.getValue(this, "ShownDisclaimer", false)) {
            startActivity(new Intent(LanguageSelectionActivity.this, DisclaimerActivity.class));
            finish();
        }else {
            startActivity(new Intent(this, TutorialActivity.class));
        }

    }
}
