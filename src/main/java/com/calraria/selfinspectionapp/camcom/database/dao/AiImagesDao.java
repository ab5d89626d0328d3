/*
 * Declares Room queries over tb_ai_images, where each image row belongs to a claim through its
 * reference number and carries an ImageID and an isUploaded flag. Every write, lookup and uploaded
 * or pending filter keys on the claim's reference number. SQLite matches column names regardless
 * of case, so referenceNo and ReferenceNo name the same column.
 */
package com.calraria.selfinspectionapp.camcom.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;

import java.util.List;

/**
 * Data access for tb_ai_images; implemented by AiImagesDao_Impl.
 */
@Dao
public interface AiImagesDao {

    /**
     * A row whose key clashes with an existing one replaces that row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertImage(AiImagesEntity image);

    @Delete
    void deleteImage(AiImagesEntity image);

    @Query("DELETE FROM tb_ai_images  WHERE referenceNo=:claimNumber AND ImageOriginalPath=:imagePath")
    void deleteByClaimAndPath(String claimNumber, String imagePath);

    /**
     * Marks each row of this claim with this ImageID as uploaded; when nothing matches, nothing
     * changes.
     */
    @Query("UPDATE tb_ai_images  SET isUploaded=1 WHERE referenceNo=:claimNumber AND ImageID=:imageID")
    void updateIsUploadedByClaimNumberAndID(String claimNumber, int imageID);

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM tb_ai_images")
    int deleteAllImages();

    @Query("DELETE FROM tb_ai_images  WHERE ReferenceNo=:claimNumber AND ImageID=:ImageID")
    int deleteById(String claimNumber, int ImageID);

    @Query("SELECT * FROM  tb_ai_images WHERE ReferenceNo=:claimNum ORDER BY ImageID ASC")
    List<AiImagesEntity> getImageList(String claimNum);

    @Query("SELECT * FROM tb_ai_images  WHERE ReferenceNo=:claimNum AND isUploaded=1 ORDER BY ImageID ASC")
    List<AiImagesEntity> getUploadedOriginalImageHDFCList(String claimNum);

    /**
     * uploadCheck is compared with isUploaded, so the caller chooses uploaded or pending rows; no
     * order is set.
     */
    @Query("SELECT * FROM  tb_ai_images WHERE referenceNo=:claimNum AND isUploaded =:uploadCheck")
    List<AiImagesEntity> getAllDataForSubmission(String claimNum, int uploadCheck);

    @Query("SELECT * FROM tb_ai_images  WHERE ReferenceNo=:claimNumber ORDER BY ImageID ASC")
    LiveData<List<AiImagesEntity>> getLiveImageList(String claimNumber);

    @Query("SELECT COUNT(ImageName) FROM tb_ai_images  WHERE ImageID=:categoryID AND referenceNo=:claimNumber")
    int getImgCountByCategory(int categoryID, String claimNumber);

    @Query("SELECT DISTINCT ImageOriginalPath FROM tb_ai_images  WHERE referenceNo=:claimNum AND ImageID=:imageID")
    String getImagePathFromMasterClaimNumAndCatId(String claimNum, int imageID);

    /**
     * Returns a single entity: the first matching row, or null when none match.
     */
    @Query("SELECT * FROM  tb_ai_images WHERE referenceNo=:claimNumber AND imageType=:type")
    AiImagesEntity getVideo(String claimNumber, String type);

    @Query("SELECT * FROM  tb_ai_images WHERE referenceNo=:claimNumber AND imageType=:type")
    List<AiImagesEntity> getImages(String claimNumber, String type);
}
