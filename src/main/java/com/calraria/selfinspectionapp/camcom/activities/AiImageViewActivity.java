/*
 * Shows one entry at a time from a list of image and video records passed in by the launching
 * intent. The user steps through the entries with the next and previous arrows or with a
 * horizontal swipe, and can delete the entry on screen. The shared position index drives all of
 * it: showImageOrVideo fills either the image view or the video view for the entry at position,
 * and displayNextPrevious sets the title and hides any arrow that would move past either end. A
 * delete goes through a confirmation dialog and then a background task that removes the file and
 * the database record. Only after that task finishes does the list shrink on the main thread, and
 * the screen is then redrawn, or closed when nothing is left.
 */
package com.calraria.selfinspectionapp.camcom.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.dao.AiImagesDao;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.databinding.ActivityImageviewBinding;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

import java.io.File;
import java.util.ArrayList;

/**
 * This class is used for Image and Video view functionality.
 */

public class AiImageViewActivity extends AppCompatActivity {

    public static final String TAG = AiImageViewActivity.class.getSimpleName();

    /**
     * Index into imageList of the entry on screen; the navigation methods and the delete task keep
     * it between 0 and size - 1.
     */
    public int position = 0;
    public Context mContext;
    /**
     * Set by showImageOrVideo for the entry on screen and read by the delete dialog to choose its
     * message.
     */
    public boolean isVideo = false;
    /**
     * Smallest horizontal travel, in MotionEvent.getX units, that counts as a swipe.
     */
    public static final int MIN_DISTANCE = 150;
    /**
     * X of the last ACTION_DOWN, compared with the ACTION_UP position to detect a swipe.
     */
    public float touchDownX;

    public ArrayList<AiImagesEntity> imageList = new ArrayList<>();

    public ActivityImageviewBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.initLocal(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_imageview);
        mContext = this;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // showImageOrVideo indexes the list at this position straight away, so the launcher has to
        // pass a non-empty list under "imgList" and an index inside it under "pos".
        position = getIntent().getIntExtra("pos", 0);
        imageList = getIntent().getParcelableArrayListExtra("imgList");

        binding.imgNext.setOnClickListener(v -> displayNextImage());

        binding.imgPrevious.setOnClickListener(v -> displayPreviousImage());

        // Fills the view first, then sets the title and arrows for the same position.
        showImageOrVideo();
        displayNextPrevious();
    }

    private void showImageOrVideo() {
        // An entry is a video only when its name is exactly "Video"; any other name, even a
        // different case, loads as an image through Glide.
        isVideo = imageList.get(position).getImageName().equals("Video");
        LogUtils.logE(TAG, isVideo + "");
        if (isVideo) {
            showVideo();
        } else {
            // The play button and the video view are hidden so that a video shown earlier does not
            // stay on top of the image.
            binding.buttonPlay.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.GONE);
            binding.imgView.setVisibility(View.VISIBLE);
            Glide.with(binding.imgView.getContext())
                    .load(imageList.get(position).getImageOriginalPath())
                    .placeholder(R.drawable.ic_placeholder)
                    .into(binding.imgView);
        }
    }

    private void showVideo() {
        try {
            binding.buttonPlay.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.imgView.setVisibility(View.GONE);

            MediaController mediaController = new MediaController(mContext);
            binding.videoView.setMediaController(mediaController);
            binding.videoView.setVideoURI(Uri.parse(imageList.get(position).getImageOriginalPath()));
            binding.videoView.seekTo(1);
            binding.videoView.setZOrderOnTop(false);

            // The play button hides while playing and comes back when playback completes.
            binding.buttonPlay.setOnClickListener(v -> {
                binding.videoView.start();
                binding.buttonPlay.setVisibility(View.GONE);
            });
            binding.videoView.setOnCompletionListener(mp -> binding.buttonPlay.setVisibility(View.VISIBLE));

            // Also hides the button once the first video frame renders, which covers playback
            // started from the media controller.
            binding.videoView.setOnInfoListener((mediaPlayer, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                    binding.buttonPlay.setVisibility(View.GONE);
                // Returning false marks the info event as not handled by this listener.
                return false;
            });
        } catch (Exception e) {
            // A failure while setting up the video is reported instead of ending the activity.
            UserExperior.sendException(e, " showVideo() " + e.toString());
        }

    }

    /**
     * At the last entry the position stays put, but the title and arrows are refreshed either way;
     * with 3 entries at position 2 it stays at 2.
     */
    private void displayNextImage() {
        if (position != (imageList.size() - 1)) {
            position++;
            showImageOrVideo();
        }
        displayNextPrevious();
    }

    /**
     * At the first entry nothing moves; otherwise it steps back one and redraws.
     */
    private void displayPreviousImage() {
        if (position != 0) {
            position--;
            showImageOrVideo();
        }
        displayNextPrevious();
    }

    /**
     * Shows only the arrows that lead somewhere: with 4 entries, position 0 shows next only, 3
     * shows previous only, and 1 and 2 show both; a single entry shows neither.
     */
    private void displayNextPrevious() {
        if (!imageList.isEmpty()) {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(imageList.get(position).getImageName());
        }

        if (imageList.size() == 1) {
            binding.imgPrevious.setVisibility(View.GONE);
            binding.imgNext.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                binding.imgPrevious.setVisibility(View.GONE);
                binding.imgNext.setVisibility(View.VISIBLE);
            } else if (position == (imageList.size() - 1)) {
                binding.imgPrevious.setVisibility(View.VISIBLE);
                binding.imgNext.setVisibility(View.GONE);
            } else {
                binding.imgPrevious.setVisibility(View.VISIBLE);
                binding.imgNext.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_imageview_camcom, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete first asks for confirmation; the home arrow behaves like the back button.
        if (item.getItemId() == R.id.action_delete) {
            showConfirmationDialog();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes the confirmed entry's file and database record on a worker thread, then updates the
     * list and the screen on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class DeleteImageAsyncTask extends AsyncTask<Void, Void, Void> {

        public String imageName = "";
        /**
         * The item on screen when the delete was confirmed, taken on the main thread, so moving to
         * another item before the task runs deletes this one still.
         */
        private final AiImagesEntity item = imageList.get(position);

        /**
         * Private, so only this activity creates it, from the dialog's Yes button.
         */
        private DeleteImageAsyncTask() {}

        @Override
        public Void doInBackground(Void... voids) {
            // The name is kept so onPostExecute can still build the toast.
            imageName = item.getImageName();
            // The file goes first; its failures are caught inside, so the database delete still
            // runs.
            deleteFileFromFolder();

            AppDatabase appDatabase = AppDatabase.getDatabase(AiImageViewActivity.this);
            // Decided from the deleted entry's own name, not from the activity's isVideo field,
            // which may already describe another entry.
            boolean isVideo = imageName.equals("Video");
            AiImagesDao imagesDao = appDatabase.aiImagesDao();

            if (isVideo) {
                // Video records are removed by the reference number stored in preferences together
                // with the fixed value 99, not by entity, and the count of removed rows is logged.
                int deletedRows = imagesDao.deleteById(Pref.getValue(mContext, "referenceNo", ""), 99);
                LogUtils.logE(TAG, "Video deleted from db:" + deletedRows);
            } else {
                //Here we are going to delete Photo
                imagesDao.deleteImage(item);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The list shrinks on the main thread, where next and previous read it; the item shown
            // stays the same when it came after the deleted one.
            int index = imageList.indexOf(item);
            // For example, with 5 entries, position 3 and the deleted entry at index 1, position
            // drops to 2 and the same entry stays in view; at index 3 it stays 3. If the entry is
            // already gone, remove returns false and position is left alone.
            if (imageList.remove(item) && position > index) {
                position--;
            }

            //Display Toast on Success deletion
            if (imageName.equals("Video")) {
                Utility.showToast(mContext, imageName + " " + getString(R.string.alert_delete_video));
            } else {
                Utility.showToast(mContext, imageName + " " + getString(R.string.alert_delete_img));
            }

            // With nothing left the viewer closes through the back path.
            if (imageList.isEmpty()) {
                onBackPressed();
            } else {
                //The deleted item was the last one, so step back to the previous one
                if (position == imageList.size()) {
                    // Position is one past the end here, e.g. 2 in a list now of size 2, so
                    // displayPreviousImage's position != 0 check passes and it steps to 1.
                    displayPreviousImage();
                } else {
                    // The same position now points at the item that followed the deleted one, or at
                    // the one moved to meanwhile.
                    showImageOrVideo();
                    displayNextPrevious();
                }
            }
        }

        private void deleteFileFromFolder() {
            try {
                File file = new File(item.getImageOriginalPath());
                if (file.exists())
                    Utility.deleteFile(file);
            } catch (Exception e) {
                // Failure is logged and swallowed so doInBackground carries on.
                LogUtils.logE("deleteFileFromFolder", e);
            }
        }
    }

    private void showConfirmationDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The message follows the entry on screen when the menu item is tapped.
        alertDialogBuilder.setMessage(getString(isVideo ? R.string.camcom_msg_delete_video_confirmation : R.string.camcom_msg_delete_image_confirmation));
        alertDialogBuilder.setPositiveButton(getString(R.string.btn_yes), (dialog, which) -> {
            // A new task is made per confirmation because an AsyncTask instance can execute only
            // once.
            new DeleteImageAsyncTask().execute();
        }).setNegativeButton(getString(R.string.btn_no), (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = touchEvent.getX();
                break;
            case MotionEvent.ACTION_UP:
                float touchUpX = touchEvent.getX();
                float deltaX = touchUpX - touchDownX;
                // Finger moving right goes back and moving left goes forward; down at 400 and up
                // at 200 gives deltaX -200, past 150, so the next entry shows.
                if (Math.abs(deltaX) > MIN_DISTANCE) {
                    if (touchUpX > touchDownX) {
                        displayPreviousImage();
                    } else {
                        displayNextImage();
                    }
                }
                break;
        }
        // The event is still passed on, whether or not it was a swipe.
        return super.onTouchEvent(touchEvent);
    }
}
