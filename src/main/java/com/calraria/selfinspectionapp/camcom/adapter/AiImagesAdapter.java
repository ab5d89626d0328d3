/*
 * Binds a list of image and video records to gallery rows. Each row shows a thumbnail loaded by
 * Glide, the name, the file size in megabytes and the resolution, plus a play icon on videos.
 * Tapping a thumbnail opens AiImageViewActivity with the whole list and the tapped index under the
 * "imgList" and "pos" keys that the activity reads. The adapter keeps the caller's list object
 * itself, so changes to that list reach the rows once the caller notifies the adapter.
 */
package com.calraria.selfinspectionapp.camcom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.camcom.activities.AiImageViewActivity;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.databinding.ListItemGalleryImageBinding;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class AiImagesAdapter extends RecyclerView.Adapter<AiImagesAdapter.ViewHolder> {

    /**
     * The same list object is passed whole to the viewer on each tap.
     */
    public final ArrayList<AiImagesEntity> imageList;
    public final Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ListItemGalleryImageBinding binding;

        public ViewHolder(ListItemGalleryImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public AiImagesAdapter(Context context, ArrayList<AiImagesEntity> imageList) {
        this.imageList = imageList;
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared outside the try so the finally block can close it.
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            Glide.with(holder.binding.imgFile.getContext())
                    .load(imageList.get(position).getImageOriginalPath())
                    .into(holder.binding.imgFile);

            holder.binding.txtFileName.setText(context.getString(R.string.img_name) + " " + imageList.get(position).getImageName());

            // The size arrives in KB and is shown in MB with up to two decimals. For example,
            // 2600 KB shows as 2.54MB, and 512 KB as 0.5MB.
            float size = Utility.getFileSizeInKB(imageList.get(position).getImageOriginalPath());

            size = size / 1024;

            holder.binding.txtImgSize.setText(context.getString(R.string.img_size) + " " + new DecimalFormat("#.##").format(size) + "MB");

            // Three lines are appended to the text log on every bind.
            Utility.storeLogInTextFile("imageList size : " + imageList.size());
            Utility.storeLogInTextFile("Display size : " + context.getString(R.string.img_size) + " " + size + "MB");

            Utility.storeLogInTextFile("Display Image Path : " + imageList.get(position).getImageOriginalPath());
            // Same rule the viewer uses: the name must equal "Video" exactly.
            boolean isVideo = imageList.get(position).getImageName().equals("Video");

            // Set before the resolution lookups, which can fail, so a recycled row never keeps the
            // previous item's listener.
            holder.binding.imgFile.setOnClickListener(v -> {
                Intent viewerIntent = new Intent(context, AiImageViewActivity.class);
                viewerIntent.putParcelableArrayListExtra("imgList", imageList);
                // The index captured is the one the row had when it was bound.
                viewerIntent.putExtra("pos", position);
                viewerIntent.putExtra("type", isVideo);
                context.startActivity(viewerIntent);
            });

            //Show the video Resolution
            if (isVideo) {
                // Height and width are read from the video's metadata and shown as height*width,
                // e.g. 1080*1920.
                mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(imageList.get(position).getImageOriginalPath());
                String height = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                holder.binding.txtResolution.setText(context.getString(R.string.img_resolution) + height + "*" + width);
                holder.binding.imgPlay.setVisibility(View.VISIBLE);
            } else {
                // Photos hide the play icon and show the resolution from Utility.getImageDetails.
                holder.binding.imgPlay.setVisibility(View.GONE);
                //Show the Photo Resolution
                holder.binding.txtResolution.setText(context.getString(R.string.img_resolution) + Utility.getImageDetails(new File(imageList.get(position).getImageOriginalPath())));
            }
        } catch (Exception ex) {
            // Any failure in the bind, whether loading, size or metadata, is reported, and the row
            // keeps whatever was set before it.
            UserExperior.sendException(ex, " onBindViewHolder() " + ex.toString());
        } finally {
            // Closing happens in finally so the retriever is released even after a failure; its
            // own catch keeps a close error inside onBindViewHolder.
            if (mediaMetadataRetriever != null)
                try {
                    mediaMetadataRetriever.close();
                } catch (Exception e) {
                    UserExperior.sendException(e, " onBindViewHolder() " + e.toString());
                }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        ListItemGalleryImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_gallery_image, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

}
