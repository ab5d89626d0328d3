/*
 * Declares Room operations for inspection records, each holding a JSON payload and an IsUploaded
 * flag, so that pending IDs can be listed and a batch of IDs deleted in one statement.
 */
package com.calraria.selfinspectionapp.camcom.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calraria.selfinspectionapp.camcom.database.entity.InspectionDetail;

import java.util.List;

/**
 * Data access for InspectionDetails; implemented by InspectionDetailsDao_Impl. Rows are looked up
 * by their InspectionID column.
 */
@Dao
public interface InspectionDetailsDao {

    /**
     * An existing row with the same key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInspectionDetails(InspectionDetail inspectionDetail);

    /**
     * Returns the count of rows updated.
     */
    @Update
    int updateInspectionDetails(InspectionDetail inspectionDetail);

    @Query("SELECT * FROM InspectionDetails WHERE InspectionID=:inspectionId")
    InspectionDetail getInspectionDetailsById(String inspectionId);

    @Query("SELECT * FROM InspectionDetails WHERE IsUploaded=1")
    List<InspectionDetail> getUploadedInsepctionDetails();

    /**
     * Returns only the IDs, and only of rows whose IsUploaded is 0.
     */
    @Query("SELECT InspectionID FROM InspectionDetails WHERE IsUploaded=0")
    List<String> getNotUploadedInspectionDetails();

    @Query("DELETE FROM InspectionDetails WHERE InspectionID IN (:inspectionIds)")
    int deleteInspectionsList(List<String> inspectionIds);
}
