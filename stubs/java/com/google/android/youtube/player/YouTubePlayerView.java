// Stand-in for the YouTube Android Player API (not served here): the YouTube service is a host, so initialize calls
// back success at once with a player that keeps the cued video id and whether it plays, and shows both as text.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView screen;
    private final Player player = new Player();

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        screen.setGravity(Gravity.CENTER);
        screen.setTextColor(Color.WHITE);                 // readable on the player's black background
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    private class Player implements YouTubePlayer {
        private String videoId;
        private boolean playing;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            playing = false;
            show();
        }

        @Override
        public void play() {
            playing = videoId != null;
            show();
        }

        private void show() {
            screen.setText(videoId == null ? "" : "Video " + videoId + (playing ? " playing" : " cued"));
        }
    }
}
