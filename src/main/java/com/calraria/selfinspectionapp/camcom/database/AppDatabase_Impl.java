/*
 * Builds the SQLite open helper behind AppDatabase and hands out its DAO objects. createOpenHelper
 * wraps a RoomOpenHelper delegate whose callbacks create, drop, open and validate the tables
 * tb_ai_images, InspectionDetails and Notification. The delegate's version 1 and the identity hash
 * stored in room_master_table let Room decide whether an existing database file matches this
 * schema. createInvalidationTracker registers the same three tables for change tracking, and
 * clearAllTables empties them in one transaction. Each DAO accessor creates its implementation at
 * most once per database instance, under the instance's lock.
 */
package com.calraria.selfinspectionapp.camcom.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calraria.selfinspectionapp.camcom.database.dao.AiImagesDao;
import com.calraria.selfinspectionapp.camcom.database.dao.AiImagesDao_Impl;
import com.calraria.selfinspectionapp.camcom.database.dao.InspectionDetailsDao;
import com.calraria.selfinspectionapp.camcom.database.dao.InspectionDetailsDao_Impl;
import com.calraria.selfinspectionapp.camcom.database.dao.NotificationDao;
import com.calraria.selfinspectionapp.camcom.database.dao.NotificationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, written in the form Room generates: it creates the three
 * tables, checks an existing file against them, and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // The DAO fields are volatile so that the unlocked null check in the accessors sees a fully
    // built object.
    private volatile AiImagesDao _aiImagesDao;

    private volatile InspectionDetailsDao _inspectionDetailsDao;

    private volatile NotificationDao _notificationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 1 passed to the Delegate is the schema version. It must equal the version in
        // AppDatabase's @Database annotation, or Room will look for a migration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // The columns here must agree with the map built in onValidateSchema. ImageID is a
                // NOT NULL primary key without AUTOINCREMENT, so each insert has to supply its own
                // id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_ai_images` (`ImageID` INTEGER NOT NULL, `ReferenceNo` TEXT, `ImageName` TEXT, `ImageOriginalPath` TEXT, `ImageCompPath` TEXT, `ImageSize` TEXT, `ImageExtension` TEXT, `ImageType` TEXT, `ImagePosition` INTEGER NOT NULL, `IsImageCaptured` INTEGER NOT NULL, `IsUploaded` INTEGER NOT NULL, PRIMARY KEY(`ImageID`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `InspectionDetails` (`ReferenceNo` TEXT NOT NULL, `InspectionID` TEXT, `InspectionDetails` TEXT, `IsUploaded` INTEGER NOT NULL, PRIMARY KEY(`ReferenceNo`))");
                // The Notification id is AUTOINCREMENT, so SQLite assigns it and does not reuse
                // the id of a deleted row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ReferenceNo` TEXT, `Title` TEXT, `Body` TEXT, `Status` TEXT, `Date` TEXT, `IsRead` INTEGER NOT NULL)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // room_master_table keeps one row, under the fixed id 42, holding the identity
                // hash. The same string is passed twice to RoomOpenHelper below. Any change to the
                // tables must change the hash in all three places together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '00228821fbafda368a0f383625bfe51e')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Every table that createAllTables creates must be dropped here, or a destructive
                // rebuild would fail against the leftover table.
                db.execSQL("DROP TABLE IF EXISTS `tb_ai_images`");
                db.execSQL("DROP TABLE IF EXISTS `InspectionDetails`");
                db.execSQL("DROP TABLE IF EXISTS `Notification`");
                // mCallbacks is read once into a local, so the loop works on a single list. Null
                // means no callbacks were registered on the builder.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                // The tables already exist at this point, because createAllTables makes them; this
                // step only forwards the event to the registered callbacks.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The open database is stored and the invalidation tracker is set up on it before
                // the user callbacks run, so those callbacks see a database that is ready to use.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Room's helper for full-text-search sync triggers, called before any migration
                // step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            // Compares each table found in the file with the one the entities describe.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // The 11 is only a capacity hint equal to the column count. The Column arguments
                // are the name, the type, the NOT NULL flag, the primary-key position (1 for the
                // key, 0 for the others) and a null default value.
                final HashMap<String, TableInfo.Column> _columnsTbAiImages = new HashMap<String, TableInfo.Column>(11);
                _columnsTbAiImages.put("ImageID", new TableInfo.Column("ImageID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAiImages.put("ReferenceNo", new TableInfo.Column("ReferenceNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAiImages.put("ImageName", new TableInfo.Column("ImageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAiImages.put("ImageOriginalPath", new TableInfo.Column("ImageOriginalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAiImages.put("ImageCompPath", new TableInfo.Column("ImageCompPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAiImages.put("ImageSize", new TableInfo.Column("ImageSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAiImages.put("ImageExtension", new TableInfo.Column("ImageExtension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAiImages.put("ImageType", new TableInfo.Column("ImageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAiImages.put("ImagePosition", new TableInfo.Column("ImagePosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAiImages.put("IsImageCaptured", new TableInfo.Column("IsImageCaptured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbAiImages.put("IsUploaded", new TableInfo.Column("IsUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoTbAiImages = new TableInfo("tb_ai_images", _columnsTbAiImages, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // TableInfo.read describes the table as it actually is in the file. On the first
                // mismatch the method returns failure with both descriptions for the error
                // message, and the tables after it are not checked.
                final TableInfo _existingTbAiImages = TableInfo.read(db, "tb_ai_images");
                if (!_infoTbAiImages.equals(_existingTbAiImages)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_ai_images(com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity).\n"
                            + " Expected:\n" + _infoTbAiImages + "\n" + " Found:\n" + _existingTbAiImages);
                }
                final HashMap<String, TableInfo.Column> _columnsInspectionDetails = new HashMap<String, TableInfo.Column>(4);
                // Here ReferenceNo carries key position 1, because it is the primary key of
                // InspectionDetails.
                _columnsInspectionDetails.put("ReferenceNo", new TableInfo.Column("ReferenceNo", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInspectionDetails.put("InspectionID", new TableInfo.Column("InspectionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInspectionDetails.put("InspectionDetails", new TableInfo.Column("InspectionDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInspectionDetails.put("IsUploaded", new TableInfo.Column("IsUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoInspectionDetails = new TableInfo("InspectionDetails", _columnsInspectionDetails, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingInspectionDetails = TableInfo.read(db, "InspectionDetails");
                if (!_infoInspectionDetails.equals(_existingInspectionDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "InspectionDetails(com.calraria.selfinspectionapp.camcom.database.entity.InspectionDetail).\n"
                            + " Expected:\n" + _infoInspectionDetails + "\n" + " Found:\n" + _existingInspectionDetails);
                }
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(7);
                // The id column is marked NOT NULL with key position 1, which matches the INTEGER
                // PRIMARY KEY AUTOINCREMENT NOT NULL in the create statement.
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("ReferenceNo", new TableInfo.Column("ReferenceNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("Body", new TableInfo.Column("Body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("Status", new TableInfo.Column("Status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("IsRead", new TableInfo.Column("IsRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingNotification = TableInfo.read(db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "Notification(com.calraria.selfinspectionapp.camcom.database.entity.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n" + " Found:\n" + _existingNotification);
                }
                // The schema counts as valid only when all three tables have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "00228821fbafda368a0f383625bfe51e", "00228821fbafda368a0f383625bfe51e");
        // config.name is the file name from the builder; AppDatabase passes "self_inspection_db".
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, meaning no full-text shadow tables and no views need tracking.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The table names given here decide which writes notify observers, so they must match the
        // three tables created above.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_ai_images", "InspectionDetails", "Notification");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, so callers must run clearAllTables on a
        // background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either all three tables are emptied or
            // none of them are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tb_ai_images`");
            _db.execSQL("DELETE FROM `InspectionDetails`");
            _db.execSQL("DELETE FROM `Notification`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, the write-ahead log is checkpointed in full. VACUUM then
            // runs only when no outer transaction is still open, because SQLite refuses VACUUM
            // inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converters its implementation needs, so Room can
        // check them against the converters given to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AiImagesDao.class, AiImagesDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(InspectionDetailsDao.class, InspectionDetailsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public AiImagesDao aiImagesDao() {
        // The fast path reads the volatile field without locking. The second null check inside
        // synchronized stops two threads that both saw null from each creating a DAO.
        if (_aiImagesDao != null) {
            return _aiImagesDao;
        } else {
            synchronized (this) {
                if (_aiImagesDao == null) {
                    _aiImagesDao = new AiImagesDao_Impl(this);
                }
                return _aiImagesDao;
            }
        }
    }

    @Override
    public InspectionDetailsDao inspectionDetailsDao() {
        // Same double-checked creation as aiImagesDao, here for the inspection details DAO.
        if (_inspectionDetailsDao != null) {
            return _inspectionDetailsDao;
        } else {
            synchronized (this) {
                if (_inspectionDetailsDao == null) {
                    _inspectionDetailsDao = new InspectionDetailsDao_Impl(this);
                }
                return _inspectionDetailsDao;
            }
        }
    }

    @Override
    public NotificationDao notificationDao() {
        // Same double-checked creation as aiImagesDao, here for the notification DAO.
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized (this) {
                if (_notificationDao == null) {
                    _notificationDao = new NotificationDao_Impl(this);
                }
                return _notificationDao;
            }
        }
    }
}
