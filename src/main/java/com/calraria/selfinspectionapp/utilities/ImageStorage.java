package com.calraria.selfinspectionapp.utilities;

import android.content.Context;

import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.service.background.ServiceUtils;

import java.io.File;

/**
 * Removes stored photos: the file and its tb_ai_images row.
 */
public class ImageStorage {

    public static final String TAG = ImageStorage.class.getSimpleName();
    public final Context mContext;

    public ImageStorage(Context context) {
        this.mContext = context;
    }

    /**
     * Runs on the shared database thread of ServiceUtils, so reads queued there afterwards no
     * longer see the row. A missing file still has its row deleted.
     */
    public void deleteImageByClaimAndPath(String claimNo, String path) {
        ServiceUtils.thread_pool.execute(() -> {
            if (path != null) {
                File imageFile = new File(path);
                if (imageFile.exists() && !imageFile.delete()) {
                    LogUtils.logE(TAG, "Image file not deleted : " + path);
                }
            }
            AppDatabase.getDatabase(mContext).aiImagesDao().deleteByClaimAndPath(claimNo, path);
        });
    }
}
