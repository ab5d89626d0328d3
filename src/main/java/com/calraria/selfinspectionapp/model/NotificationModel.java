/*
 * Mutable holder of four strings: inspection id, message, status and date. Each is read and
 * written through a plain getter and setter with no checks, so any of them may be null.
 */
package com.calraria.selfinspectionapp.model;

/**
 * Plain holder for one stored notification shown in the notifications list.
 */
public class NotificationModel {

    /**
     * The fields are public, so code can also read and write them without the accessors.
     */
    public String inspectionId;
    public String message;
    public String status;
    public String date;

    public String getDate() {
        return date;
    }

    public String getInspectionId() {
        return inspectionId;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
