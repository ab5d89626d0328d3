/*
 * Shows a six-image carousel walkthrough with a "skip" checkbox and a skip link that goes to
 * VideoViewActivity. The screen closes at once when the user has ticked skip earlier, unless the
 * caller set the shared DataIntent flag asking for the walkthrough to be shown.
 * InspectionDetailsActivity sets that flag to true from its ECN locator link and to false from its
 * photo and video buttons.
 */
package com.calraria.selfinspectionapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.databinding.ActivityTutorialBinding;
import com.calraria.selfinspectionapp.utilities.DataIntent;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

public class ECNTutorialActivity extends AppCompatActivity {
    /**
     * Carousel page positions index this array directly, so its length sets the page count.
     */
    public final int[] sampleImages = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utility.initLocal(this);
        super.onCreate(savedInstanceState);
        ActivityTutorialBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");

        binding.carouselView.setPageCount(sampleImages.length);

        // Both conditions are needed to close, so a user who ticked skip still sees the
        // walkthrough when it is opened with the visible flag set to true.
        if (!DataIntent.getDefault().isEcntutorialvisible() && Pref.getValue(ECNTutorialActivity.this, "showECNWalkthrough", false)) {
           finish();
        }

        // To set custom views
        binding.carouselView.setImageListener((position, imageView) -> imageView.setBackgroundResource(sampleImages[position]));
        // Ticking stores true and unticking stores false, so the choice can be undone before
        // leaving.
        binding.chkSkip.setOnCheckedChangeListener((buttonView, isChecked) -> Pref.setValue(ECNTutorialActivity.this, "showECNWalkthrough", isChecked));
        binding.txtSkip.setOnClickListener(view -> {
            // Skipping always continues to the video screen and removes this screen from the back
            // stack.
            startActivity(new Intent(ECNTutorialActivity.this, VideoViewActivity.class));
            finish();
        });
    }
}
