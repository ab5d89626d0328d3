/*
 * Defines the Room table InspectionDetails, which holds one row per reference number. Each row
 * carries its inspection id, the inspection details kept whole as a single text value, and an int
 * upload flag.
 */
package com.calraria.selfinspectionapp.camcom.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "InspectionDetails")
public class InspectionDetail {
    /**
     * ReferenceNo is the primary key, so it must never be null; Room requires a String primary key
     * to be marked non-null.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "ReferenceNo")
    public String referenceNo;

    @ColumnInfo(name = "InspectionID")
    public String inspectionID;

    /**
     * The details are stored as one string, and nothing in this class parses or checks its
     * contents.
     */
    @ColumnInfo(name = "InspectionDetails")
    public String inspectionDetailsJson;


    @ColumnInfo(name = "IsUploaded")
    public int isUploaded;


    public String getInspectionDetailsJson() {
        return inspectionDetailsJson;
    }

    public String getInspectionID() {
        return inspectionID;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public @NotNull String getReferenceNo() {
        return referenceNo;
    }

    public void setInspectionDetailsJson(String inspectionDetailsJson) {
        this.inspectionDetailsJson = inspectionDetailsJson;
    }

    public void setInspectionID(String inspectionID) {
        this.inspectionID = inspectionID;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    public void setReferenceNo(@NotNull String referenceNo) {
        this.referenceNo = referenceNo;
    }
}
