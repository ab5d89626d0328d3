/*
 * Plays a fixed tutorial video in an embedded YouTube player. onCreate applies the locale and
 * starts player initialization with this activity as the listener. On success the video is cued
 * and played, and a result for RECOVERY_REQUEST restarts initialization through getPlayerProvider.
 */
package com.calraria.selfinspectionapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.databinding.ActivityTutorialVideoWebviewBinding;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

public class TutorialVideoWebView extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public ActivityTutorialVideoWebviewBinding binding;
    public static final int RECOVERY_REQUEST = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before the layout is inflated.
        Utility.initLocal(TutorialVideoWebView.this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial_video_webview);
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");

        binding.youtubePlayer.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        // The player is initialized; cue the tutorial video and start playback.
        player.cueVideo("j1sBQfyGugk");
        // cueVideo only loads the video; play() is what starts it. wasRestored is not checked, so
        // a restored player is cued again from the start.
        player.play();

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getPlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * The bound player view is itself the Provider, so initialize can be called on it again.
     */
    public YouTubePlayer.Provider getPlayerProvider() {
        return (binding.youtubePlayer);
    }
}
