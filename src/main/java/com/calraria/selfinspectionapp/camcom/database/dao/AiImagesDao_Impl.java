/*
 * Stores and reads rows of the tb_ai_images table in a Room database, turning each row into an
 * AiImagesEntity with eleven columns. The constructor builds reusable statements once: an
 * insertion adapter that replaces on conflict, a deletion adapter keyed by ImageID, and four
 * shared SQL statements. Each write acquires its statement, binds arguments, runs it inside a
 * transaction and releases it in a finally block. Reads take a pooled RoomSQLiteQuery, bind
 * arguments, query through DBUtil, copy each column by a name-resolved index, then close the
 * cursor and release the query. One read returns LiveData that reruns its query whenever the table
 * changes.
 */
package com.calraria.selfinspectionapp.camcom.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calraria.selfinspectionapp.camcom.database.entity.AiImagesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AiImagesDao against the single RoomDatabase passed to the constructor, and every
 * statement and adapter below is tied to that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AiImagesDao_Impl implements AiImagesDao {
    // The database that every method runs against; it supplies transactions, the invalidation
    // tracker for LiveData, and the connection for each statement.
    public final RoomDatabase __db;

    // Built once and reused by insertImage; it owns one compiled INSERT statement that is rebound
    // for each entity.
    public final EntityInsertionAdapter<AiImagesEntity> __insertionAdapterOfAiImagesEntity;

    // Used by deleteImage; it matches rows only on the entity's ImageID, so the entity's other
    // fields play no part in the delete.
    public final EntityDeletionOrUpdateAdapter<AiImagesEntity> __deletionAdapterOfAiImagesEntity;

    // SharedSQLiteStatement keeps one compiled statement that acquire hands out and release takes
    // back, so callers must always release what they acquire, or the next caller gets a new
    // statement instead.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByClaimAndPath;

    public final SharedSQLiteStatement __preparedStmtOfUpdateIsUploadedByClaimNumberAndID;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAllImages;

    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    // Builds the adapters and shared statements up front; none of their SQL depends on arguments,
    // so each statement needs to be compiled only once.
    public AiImagesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAiImagesEntity = new EntityInsertionAdapter<AiImagesEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes an insert whose key matches an existing row delete and
                // replace that row instead of failing, so inserting an entity again overwrites the
                // stored copy.
                return "INSERT OR REPLACE INTO `tb_ai_images` (`ImageID`,`ReferenceNo`,`ImageName`,`ImageOriginalPath`,`ImageCompPath`,`ImageSize`,`ImageExtension`,`ImageType`,`ImagePosition`,`IsImageCaptured`,`IsUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AiImagesEntity value) {
                // Bind positions 1 to 11 follow the column order in the INSERT text above;
                // changing that column list means renumbering every bind below it.
                stmt.bindLong(1, value.getImageID());
                // Each String field is checked so that a null value is bound as SQL NULL through
                // bindNull and never passed to bindString.
                if (value.getReferenceNo() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getReferenceNo());
                }
                if (value.getImageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImageName());
                }
                if (value.getImageOriginalPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImageOriginalPath());
                }
                if (value.getImageCompPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImageCompPath());
                }
                if (value.getImageSize() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImageSize());
                }
                if (value.getImageExtension() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getImageExtension());
                }
                if (value.getImageType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getImageType());
                }
                // The last three fields are bound as numbers without a null check, and the read
                // methods restore them with getInt.
                stmt.bindLong(9, value.getImagePosition());
                stmt.bindLong(10, value.getIsImageCaptured());
                stmt.bindLong(11, value.getIsUploaded());
            }
        };
        this.__deletionAdapterOfAiImagesEntity = new EntityDeletionOrUpdateAdapter<AiImagesEntity>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause uses only ImageID, so an entity built with just the right
                // ImageID is enough to delete the stored row.
                return "DELETE FROM `tb_ai_images` WHERE `ImageID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AiImagesEntity value) {
                stmt.bindLong(1, value.getImageID());
            }
        };
        this.__preparedStmtOfDeleteByClaimAndPath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite column names ignore case, so referenceNo here matches the ReferenceNo
                // column; both conditions must hold, so a row with the right reference but a
                // different original path is kept.
                final String _query = "DELETE FROM tb_ai_images  WHERE referenceNo=? AND ImageOriginalPath=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateIsUploadedByClaimNumberAndID = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only ever sets isUploaded to 1; nothing in this class sets it back to 0 apart
                // from inserting a replacement row through insertImage.
                final String _query = "UPDATE tb_ai_images  SET isUploaded=1 WHERE referenceNo=? AND ImageID=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllImages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it empties the table for every reference number at once.
                final String _query = "DELETE FROM tb_ai_images";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the rows that match both the reference number and the ImageID; a
                // matching ImageID under a different reference is left alone.
                final String _query = "DELETE FROM tb_ai_images  WHERE ReferenceNo=? AND ImageID=?";
                return _query;
            }
        };
    }

    @Override
    public void insertImage(final AiImagesEntity image) {
        // Room throws here if the call is made inside a suspending transaction, because this
        // method blocks the calling thread.
        __db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction: if it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back, so no partial row is left.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAiImagesEntity.insert(image);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteImage(final AiImagesEntity image) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, but this method ignores it, so deleting
            // an entity with no stored row does nothing and reports nothing.
            __deletionAdapterOfAiImagesEntity.handle(image);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByClaimAndPath(final String claimNumber, final String imagePath) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction opens; the finally block ends the transaction
        // first and then returns the statement to the shared slot.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByClaimAndPath.acquire();
        int _argIndex = 1;
        // A null claimNumber is bound as NULL, and in SQL "referenceNo = NULL" is never true, so a
        // null argument here deletes nothing.
        if (claimNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, claimNumber);
        }
        _argIndex = 2;
        if (imagePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, imagePath);
        }
        __db.beginTransaction();
        try {
            // The count of deleted rows is thrown away; for example, two rows sharing a reference
            // and path are both removed and the caller cannot tell.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByClaimAndPath.release(_stmt);
        }
    }

    // Marks one image as uploaded; if no row matches the pair, the update changes nothing and
    // reports no error.
    @Override
    public void updateIsUploadedByClaimNumberAndID(final String claimNumber, final int imageID) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsUploadedByClaimNumberAndID.acquire();
        int _argIndex = 1;
        if (claimNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, claimNumber);
        }
        _argIndex = 2;
        // The int imageID is widened to long for bindLong, so every int value binds unchanged.
        _stmt.bindLong(_argIndex, imageID);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateIsUploadedByClaimNumberAndID.release(_stmt);
        }
    }

    // Returns the number of rows removed; for example, three rows spread over two reference
    // numbers all go and the result is 3.
    @Override
    public int deleteAllImages() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllImages.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Returning from inside try still runs the finally block after
            // setTransactionSuccessful, so the delete is committed before the caller sees the
            // count.
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllImages.release(_stmt);
        }
    }

    // Returns the count of rows that matched both the reference number and ImageID, which is 0
    // when none match or when claimNumber is null.
    @Override
    public int deleteById(final String claimNumber, final int ImageID) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (claimNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, claimNumber);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ImageID);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public List<AiImagesEntity> getImageList(final String claimNum) {
        // ORDER BY ImageID ASC gives a stable order; for example, stored IDs 5, 2 and 9 come back
        // as 2, 5, 9.
        final String _sql = "SELECT * FROM  tb_ai_images WHERE ReferenceNo=? ORDER BY ImageID ASC";
        // The second argument is the number of bind slots the pooled query must hold, which is one
        // here for the single "?".
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (claimNum == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, claimNum);
        }
        __db.assertNotSuspendingTransaction();
        // The false argument asks for the cursor as returned rather than a copied one, and null
        // means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, and
            // getColumnIndexOrThrow throws if the table lacks a column the entity needs.
            final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageID");
            final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceNo");
            final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageName");
            final int _cursorIndexOfImageOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageOriginalPath");
            final int _cursorIndexOfImageCompPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageCompPath");
            final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageSize");
            final int _cursorIndexOfImageExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageExtension");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageType");
            final int _cursorIndexOfImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ImagePosition");
            final int _cursorIndexOfIsImageCaptured = CursorUtil.getColumnIndexOrThrow(_cursor, "IsImageCaptured");
            final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
            // The list is sized from the cursor's row count; when no row matches, an empty list is
            // returned, never null.
            final List<AiImagesEntity> _result = new ArrayList<AiImagesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AiImagesEntity _item;
                _item = new AiImagesEntity();
                _item.setImageID(_cursor.getInt(_cursorIndexOfImageID));
                _item.setReferenceNo(_cursor.getString(_cursorIndexOfReferenceNo));
                _item.setImageName(_cursor.getString(_cursorIndexOfImageName));
                _item.setImageOriginalPath(_cursor.getString(_cursorIndexOfImageOriginalPath));
                _item.setImageCompPath(_cursor.getString(_cursorIndexOfImageCompPath));
                _item.setImageSize(_cursor.getString(_cursorIndexOfImageSize));
                _item.setImageExtension(_cursor.getString(_cursorIndexOfImageExtension));
                _item.setImageType(_cursor.getString(_cursorIndexOfImageType));
                _item.setImagePosition(_cursor.getInt(_cursorIndexOfImagePosition));
                _item.setIsImageCaptured(_cursor.getInt(_cursorIndexOfIsImageCaptured));
                _item.setIsUploaded(_cursor.getInt(_cursorIndexOfIsUploaded));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen even if mapping a row throws, so
            // neither leaks on failure.
            _cursor.close();
            _statement.release();
        }
    }

    // Same mapping as getImageList, but only rows whose isUploaded is 1 are kept, still sorted by
    // ImageID ascending.
    @Override
    public List<AiImagesEntity> getUploadedOriginalImageHDFCList(final String claimNum) {
        final String _sql = "SELECT * FROM tb_ai_images  WHERE ReferenceNo=? AND isUploaded=1 ORDER BY ImageID ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (claimNum == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, claimNum);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageID");
            final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceNo");
            final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageName");
            final int _cursorIndexOfImageOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageOriginalPath");
            final int _cursorIndexOfImageCompPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageCompPath");
            final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageSize");
            final int _cursorIndexOfImageExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageExtension");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageType");
            final int _cursorIndexOfImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ImagePosition");
            final int _cursorIndexOfIsImageCaptured = CursorUtil.getColumnIndexOrThrow(_cursor, "IsImageCaptured");
            final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
            final List<AiImagesEntity> _result = new ArrayList<AiImagesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AiImagesEntity _item;
                _item = new AiImagesEntity();
                _item.setImageID(_cursor.getInt(_cursorIndexOfImageID));
                _item.setReferenceNo(_cursor.getString(_cursorIndexOfReferenceNo));
                _item.setImageName(_cursor.getString(_cursorIndexOfImageName));
                _item.setImageOriginalPath(_cursor.getString(_cursorIndexOfImageOriginalPath));
                _item.setImageCompPath(_cursor.getString(_cursorIndexOfImageCompPath));
                _item.setImageSize(_cursor.getString(_cursorIndexOfImageSize));
                _item.setImageExtension(_cursor.getString(_cursorIndexOfImageExtension));
                _item.setImageType(_cursor.getString(_cursorIndexOfImageType));
                _item.setImagePosition(_cursor.getInt(_cursorIndexOfImagePosition));
                _item.setIsImageCaptured(_cursor.getInt(_cursorIndexOfIsImageCaptured));
                _item.setIsUploaded(_cursor.getInt(_cursorIndexOfIsUploaded));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // uploadCheck is compared directly with isUploaded, so passing 0 selects rows not yet marked
    // uploaded and 1 selects rows marked by updateIsUploadedByClaimNumberAndID.
    @Override
    public List<AiImagesEntity> getAllDataForSubmission(final String claimNum,
            final int uploadCheck) {
        // Without ORDER BY the row order is whatever SQLite returns; callers that need a fixed
        // order have to sort the list themselves.
        final String _sql = "SELECT * FROM  tb_ai_images WHERE referenceNo=? AND isUploaded =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (claimNum == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, claimNum);
        }
        _argIndex = 2;
        // The int uploadCheck fills the second slot, which is why the query was acquired with two
        // bind slots.
        _statement.bindLong(_argIndex, uploadCheck);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageID");
            final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceNo");
            final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageName");
            final int _cursorIndexOfImageOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageOriginalPath");
            final int _cursorIndexOfImageCompPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageCompPath");
            final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageSize");
            final int _cursorIndexOfImageExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageExtension");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageType");
            final int _cursorIndexOfImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ImagePosition");
            final int _cursorIndexOfIsImageCaptured = CursorUtil.getColumnIndexOrThrow(_cursor, "IsImageCaptured");
            final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
            final List<AiImagesEntity> _result = new ArrayList<AiImagesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AiImagesEntity _item;
                _item = new AiImagesEntity();
                _item.setImageID(_cursor.getInt(_cursorIndexOfImageID));
                _item.setReferenceNo(_cursor.getString(_cursorIndexOfReferenceNo));
                _item.setImageName(_cursor.getString(_cursorIndexOfImageName));
                _item.setImageOriginalPath(_cursor.getString(_cursorIndexOfImageOriginalPath));
                _item.setImageCompPath(_cursor.getString(_cursorIndexOfImageCompPath));
                _item.setImageSize(_cursor.getString(_cursorIndexOfImageSize));
                _item.setImageExtension(_cursor.getString(_cursorIndexOfImageExtension));
                _item.setImageType(_cursor.getString(_cursorIndexOfImageType));
                _item.setImagePosition(_cursor.getInt(_cursorIndexOfImagePosition));
                _item.setIsImageCaptured(_cursor.getInt(_cursorIndexOfIsImageCaptured));
                _item.setIsUploaded(_cursor.getInt(_cursorIndexOfIsUploaded));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns at once without touching the database; the query runs later, once per refresh,
    // inside the Callable below.
    @Override
    public LiveData<List<AiImagesEntity>> getLiveImageList(final String claimNumber) {
        final String _sql = "SELECT * FROM tb_ai_images  WHERE ReferenceNo=? ORDER BY ImageID ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (claimNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, claimNumber);
        }
        // The table-name array tells the invalidation tracker which table to watch, so any write
        // above to tb_ai_images triggers a new query and a new list; false means the query is not
        // wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"tb_ai_images"}, false, new Callable<List<AiImagesEntity>>() {
            @Override
            public List<AiImagesEntity> call() throws Exception {
                // The bound _statement is reused on every refresh, so only the cursor is closed
                // after each run and the query itself stays acquired.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageID");
                    final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceNo");
                    final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageName");
                    final int _cursorIndexOfImageOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageOriginalPath");
                    final int _cursorIndexOfImageCompPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageCompPath");
                    final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageSize");
                    final int _cursorIndexOfImageExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageExtension");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageType");
                    final int _cursorIndexOfImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ImagePosition");
                    final int _cursorIndexOfIsImageCaptured = CursorUtil.getColumnIndexOrThrow(_cursor, "IsImageCaptured");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
                    // Each refresh builds a new list, so an observer receives a fresh list rather
                    // than a changed copy of the previous one.
                    final List<AiImagesEntity> _result = new ArrayList<AiImagesEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AiImagesEntity _item;
                        _item = new AiImagesEntity();
                        _item.setImageID(_cursor.getInt(_cursorIndexOfImageID));
                        _item.setReferenceNo(_cursor.getString(_cursorIndexOfReferenceNo));
                        _item.setImageName(_cursor.getString(_cursorIndexOfImageName));
                        _item.setImageOriginalPath(_cursor.getString(_cursorIndexOfImageOriginalPath));
                        _item.setImageCompPath(_cursor.getString(_cursorIndexOfImageCompPath));
                        _item.setImageSize(_cursor.getString(_cursorIndexOfImageSize));
                        _item.setImageExtension(_cursor.getString(_cursorIndexOfImageExtension));
                        _item.setImageType(_cursor.getString(_cursorIndexOfImageType));
                        _item.setImagePosition(_cursor.getInt(_cursorIndexOfImagePosition));
                        _item.setIsImageCaptured(_cursor.getInt(_cursorIndexOfIsImageCaptured));
                        _item.setIsUploaded(_cursor.getInt(_cursorIndexOfIsUploaded));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is shared by every refresh of the LiveData, so it is only released here.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Counts rows whose ImageID equals categoryID under the given reference; COUNT(ImageName)
    // skips NULL names, so two matching rows, one with a null name, give 1.
    @Override
    public int getImgCountByCategory(final int categoryID, final String claimNumber) {
        final String _sql = "SELECT COUNT(ImageName) FROM tb_ai_images  WHERE ImageID=? AND referenceNo=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The bind order follows the "?" order in the SQL, ImageID first and then referenceNo,
        // which is the reverse of the parameter order in the method signature.
        _statement.bindLong(_argIndex, categoryID);
        _argIndex = 2;
        if (claimNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, claimNumber);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate query without GROUP BY returns one row even when nothing matches, with
            // a count of 0; the else branch still gives 0 if no row comes back.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the original path of the matching image, or null when no row matches or the stored
    // path is NULL.
    @Override
    public String getImagePathFromMasterClaimNumAndCatId(final String claimNum, final int imageID) {
        // DISTINCT folds identical paths into one row; only the first row of the result is read,
        // so any further distinct paths are ignored.
        final String _sql = "SELECT DISTINCT ImageOriginalPath FROM tb_ai_images  WHERE referenceNo=? AND ImageID=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (claimNum == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, claimNum);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, imageID);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // The NULL check keeps a stored NULL apart from a real string, so both cases give
                // the caller null.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first row whose imageType equals type under the reference number, or null when
    // none match.
    @Override
    public AiImagesEntity getVideo(final String claimNumber, final String type) {
        // There is no ORDER BY, so when several rows share the type, which row comes first is up
        // to SQLite.
        final String _sql = "SELECT * FROM  tb_ai_images WHERE referenceNo=? AND imageType=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (claimNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, claimNumber);
        }
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved even when no row matches, so a missing column throws
            // before the null result is reached.
            final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageID");
            final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceNo");
            final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageName");
            final int _cursorIndexOfImageOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageOriginalPath");
            final int _cursorIndexOfImageCompPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageCompPath");
            final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageSize");
            final int _cursorIndexOfImageExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageExtension");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageType");
            final int _cursorIndexOfImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ImagePosition");
            final int _cursorIndexOfIsImageCaptured = CursorUtil.getColumnIndexOrThrow(_cursor, "IsImageCaptured");
            final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
            final AiImagesEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new AiImagesEntity();
                _result.setImageID(_cursor.getInt(_cursorIndexOfImageID));
                _result.setReferenceNo(_cursor.getString(_cursorIndexOfReferenceNo));
                _result.setImageName(_cursor.getString(_cursorIndexOfImageName));
                _result.setImageOriginalPath(_cursor.getString(_cursorIndexOfImageOriginalPath));
                _result.setImageCompPath(_cursor.getString(_cursorIndexOfImageCompPath));
                _result.setImageSize(_cursor.getString(_cursorIndexOfImageSize));
                _result.setImageExtension(_cursor.getString(_cursorIndexOfImageExtension));
                _result.setImageType(_cursor.getString(_cursorIndexOfImageType));
                _result.setImagePosition(_cursor.getInt(_cursorIndexOfImagePosition));
                _result.setIsImageCaptured(_cursor.getInt(_cursorIndexOfIsImageCaptured));
                _result.setIsUploaded(_cursor.getInt(_cursorIndexOfIsUploaded));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same filter as getVideo but returns every matching row in no set order, and an empty list
    // when none match.
    @Override
    public List<AiImagesEntity> getImages(final String claimNumber, final String type) {
        final String _sql = "SELECT * FROM  tb_ai_images WHERE referenceNo=? AND imageType=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (claimNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, claimNumber);
        }
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfImageID = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageID");
            final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceNo");
            final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageName");
            final int _cursorIndexOfImageOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageOriginalPath");
            final int _cursorIndexOfImageCompPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageCompPath");
            final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageSize");
            final int _cursorIndexOfImageExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageExtension");
            final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageType");
            final int _cursorIndexOfImagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ImagePosition");
            final int _cursorIndexOfIsImageCaptured = CursorUtil.getColumnIndexOrThrow(_cursor, "IsImageCaptured");
            final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
            final List<AiImagesEntity> _result = new ArrayList<AiImagesEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AiImagesEntity _item;
                _item = new AiImagesEntity();
                _item.setImageID(_cursor.getInt(_cursorIndexOfImageID));
                _item.setReferenceNo(_cursor.getString(_cursorIndexOfReferenceNo));
                _item.setImageName(_cursor.getString(_cursorIndexOfImageName));
                _item.setImageOriginalPath(_cursor.getString(_cursorIndexOfImageOriginalPath));
                _item.setImageCompPath(_cursor.getString(_cursorIndexOfImageCompPath));
                _item.setImageSize(_cursor.getString(_cursorIndexOfImageSize));
                _item.setImageExtension(_cursor.getString(_cursorIndexOfImageExtension));
                _item.setImageType(_cursor.getString(_cursorIndexOfImageType));
                _item.setImagePosition(_cursor.getInt(_cursorIndexOfImagePosition));
                _item.setIsImageCaptured(_cursor.getInt(_cursorIndexOfIsImageCaptured));
                _item.setIsUploaded(_cursor.getInt(_cursorIndexOfIsUploaded));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column maps straight to an int or a String, so no type
    // converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
