/*
 * Stores and reads FPS samples in the `fps` table through Room, one object per database. The
 * constructor builds three entity adapters (insert, delete by id, update by id) and two reusable
 * statements (delete by time, delete by row window). Each write method asserts that it is not
 * inside a suspending transaction, then runs its statement inside a transaction on the shared
 * database. It commits only if nothing threw. Reads map each cursor row into a new FpsEntity
 * through column indexes looked up once per query. `getAll` returns the highest id first;
 * `getByRange` uses no ordering.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.daltavia.apm.core.tools.dispatcher.storage.entity.FpsEntity;

import java.util.ArrayList;
import java.util.List;

public final class FpsDao_Impl implements FpsDao {
    /**
     * Every method runs on this one database, and every write opens and ends its transaction here,
     * so these calls may sit inside a caller's larger transaction.
     */
    private final RoomDatabase __db;

    /**
     * The adapters build their SQL from createQuery and compile it against this database. The Room
     * base classes handle reusing the compiled statements across calls.
     */
    private final EntityInsertionAdapter<FpsEntity> __insertionAdapterOfFpsEntity;

    private final EntityDeletionOrUpdateAdapter<FpsEntity> __deletionAdapterOfFpsEntity;

    private final EntityDeletionOrUpdateAdapter<FpsEntity> __updateAdapterOfFpsEntity;

    /**
     * A SharedSQLiteStatement reuses one compiled statement across calls. A caller must acquire
     * it, bind it and release it, as `deleteBefore` and `deleteByRange` do.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

    public FpsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFpsEntity = new EntityInsertionAdapter<FpsEntity>(__db) {
            @Override
            public String createQuery() {
                // Binding `nullif(?, 0)` turns an entity id of 0 into NULL, so the table picks the
                // key, while a nonzero id is written as given. OR ABORT makes a conflicting row
                // throw instead of replacing the stored one.
                return "INSERT OR ABORT INTO `fps` (`id`,`recordTime`,`fps`,`duration`,`stackInfo`,`currentActivityName`,`currentFragmentName`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FpsEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRecordTime());
                stmt.bindLong(3, value.getFps());
                // Duration goes in as a double, and the readers read it back with getFloat.
                stmt.bindDouble(4, value.getDuration());
                // Each nullable text field goes through bindNull when null, so the column stores
                // SQL NULL; the readers get that back as null from getString.
                if (value.getStackInfo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStackInfo());
                }
                if (value.getCurrentActivityName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCurrentActivityName());
                }
                if (value.getCurrentFragmentName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCurrentFragmentName());
                }
                if (value.getExJson() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getExJson());
                }
            }
        };
        this.__deletionAdapterOfFpsEntity = new EntityDeletionOrUpdateAdapter<FpsEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id identifies the row, so the other fields of the passed entity play no
                // part. An id with no matching row deletes nothing and raises no error.
                return "DELETE FROM `fps` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FpsEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfFpsEntity = new EntityDeletionOrUpdateAdapter<FpsEntity>(__db) {
            @Override
            public String createQuery() {
                // The SET list rewrites every column, including id, from the entity, and the row
                // is found by the id in the ninth placeholder.
                return "UPDATE OR ABORT `fps` SET `id` = ?,`recordTime` = ?,`fps` = ?,`duration` = ?,`stackInfo` = ?,`currentActivityName` = ?,`currentFragmentName` = ?,`exJson` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FpsEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRecordTime());
                stmt.bindLong(3, value.getFps());
                stmt.bindDouble(4, value.getDuration());
                if (value.getStackInfo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStackInfo());
                }
                if (value.getCurrentActivityName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCurrentActivityName());
                }
                if (value.getCurrentFragmentName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCurrentFragmentName());
                }
                if (value.getExJson() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getExJson());
                }
                // The WHERE id comes from the same getter as the SET id, so an update can never
                // move a row to a new id. An entity whose id has no row updates nothing.
                stmt.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is strict: with a cutoff of 1000, a row at 999 is removed and a
                // row at 1000 stays.
                return "DELETE FROM fps WHERE recordTime < ?";
            }
        };
        this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery has no ORDER BY, so which ids fall in the window follows SQLite's
                // scan order. LIMIT is the first placeholder and OFFSET the second.
                return "DELETE FROM fps WHERE id in (SELECT id from fps LIMIT ? OFFSET ?)";
            }
        };
    }

    @Override
    public void insert(final FpsEntity... user) {
        // This throws if called inside a coroutine-based transaction, where the blocking begin/end
        // pair used below cannot be mixed in.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All passed entities go in one transaction. If any insert throws, for example on an
            // OR ABORT conflict, setTransactionSuccessful is skipped, and endTransaction rolls
            // back the rows this call already wrote. An empty array commits an empty transaction.
            __insertionAdapterOfFpsEntity.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final FpsEntity... user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple returns the number of rows affected, and this method drops it, so
            // callers cannot tell matched ids from missing ones.
            __deletionAdapterOfFpsEntity.handleMultiple(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final FpsEntity... user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFpsEntity.handleMultiple(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteBefore(long recordTime) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, recordTime);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release comes after endTransaction in the finally, so the shared statement goes
            // back even when the delete throws.
            __preparedStmtOfDeleteBefore.release(_stmt);
        }
    }

    @Override
    public void deleteByRange(int offset, int limit) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
        int _argIndex = 1;
        // The arguments bind in SQL order, not method order: deleteByRange(20, 10) binds LIMIT 10
        // and OFFSET 20, so it removes up to 10 ids after skipping 20.
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, offset);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByRange.release(_stmt);
        }
    }

    @Override
    public List<FpsEntity> getAll() {
        // Rows come back with the highest id first.
        final String _sql = "SELECT * FROM fps ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false argument returns the live cursor without copying it, and the null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once before the loop. This throws if the result lacks
            // any named column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            final int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
            final int _cursorIndexOfCurrentActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActivityName");
            final int _cursorIndexOfCurrentFragmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentName");
            final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            // The list is sized to the row count up front, and an empty table gives an empty list,
            // not null.
            final List<FpsEntity> _result = new ArrayList<FpsEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FpsEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpFps;
                _tmpFps = _cursor.getInt(_cursorIndexOfFps);
                final float _tmpDuration;
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                final String _tmpStackInfo;
                _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
                final String _tmpCurrentActivityName;
                _tmpCurrentActivityName = _cursor.getString(_cursorIndexOfCurrentActivityName);
                final String _tmpCurrentFragmentName;
                _tmpCurrentFragmentName = _cursor.getString(_cursorIndexOfCurrentFragmentName);
                final String _tmpExJson;
                _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
                // The constructor takes the values in the same order as the table columns in the
                // insert statement.
                _item = new FpsEntity(_tmpId,_tmpRecordTime,_tmpFps,_tmpDuration,_tmpStackInfo,_tmpCurrentActivityName,_tmpCurrentFragmentName,_tmpExJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released in the finally, even when mapping
            // a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FpsEntity> getByRange(int offset, int limit) {
        // There is no ORDER BY, so the row order and the window follow SQLite's scan order, not id
        // order.
        final String _sql = "SELECT * FROM fps LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // As in `deleteByRange`, getByRange(20, 10) binds LIMIT 10 and OFFSET 20 and returns at
        // most 10 rows.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            final int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
            final int _cursorIndexOfCurrentActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActivityName");
            final int _cursorIndexOfCurrentFragmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentName");
            final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            final List<FpsEntity> _result = new ArrayList<FpsEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FpsEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final int _tmpFps;
                _tmpFps = _cursor.getInt(_cursorIndexOfFps);
                final float _tmpDuration;
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                final String _tmpStackInfo;
                _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
                final String _tmpCurrentActivityName;
                _tmpCurrentActivityName = _cursor.getString(_cursorIndexOfCurrentActivityName);
                final String _tmpCurrentFragmentName;
                _tmpCurrentFragmentName = _cursor.getString(_cursorIndexOfCurrentFragmentName);
                final String _tmpExJson;
                _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
                _item = new FpsEntity(_tmpId,_tmpRecordTime,_tmpFps,_tmpDuration,_tmpStackInfo,_tmpCurrentActivityName,_tmpCurrentFragmentName,_tmpExJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
