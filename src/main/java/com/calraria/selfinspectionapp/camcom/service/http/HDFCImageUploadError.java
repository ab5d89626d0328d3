/*
 * Gson model for an error body carrying an Error message and a Source_app value. A key missing
 * from the JSON leaves its field null, and @Expose matters only when the Gson instance filters on
 * it.
 */
package com.calraria.selfinspectionapp.camcom.service.http;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HDFCImageUploadError {
    @SerializedName("Error")
    @Expose
    public String error;
    @SerializedName("Source_app")
    @Expose
    public String sourceApp;

    public String getError() {
        return error;
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }
}
