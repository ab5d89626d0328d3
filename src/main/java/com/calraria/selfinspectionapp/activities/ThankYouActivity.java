/*
 * Final screen after an inspection. It logs that it opened, and its button starts BreakInActivity
 * with the task cleared, so that screen becomes the new root. Back presses are swallowed and show
 * a toast instead.
 */
package com.calraria.selfinspectionapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.databinding.ActivityThankYouBinding;
import com.calraria.selfinspectionapp.permissionhandler.PermissionHandlerActivity;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

public class ThankYouActivity extends PermissionHandlerActivity {

    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate and before the layout is inflated.
        Utility.initLocal(ThankYouActivity.this);
        super.onCreate(savedInstanceState);

        Utility.storeLogInTextFile("SIA_Log: ->Open Thank you screen " , true);
        ActivityThankYouBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_thank_you);
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");

        this.mContext =ThankYouActivity.this;

        binding.btnCompleteInspection.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, BreakInActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, this one included,
            // before BreakInActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        Utility.storeLogInTextFile("SIA_Log: ->Open Thank you screen 2 " , true);
    }
    @Override
    public void onBackPressed() {
        // super is not called, so the back button never leaves this screen.
        Utility.showToast(mContext, getString(R.string.ok_press));
    }
}
