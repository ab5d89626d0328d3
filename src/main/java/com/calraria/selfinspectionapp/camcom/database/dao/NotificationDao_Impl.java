/*
 * Implements notification storage over Room. Inserts bind each entity field into a plain INSERT
 * and let SQLite assign the id when the entity carries 0, and the read maps every row of the table
 * back into Notification objects. The insertion adapter is built once in the constructor and
 * reused. Each insert runs in its own transaction, and the read releases its pooled query after
 * closing the cursor.
 */
package com.calraria.selfinspectionapp.camcom.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calraria.selfinspectionapp.camcom.database.entity.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the Notification table, written in the form Room generates. Every method
 * runs its SQL on the calling thread, so callers belong off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
    public final RoomDatabase __db;

    // Reused for each insert; its SQL is compiled against __db.
    public final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

    public NotificationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
            // OR ABORT makes an insert whose id already exists throw and leaves the table
            // unchanged.
            @Override
            public String createQuery() {
                // nullif(?, 0) lets SQLite pick the next id for an entity whose id is still 0.
                return "INSERT OR ABORT INTO `Notification` (`id`,`ReferenceNo`,`Title`,`Body`,`Status`,`Date`,`IsRead`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                // Binding id 5 stores the row as id 5; binding 0 becomes NULL through nullif, so a
                // new entity gets the next free id.
                stmt.bindLong(1, value.getId());
                if (value.getReferenceNo() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getReferenceNo());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBody());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStatus());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDate());
                }
                // IsRead is a primitive, so it always binds a number; the string fields bind NULL
                // when unset.
                stmt.bindLong(7, value.getIsRead());
            }
        };
    }

    @Override
    public void insertNotification(final Notification notification) {
        __db.assertNotSuspendingTransaction();
        // The insert is committed only if the adapter returns normally; a constraint failure rolls
        // it back and propagates.
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotification.insert(notification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Notification> getAllNotifications() {
        // The query has no ORDER BY, so it does not fix the order of the rows.
        final String _sql = "SELECT * FROM Notification";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up once by column name; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceNo");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "Body");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRead");
            // An empty table yields an empty list rather than null.
            final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Notification _item = new Notification();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setReferenceNo(_cursor.getString(_cursorIndexOfReferenceNo));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setBody(_cursor.getString(_cursorIndexOfBody));
                _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
                _item.setDate(_cursor.getString(_cursorIndexOfDate));
                _item.setIsRead(_cursor.getInt(_cursorIndexOfIsRead));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are needed because every column maps to a String or an int.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
