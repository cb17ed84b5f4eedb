/*
 * Stores and reads timing records in the `function` table, each with a class name, a method name
 * and a cost. It uses the same scheme as the FPS store: entity adapters and reusable statements
 * are built once in the constructor. Writes run inside transactions that commit only when no
 * exception is thrown. Reads map cursor rows into FunctionEntity objects. Its window delete orders
 * ids descending, while its window read has no ordering.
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

import com.daltavia.apm.core.tools.dispatcher.storage.entity.FunctionEntity;

import java.util.ArrayList;
import java.util.List;

public final class FunctionDao_Impl implements FunctionDao {
    private final RoomDatabase __db;

    /**
     * The insert adapter compiles against the shared database and binds five values per entity.
     */
    private final EntityInsertionAdapter<FunctionEntity> __insertionAdapterOfFunctionEntity;

    private final EntityDeletionOrUpdateAdapter<FunctionEntity> __deletionAdapterOfFunctionEntity;

    private final EntityDeletionOrUpdateAdapter<FunctionEntity> __updateAdapterOfFunctionEntity;

    /**
     * These two statements are reused: each call acquires, binds and then releases in a finally
     * block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

    public FunctionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFunctionEntity = new EntityInsertionAdapter<FunctionEntity>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL through nullif, so the table assigns the key, and any
                // other id is stored as given. OR ABORT throws on a conflict rather than
                // overwriting.
                return "INSERT OR ABORT INTO `function` (`id`,`recordTime`,`clsName`,`funcName`,`cost`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FunctionEntity value) {
                // The id is bound even when it is 0, because nullif in the SQL, not Java code,
                // decides whether it becomes NULL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRecordTime());
                // Class and method names may be null and are then stored as SQL NULL through
                // bindNull.
                if (value.getClsName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClsName());
                }
                if (value.getFuncName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFuncName());
                }
                // Cost is bound as a long and read back with getLong, so it keeps its full range.
                stmt.bindLong(5, value.getCost());
            }
        };
        this.__deletionAdapterOfFunctionEntity = new EntityDeletionOrUpdateAdapter<FunctionEntity>(__db) {
            @Override
            public String createQuery() {
                // The delete matches on id alone. An entity whose id is not stored removes nothing
                // and does not throw.
                return "DELETE FROM `function` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FunctionEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfFunctionEntity = new EntityDeletionOrUpdateAdapter<FunctionEntity>(__db) {
            @Override
            public String createQuery() {
                // Every column is rewritten from the entity, and the row is found by id.
                return "UPDATE OR ABORT `function` SET `id` = ?,`recordTime` = ?,`clsName` = ?,`funcName` = ?,`cost` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FunctionEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRecordTime());
                if (value.getClsName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClsName());
                }
                if (value.getFuncName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFuncName());
                }
                stmt.bindLong(5, value.getCost());
                // The WHERE id uses the same getter as the SET id in position one, so an update
                // cannot move a row to another id, and an unknown id changes nothing.
                stmt.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The cutoff is exclusive: deleteBefore(500) removes recordTime 499 and keeps 500.
                return "DELETE FROM function WHERE recordTime < ?";
            }
        };
        this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery orders by id descending, so the window skips the newest rows.
                return "DELETE FROM function WHERE id in (SELECT id from function ORDER BY id DESC LIMIT ? OFFSET ?)";
            }
        };
    }

    @Override
    public void insert(final FunctionEntity... user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole batch shares one transaction. A throw from any row skips
            // setTransactionSuccessful, so endTransaction undoes the rows this call already
            // inserted.
            __insertionAdapterOfFunctionEntity.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final FunctionEntity... user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of deleted rows from handleMultiple is discarded.
            __deletionAdapterOfFunctionEntity.handleMultiple(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final FunctionEntity... user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates match by id. The number of matched rows is dropped, so missing rows go
            // unreported.
            __updateAdapterOfFunctionEntity.handleMultiple(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteBefore(long recordTime) {
        __db.assertNotSuspendingTransaction();
        // The statement is taken and bound before the transaction begins, and it is released only
        // after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, recordTime);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBefore.release(_stmt);
        }
    }

    @Override
    public void deleteByRange(int offset, int limit) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
        int _argIndex = 1;
        // Placeholder order follows the SQL: deleteByRange(5, 100) binds LIMIT 100 and OFFSET 5.
        // That keeps the five highest ids and removes the next 100 below them.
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
    public List<FunctionEntity> getAll() {
        // Results list the highest id first.
        final String _sql = "SELECT * FROM function ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is used directly, not copied, and the query cannot be cancelled from here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once per query. This throws if a named column is missing
            // from the result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            final int _cursorIndexOfClsName = CursorUtil.getColumnIndexOrThrow(_cursor, "clsName");
            final int _cursorIndexOfFuncName = CursorUtil.getColumnIndexOrThrow(_cursor, "funcName");
            final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
            // The capacity comes from the row count, and no rows give an empty list.
            final List<FunctionEntity> _result = new ArrayList<FunctionEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FunctionEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final String _tmpClsName;
                _tmpClsName = _cursor.getString(_cursorIndexOfClsName);
                final String _tmpFuncName;
                _tmpFuncName = _cursor.getString(_cursorIndexOfFuncName);
                final long _tmpCost;
                _tmpCost = _cursor.getLong(_cursorIndexOfCost);
                _item = new FunctionEntity(_tmpId,_tmpRecordTime,_tmpClsName,_tmpFuncName,_tmpCost);
                _result.add(_item);
            }
            // The list is returned before the finally closes the cursor. By then every row has
            // been copied into an entity.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FunctionEntity> getByRange(int offset, int limit) {
        // This read has no ORDER BY, so its window does not line up with the id-descending window
        // used by `deleteByRange`.
        final String _sql = "SELECT * FROM function LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // getByRange(40, 20) binds LIMIT 20 and OFFSET 40 and returns at most 20 rows.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            final int _cursorIndexOfClsName = CursorUtil.getColumnIndexOrThrow(_cursor, "clsName");
            final int _cursorIndexOfFuncName = CursorUtil.getColumnIndexOrThrow(_cursor, "funcName");
            final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
            final List<FunctionEntity> _result = new ArrayList<FunctionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FunctionEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpRecordTime;
                _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                final String _tmpClsName;
                _tmpClsName = _cursor.getString(_cursorIndexOfClsName);
                final String _tmpFuncName;
                _tmpFuncName = _cursor.getString(_cursorIndexOfFuncName);
                final long _tmpCost;
                _tmpCost = _cursor.getLong(_cursorIndexOfCost);
                _item = new FunctionEntity(_tmpId,_tmpRecordTime,_tmpClsName,_tmpFuncName,_tmpCost);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query both happen in the finally, so they run
            // even if mapping fails.
            _cursor.close();
            _statement.release();
        }
    }
}
