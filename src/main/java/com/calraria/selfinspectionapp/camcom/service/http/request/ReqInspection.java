/*
 * Carries the body of an inspection request, pairing a token and inspection ID with the app's
 * source and version under the JSON keys that Gson writes from @SerializedName.
 */
package com.calraria.selfinspectionapp.camcom.service.http.request;

import com.google.gson.annotations.SerializedName;

public class ReqInspection {

    @SerializedName("FCNTocken")
    public String token;

    @SerializedName("InspectionID")
    public String inspectionId;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("app_source")
    public String appSource;

    /**
     * The parameters take source before version, the reverse of the field declarations, so a
     * caller passing (token, id, version, source) silently swaps the two values in the sent JSON.
     */
    public ReqInspection(String token, String inspectionId, String appSource, String appVersion) {
        this.token = token;
        this.inspectionId = inspectionId;
        this.appVersion = appVersion;
        this.appSource = appSource;
    }

    public String getAppSource() {
        return appSource;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getInspectionId() {
        return inspectionId;
    }

    public String getToken() {
        return token;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
