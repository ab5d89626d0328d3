/*
 * Room entity mapping one stored notification to a row of the Notification table, with public
 * fields and matching accessors that the DAO uses to bind and read each column.
 */
package com.calraria.selfinspectionapp.camcom.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One received push notification, stored for the notifications inbox.
 */
@Entity(tableName = "Notification")
public class Notification {
    /**
     * Left at 0 for a new notification; the DAO's insert turns 0 into NULL so SQLite assigns the
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "ReferenceNo")
    public String referenceNo;

    @ColumnInfo(name = "Title")
    public String title;

    @ColumnInfo(name = "Body")
    public String body;

    @ColumnInfo(name = "Status")
    public String status;

    /**
     * Stored as text exactly as given; no date format is enforced here.
     */
    @ColumnInfo(name = "Date")
    public String date;

    /**
     * Held as an int column rather than a boolean.
     */
    @ColumnInfo(name = "IsRead")
    public int isRead;

    public int getId() {
        return id;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
