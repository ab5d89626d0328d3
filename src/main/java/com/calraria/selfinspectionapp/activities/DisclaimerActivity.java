/*
 * Shows a disclaimer screen in the saved language and then hands off to TutorialActivity. Tapping
 * OK stores a preference flag, and on later launches that flag sends the user straight to the
 * tutorial without waiting for input.
 */
package com.calraria.selfinspectionapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.databinding.ActivityDisclaimerBinding;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

public class DisclaimerActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");
        // When no language is stored, the default "en" applies, and any stored value other than
        // "en" (ignoring case) selects Hindi. The locale is set before the layout is inflated.
        if (Pref.getValue(DisclaimerActivity.this, "default_language", "en").equalsIgnoreCase("en")) {
            Utility.setLocale(this, "en");
        } else {
            Utility.setLocale(this, "hi");
        }
        ActivityDisclaimerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_disclaimer);
        setTitle(R.string.lbl_disclaimer);

        // finish() does not end onCreate, so the OK listener below is still attached to the layout
        // that is about to close.
        if (Pref.getValue(DisclaimerActivity.this, "ShownDisclaimer", false)) {
            startActivity(new Intent(DisclaimerActivity.this, TutorialActivity.class));
            finish();
        }

        binding.btnOk.setOnClickListener(view -> {
            // The flag is saved before the tutorial starts, so only the first visit waits for the
            // button.
            Pref.setValue(DisclaimerActivity.this, "ShownDisclaimer", true);
            startActivity(new Intent(DisclaimerActivity.this, TutorialActivity.class));
            finish();
        });

    }


}
