package com.calraria.selfinspectionapp.camcom.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.calraria.selfinspectionapp.camcom.database.entity.Notification;

import java.util.List;

/**
 * Data access for the stored push notifications; implemented by NotificationDao_Impl.
 */
@Dao
public interface NotificationDao {

    @Insert
    void insertNotification(Notification notification);

    @Query("SELECT * FROM Notification")
    List<Notification> getAllNotifications();
}
