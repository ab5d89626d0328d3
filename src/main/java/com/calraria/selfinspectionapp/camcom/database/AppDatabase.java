package com.calraria.selfinspectionapp.camcom.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.calraria.selfinspectionapp.camcom.database.dao.AiImagesDao;
import com.calraria.selfinspectionapp.camcom.database.dao.InspectionDetailsDao;
import com.calraria.selfinspectionapp.camcom.database.dao.NotificationDao;
import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;
import com.calraria.selfinspectionapp.camcom.database.entity.InspectionDetail;
import com.calraria.selfinspectionapp.camcom.database.entity.Notification;

/**
 * The app's Room database: captured images, inspection details and received notifications.
 * Room finds its implementation, AppDatabase_Impl, by name.
 */
@Database(entities = {AiImagesEntity.class, InspectionDetail.class, Notification.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase INSTANCE;

    public abstract AiImagesDao aiImagesDao();

    public abstract InspectionDetailsDao inspectionDetailsDao();

    public abstract NotificationDao notificationDao();

    /**
     * One instance per process, built on the application context on first use; later calls
     * return it whatever context they pass.
     */
    public static AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "self_inspection_db").build();
                }
            }
        }
        return INSTANCE;
    }
}
