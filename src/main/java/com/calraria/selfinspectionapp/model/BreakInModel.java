/*
 * Holds one break-in record: a vehicle number, break-in ID and inspection status. Fields are
 * public, so callers may bypass the getters and setters, and nothing here validates or converts
 * values.
 */
package com.calraria.selfinspectionapp.model;

public class BreakInModel {

    public String vehicleNo;
    public String breakInId;
    public String inspectionStatus;

    public String getBreakInId() {
        return breakInId;
    }

    public String getInspectionStatus() {
        return inspectionStatus;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setBreakInId(String breakInId) {
        this.breakInId = breakInId;
    }

    public void setInspectionStatus(String inspectionStatus) {
        this.inspectionStatus = inspectionStatus;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
