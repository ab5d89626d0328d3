/*
 * Models the inspection-submission response that Gson reads: a status envelope, an ARExtraData
 * string and a nested ExtraData record holding document identifiers, name, type and insertion
 * date. All fields apart from the nested ExtraData are Strings, yet three getters declare Object.
 * Code reading ARExtraData, Errors or Data must therefore cast back to String or call toString().
 * Missing keys leave fields null.
 */
package com.calraria.selfinspectionapp.camcom.service.http.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResSubmitInspection {

    @SerializedName("ARExtraData")
    @Expose
    public String aRExtraData;

    @SerializedName("Errors")
    @Expose
    public String errors;

    @SerializedName("ExtraData")
    @Expose
    public ExtraData extraData;

    @SerializedName("Message")
    @Expose
    public String message;

    @SerializedName("Status")
    @Expose
    public String status;

    @SerializedName("StatusCode")
    @Expose
    public String statusCode;

    /**
     * Declared as Object although it returns a String field, so a caller writing String s =
     * getARExtraData() needs a (String) cast. The cast cannot fail on a non-null value because the
     * field's type is String.
     */
    public Object getARExtraData() {
        return aRExtraData;
    }

    /**
     * Uses the same Object return over a String field as getARExtraData. Calling toString() on a
     * null result throws, so test for null before converting.
     */
    public Object getErrors() {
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

    public void setARExtraData(String aRExtraData) {
        this.aRExtraData = aRExtraData;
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
     * A separate type from ResGetInspectionDetails.ExtraData despite the shared simple name, and
     * it holds document fields rather than vehicle details. It is static so that Gson can build it
     * without an outer instance.
     */
    public static class ExtraData {

        @SerializedName("CommandType")
        @Expose
        public String commandType;

        @SerializedName("Data")
        @Expose
        public String data;

        @SerializedName("DocID")
        @Expose
        public String docID;

        @SerializedName("DocName")
        @Expose
        public String docName;

        @SerializedName("DocType")
        @Expose
        public String docType;

        /**
         * Kept as the raw string from the JSON; no date parsing happens here, so its format is
         * whatever the response contains.
         */
        @SerializedName("InsertedDate")
        @Expose
        public String insertedDate;

        @SerializedName("InspectionID")
        @Expose
        public String inspectionID;

        @SerializedName("UserType")
        @Expose
        public String userType;

        public String getCommandType() {
            return commandType;
        }

        /**
         * Returns Object over a String field, like the outer getARExtraData, so callers cast to
         * String before using text methods on it.
         */
        public Object getData() {
            return data;
        }

        public String getDocID() {
            return docID;
        }

        public String getDocName() {
            return docName;
        }

        public String getDocType() {
            return docType;
        }

        public String getInsertedDate() {
            return insertedDate;
        }

        public String getInspectionID() {
            return inspectionID;
        }

        public String getUserType() {
            return userType;
        }

        public void setCommandType(String commandType) {
            this.commandType = commandType;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setDocID(String docID) {
            this.docID = docID;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public void setInsertedDate(String insertedDate) {
            this.insertedDate = insertedDate;
        }

        public void setInspectionID(String inspectionID) {
            this.inspectionID = inspectionID;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
