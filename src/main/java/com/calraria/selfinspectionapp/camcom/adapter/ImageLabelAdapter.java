/*
 * Lists the photo categories for the camera screen, each with an icon, a name and a photo count.
 * The category at activePosition gets a border, and a count below minImages gets a red badge.
 * Long-pressing a category that holds exactly one photo asks for confirmation. It then looks up
 * that photo's path on a shared single background thread, deletes it through ImageStorage and
 * tells AiCameraActivity which category changed. setActivePos moves the highlight forward with
 * wrap-around, and the new highlight shows once rows are rebound.
 */
package com.calraria.selfinspectionapp.camcom.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.camcom.activities.AiCameraActivity;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.model.ImageLabelModel;
import com.calraria.selfinspectionapp.databinding.ListItemCategoryBinding;
import com.calraria.selfinspectionapp.utilities.ImageStorage;
import com.calraria.selfinspectionapp.utilities.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ImageLabelAdapter extends RecyclerView.Adapter<ImageLabelAdapter.ExpViewHolder> {

    public final Context mContext;
    public final ImageStorage objImageStorage;
    public final ArrayList<ImageLabelModel> arrImageLabelList;
    /**
     * Row that gets the border; starts at the first category.
     */
    public int activePosition = 0;
    public final AppDatabase appDatabase;
    /**
     * Photo count a category needs for a white badge instead of a red one.
     */
    public final int minImages;

    public ImageLabelAdapter(Context activity, ArrayList<ImageLabelModel> list, int minImages) {
        mContext = activity;
        objImageStorage = new ImageStorage(activity);
        arrImageLabelList = list;
        this.minImages = minImages;
        // Kept for the path lookups done on thread_pool.
        appDatabase = AppDatabase.getDatabase(activity);
    }

    @NonNull
    @Override
    public ExpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemCategoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_category, parent, false);
        return new ExpViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpViewHolder holder, final int position) {
        ImageLabelModel model = arrImageLabelList.get(position);

        holder.binding.txtCount.setText(String.valueOf(model.getPhotoCount()));
        holder.binding.txtCatName.setText(model.getCatName());
        holder.binding.txtCatName.setSelected(true);
        holder.binding.imgCat.setImageResource(model.getImgResource());

        // Both branches set the background, so a recycled row never keeps an old border.
        if (position == activePosition)
            holder.binding.crdExp.setBackgroundResource(R.drawable.border_cat);
        else
            holder.binding.crdExp.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));

        // With minImages 2, a count of 2 or more shows white on black text and a count of 1 shows
        // white text on red.
        if (model.getPhotoCount() >= minImages) {
            holder.binding.txtCount.setBackgroundResource(R.drawable.bg_white);
            holder.binding.txtCount.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            holder.binding.txtCount.setBackgroundResource(R.drawable.bg_red);
            holder.binding.txtCount.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }

        holder.binding.llMainCat.setOnLongClickListener(v -> {
            // Only a count of exactly one opens the dialog; other counts still consume the long
            // press and do nothing.
            if (model.getPhotoCount() == 1) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setMessage(mContext.getString(R.string.camcom_msg_delete_image_confirmation));
                // Not cancelable, so the dialog closes only through its buttons.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setNegativeButton(mContext.getString(R.string.cancel_btn), (dialog, which) -> {
                    dialog.cancel();
                });
                alertDialogBuilder.setPositiveButton(mContext.getString(R.string.btn_yes), (dialogInterface, i) -> {
                    try {
                        // get() waits for the lookup on thread_pool to finish before the delete
                        // runs.
                        String path = getPath(model.getMasterClaimNumber(), model.getId()).get();
                        // mContext has to be an AiCameraActivity, since the next line casts it;
                        // any failure in the lookup, the delete or the cast is logged and the
                        // dialog just closes.
                        objImageStorage.deleteImageByClaimAndPath(model.getMasterClaimNumber(), path);
                        ((AiCameraActivity) mContext).focusOnDeleteImage(position);
                    } catch (Exception e) {
                        LogUtils.logE("CategoryAdapter", e);
                    }
                }).show();
            }
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return arrImageLabelList.size();
    }


    /**
     * Moves the highlight to the category after catPos and wraps to 0 after the last one. With
     * categoryCount 5, catPos 4 becomes 0 and catPos 2 becomes 3.
     */
    public void setActivePos(int catPos, int categoryCount) {
        // set active position for next
        if (catPos == categoryCount - 1) {
            catPos = -1;

        }
        activePosition = catPos + 1;
    }

    /**
     * The query runs on thread_pool, and the caller gets a Future holding the stored path.
     */
    private Future<String> getPath(String claimNo, int id) {
        return thread_pool.submit(() -> appDatabase.aiImagesDao().getImagePathFromMasterClaimNumAndCatId(claimNo, id));
    }

    public static class ExpViewHolder extends RecyclerView.ViewHolder {

        public final ListItemCategoryBinding binding;

        public ExpViewHolder(ListItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * One worker thread shared by every instance of this adapter, so lookups run one at a time in
     * the order they are submitted.
     */
    public final static ExecutorService thread_pool = Executors.newSingleThreadExecutor();
}
