/*
 * Holds the JSON result of an inspection submission as Gson reads it. Each field is bound to a
 * server key through its @SerializedName annotation and exposed through plain getters and setters.
 * Numeric fields are boxed, so a key missing from the response leaves them null rather than zero,
 * and callers must null-check before unboxing.
 */
package com.calraria.selfinspectionapp.camcom.service.http.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseSubmitInspectionHDFC {

    @SerializedName("Claim_init_error")
    @Expose
    public String claimInitError;
    @SerializedName("Claim_init_status")
    @Expose
    public Integer claimInitStatus;
    /**
     * Gson fills this from either "Error" or "error"; if both keys appear in one object, the one
     * processed last wins.
     */
    @SerializedName(value = "Error",alternate = {"error"})
    @Expose
    public String error;
    @SerializedName("Source_app")
    @Expose
    public String sourceApp;
    @SerializedName("Successful_uploaded_count")
    @Expose
    public Integer successfulUploadedCount;
    /**
     * Arrives as a string while the uploaded count is an Integer, so comparing the two needs a
     * parse first, e.g. turning "5" into 5 before checking 5 of 5 uploaded.
     */
    @SerializedName("Total_images")
    @Expose
    public String totalImages;
    @SerializedName("Upload_status")
    @Expose
    public Integer uploadStatus;

    public String getClaimInitError() {
        return claimInitError;
    }

    public Integer getClaimInitStatus() {
        return claimInitStatus;
    }

    public String getError() {
        return error;
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public Integer getSuccessfulUploadedCount() {
        return successfulUploadedCount;
    }

    public String getTotalImages() {
        return totalImages;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setClaimInitError(String claimInitError) {
        this.claimInitError = claimInitError;
    }

    public void setClaimInitStatus(Integer claimInitStatus) {
        this.claimInitStatus = claimInitStatus;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    public void setSuccessfulUploadedCount(Integer successfulUploadedCount) {
        this.successfulUploadedCount = successfulUploadedCount;
    }

    public void setTotalImages(String totalImages) {
        this.totalImages = totalImages;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
