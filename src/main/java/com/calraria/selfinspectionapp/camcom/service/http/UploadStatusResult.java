/*
 * Gson model for an upload status response. It reports the claim-initialisation status and error,
 * the overall upload status, per-key upload errors, image totals and a top-level error. Keys
 * missing from the JSON leave the strings and the map null and totalImages at 0.
 */
package com.calraria.selfinspectionapp.camcom.service.http;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UploadStatusResult {

    @SerializedName("Claim_init_status")
    @Expose
    public String claimInitStatus;

    @SerializedName("Claim_init_error")
    @Expose
    public String claimInitError;

    @SerializedName("Upload_status")
    @Expose
    public String uploadStatus;

    /**
     * Expects a JSON object whose values are strings; an array or a nested object here makes Gson
     * fail the whole parse.
     */
    @SerializedName("Upload_error")
    @Expose
    public Map<String, String> uploadError;

    @SerializedName("Total_images")
    @Expose
    public int totalImages;

    /**
     * Declared as a String while totalImages is an int, so comparing the two needs
     * Integer.parseInt first, which throws on null or non-numeric text.
     */
    @SerializedName("Successful_uploaded_count")
    @Expose
    public String successfulUploadedCount;

    @Expose
    @SerializedName("Error")
    public String error;

    public String getClaimInitError() {
        return claimInitError;
    }

    public String getClaimInitStatus() {
        return claimInitStatus;
    }

    public String getError() {
        return error;
    }

    public String getSuccessfulUploadedCount() {
        return successfulUploadedCount;
    }

    public int getTotalImages() {
        return totalImages;
    }

    public Map<String, String> getUploadError() {
        return uploadError;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setClaimInitError(String claimInitError) {
        this.claimInitError = claimInitError;
    }

    public void setClaimInitStatus(String claimInitStatus) {
        this.claimInitStatus = claimInitStatus;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setSuccessfulUploadedCount(String successfulUploadedCount) {
        this.successfulUploadedCount = successfulUploadedCount;
    }

    public void setTotalImages(int totalImages) {
        this.totalImages = totalImages;
    }

    public void setUploadError(Map<String, String> uploadError) {
        this.uploadError = uploadError;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
