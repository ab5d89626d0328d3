/*
 * Models the inspection-details response that Gson reads from JSON: a top-level envelope of
 * status, code, message and errors, plus a nested ExtraData object with vehicle and inspection
 * particulars. Every value field apart from the nested ExtraData is a String, including counts and
 * yes/no-style flags, so callers compare or parse text rather than read numbers or booleans. A key
 * absent from the JSON leaves its field null. An absent ExtraData object leaves getExtraData()
 * null, so reads through it need a null check first.
 */
package com.calraria.selfinspectionapp.camcom.service.http.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResGetInspectionDetails {

    @SerializedName("Errors")
    @Expose
    public String errors;

    @SerializedName("ExtraData")
    @Expose
    public ExtraData extraData;

    @SerializedName("Message")
    @Expose
    public String message;

    /**
     * Status and StatusCode are both held as text, so a check such as "200".equals(statusCode)
     * works on the string form. Calling equals on the field itself throws NullPointerException
     * when the key was missing.
     */
    @SerializedName("Status")
    @Expose
    public String status;

    @SerializedName("StatusCode")
    @Expose
    public String statusCode;

    public String getErrors() {
        return errors;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }


    /**
     * Static nested so that Gson can build it without an enclosing ResGetInspectionDetails
     * instance. It shares its simple name with ResSubmitInspection.ExtraData, so code that uses
     * both must qualify which one it means.
     */
    public static class ExtraData {

        /**
         * Arrives as text, so whether the inspection was already submitted is decided by comparing
         * this string rather than reading a boolean; a missing key gives null.
         */
        @SerializedName("AlreadySubmitted")
        @Expose
        public String alreadySubmitted;

        @SerializedName("BreakInStatus")
        @Expose
        public String breakInStatus;

        @SerializedName("Chassis_No")
        @Expose
        public String chassisNo;

        @SerializedName("Engine_No")
        @Expose
        public String engineNo;

        /**
         * ImageCount and VideoCount are strings, so arithmetic on them, such as adding 4 images
         * and 1 video to get 5 items, needs Integer.parseInt first. That call throws
         * NumberFormatException on null or non-numeric text.
         */
        @SerializedName("ImageCount")
        @Expose
        public String imageCount;

        /**
         * Filled only from the response, so nothing in this class checks that it matches the ID
         * that was requested.
         */
        @SerializedName("InspectionID")
        @Expose
        public String inspectionID;

        /**
         * IsPortal and PortalTransNo are separate strings, and nothing here ties the transaction
         * number to the flag, so either can be null while the other is set.
         */
        @SerializedName("IsPortal")
        @Expose
        public String isPortal;

        @SerializedName("Name")
        @Expose
        public String name;

        @SerializedName("PortalTransNo")
        @Expose
        public String portalTransNo;

        @SerializedName("SelfInspection")
        @Expose
        public String selfInspection;

        @SerializedName("Vehicle_Make")
        @Expose
        public String vehicleMake;

        @SerializedName("Vehicle_Model")
        @Expose
        public String vehicleModel;

        @SerializedName("Vehicle_Reg_No")
        @Expose
        public String vehicleRegNo;

        @SerializedName("VideoCount")
        @Expose
        public String videoCount;


        public String getAlreadySubmitted() {
            return alreadySubmitted;
        }

        public String getBreakInStatus() {
            return breakInStatus;
        }

        public String getChassisNo() {
            return chassisNo;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public String getImageCount() {
            return imageCount;
        }

        public String getInspectionID() {
            return inspectionID;
        }

        public String getIsPortal() {
            return isPortal;
        }

        public String getName() {
            return name;
        }

        public String getPortalTransNo() {
            return portalTransNo;
        }

        public String getSelfInspection() {
            return selfInspection;
        }

        public String getVehicleMake() {
            return vehicleMake;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getVehicleRegNo() {
            return vehicleRegNo;
        }

        public String getVideoCount() {
            return videoCount;
        }

        public void setAlreadySubmitted(String alreadySubmitted) {
            this.alreadySubmitted = alreadySubmitted;
        }

        public void setBreakInStatus(String breakInStatus) {
            this.breakInStatus = breakInStatus;
        }

        public void setChassisNo(String chassisNo) {
            this.chassisNo = chassisNo;
        }

        public void setEngineNo(String engineNo) {
            this.engineNo = engineNo;
        }

        public void setImageCount(String imageCount) {
            this.imageCount = imageCount;
        }

        public void setInspectionID(String inspectionID) {
            this.inspectionID = inspectionID;
        }

        public void setIsPortal(String isPortal) {
            this.isPortal = isPortal;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPortalTransNo(String portalTransNo) {
            this.portalTransNo = portalTransNo;
        }

        public void setSelfInspection(String selfInspection) {
            this.selfInspection = selfInspection;
        }

        public void setVehicleMake(String vehicleMake) {
            this.vehicleMake = vehicleMake;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public void setVehicleRegNo(String vehicleRegNo) {
            this.vehicleRegNo = vehicleRegNo;
        }

        public void setVideoCount(String videoCount) {
            this.videoCount = videoCount;
        }
    }
}
