/*
 * Implements the inspection-record DAO directly against Room's database. It binds entity fields
 * into INSERT OR REPLACE and UPDATE statements and maps cursor rows back into InspectionDetail
 * objects. Insert and update share one helper that fills the first four placeholders in column
 * order, and both row-returning reads share readRows. Each write runs in its own transaction, and
 * each read acquires a pooled query that is released after its cursor closes. Updates find their
 * target by ReferenceNo, while reads and deletes select by InspectionID or IsUploaded.
 */
package com.calraria.selfinspectionapp.camcom.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calraria.selfinspectionapp.camcom.database.entity.InspectionDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the InspectionDetails table, written in the form Room generates. Every
 * method runs its SQL on the calling thread, so callers belong off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspectionDetailsDao_Impl implements InspectionDetailsDao {
    // Database that every statement and transaction here runs against.
    public final RoomDatabase __db;

    // Builds and binds the INSERT OR REPLACE statement; created once in the constructor and reused
    // for each insert.
    public final EntityInsertionAdapter<InspectionDetail> __insertionAdapterOfInspectionDetail;

    // Binds the UPDATE, whose WHERE clause matches the entity's own ReferenceNo.
    public final EntityDeletionOrUpdateAdapter<InspectionDetail> __updateAdapterOfInspectionDetail;

    public InspectionDetailsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInspectionDetail = new EntityInsertionAdapter<InspectionDetail>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row clashing on a unique key is deleted and the new row is
                // written in its place.
                return "INSERT OR REPLACE INTO `InspectionDetails` (`ReferenceNo`,`InspectionID`,`InspectionDetails`,`IsUploaded`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InspectionDetail value) {
                bindInspectionDetail(stmt, value);
            }
        };
        this.__updateAdapterOfInspectionDetail = new EntityDeletionOrUpdateAdapter<InspectionDetail>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash roll back the statement and throw instead of
                // overwriting.
                return "UPDATE OR ABORT `InspectionDetails` SET `ReferenceNo` = ?,`InspectionID` = ?,`InspectionDetails` = ?,`IsUploaded` = ? WHERE `ReferenceNo` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InspectionDetail value) {
                bindInspectionDetail(stmt, value);
                // Placeholder 5 is the WHERE value. A null ReferenceNo binds NULL, which equals
                // nothing in SQL, so no row is updated.
                if (value.getReferenceNo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getReferenceNo());
                }
            }
        };
    }

    // Placeholders 1 to 4 follow the column order that both statements list: ReferenceNo,
    // InspectionID, InspectionDetails, IsUploaded. Null strings bind SQL NULL rather than
    // throwing; IsUploaded is a primitive and always binds as a number.
    private static void bindInspectionDetail(SupportSQLiteStatement stmt, InspectionDetail value) {
        if (value.getReferenceNo() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getReferenceNo());
        }
        if (value.getInspectionID() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getInspectionID());
        }
        if (value.getInspectionDetailsJson() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getInspectionDetailsJson());
        }
        stmt.bindLong(4, value.getIsUploaded());
    }

    @Override
    public void insertInspectionDetails(final InspectionDetail inspectionDetail) {
        // Throws when the caller is inside a suspending Room transaction, where this blocking call
        // is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfInspectionDetail.insert(inspectionDetail);
            // Without this mark, endTransaction rolls the insert back, which is what happens when
            // insert throws.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the number of rows changed: 1, or 0 when no row has the entity's ReferenceNo.
    @Override
    public int updateInspectionDetails(final InspectionDetail inspectionDetail) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfInspectionDetail.handle(inspectionDetail);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // The first row with this InspectionID, or null when none matches.
    @Override
    public InspectionDetail getInspectionDetailsById(final String inspectionId) {
        final String _sql = "SELECT * FROM InspectionDetails WHERE InspectionID=?";
        // Acquires a pooled query sized for one argument; the release in the finally block returns
        // it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and InspectionID=NULL is never true, so the result is then null.
        if (inspectionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, inspectionId);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is given.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<InspectionDetail> _rows = readRows(_cursor);
            return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<InspectionDetail> getUploadedInsepctionDetails() {
        final String _sql = "SELECT * FROM InspectionDetails WHERE IsUploaded=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readRows(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getNotUploadedInspectionDetails() {
        final String _sql = "SELECT InspectionID FROM InspectionDetails WHERE IsUploaded=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized from the row count; NULL IDs are kept as null entries rather than skipped.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // One placeholder per id; returns the number of rows deleted.
    @Override
    public int deleteInspectionsList(final List<String> inspectionIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM InspectionDetails WHERE InspectionID IN (");
        // For three IDs the SQL becomes IN (?,?,?) and the loop binds them to slots 1, 2 and 3. An
        // empty list yields IN (), which SQLite accepts and which deletes nothing.
        final int _inputSize = inspectionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : inspectionIds) {
            // A null ID binds NULL, which matches no row under IN.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // Returns the count of deleted rows, committed only when setTransactionSuccessful
            // runs.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    private static List<InspectionDetail> readRows(Cursor _cursor) {
        // Column indexes are resolved once by name before the loop; a missing column throws
        // IllegalArgumentException.
        final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceNo");
        final int _cursorIndexOfInspectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "InspectionID");
        final int _cursorIndexOfInspectionDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "InspectionDetails");
        final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
        // An empty cursor gives an empty list, never null.
        final List<InspectionDetail> _result = new ArrayList<InspectionDetail>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final InspectionDetail _item = new InspectionDetail();
            _item.setReferenceNo(_cursor.getString(_cursorIndexOfReferenceNo));
            _item.setInspectionID(_cursor.getString(_cursorIndexOfInspectionID));
            _item.setInspectionDetailsJson(_cursor.getString(_cursorIndexOfInspectionDetailsJson));
            _item.setIsUploaded(_cursor.getInt(_cursorIndexOfIsUploaded));
            _result.add(_item);
        }
        return _result;
    }

    // No type converters are needed because every column maps to a String or an int.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
