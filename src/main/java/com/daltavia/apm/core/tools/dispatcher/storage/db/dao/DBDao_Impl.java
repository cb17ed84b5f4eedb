/*
 * Stores and reads rows of the `db` table as DBEntity objects; each row describes one database
 * statement with its SQL text, parameters, cost time, result count and stack info. The constructor
 * builds, once per RoomDatabase, an insert adapter, a delete adapter, an update adapter and two
 * reusable delete statements, and every method then runs on that shared database. Each write runs
 * in its own transaction, so a failure part way through a batch rolls back the whole call. Reads
 * acquire a pooled query, map each cursor row into a DBEntity by column name, and release the
 * cursor and the query before returning.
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

import com.daltavia.apm.core.tools.dispatcher.storage.entity.DBEntity;

import java.util.ArrayList;
import java.util.List;

public final class DBDao_Impl implements DBDao {
  /**
   * Database shared by every adapter and statement below; all transactions in this class begin and
   * end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBEntity> __insertionAdapterOfDBEntity;

  private final EntityDeletionOrUpdateAdapter<DBEntity> __deletionAdapterOfDBEntity;

  private final EntityDeletionOrUpdateAdapter<DBEntity> __updateAdapterOfDBEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public DBDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter reused across calls and bound once for each entity in the batch.
    this.__insertionAdapterOfDBEntity = new EntityInsertionAdapter<DBEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes through nullif and is stored as NULL instead of 0, so a new entity left
        // at id 0 does not claim that id. Any other id is written as given, and because of OR
        // ABORT a clash on it aborts the statement.
        return "INSERT OR ABORT INTO `db` (`id`,`recordTime`,`dbName`,`version`,`tableName`,`sql`,`parameters`,`costTime`,`resultCount`,`stackInfo`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        // Each String column binds SQL NULL when its getter returns null, because bindString takes
        // no null. Numeric columns are always bound, so they never store NULL from here.
        if (value.getDbName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDbName());
        }
        stmt.bindLong(4, value.getVersion());
        if (value.getTableName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTableName());
        }
        if (value.getSql() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSql());
        }
        if (value.getParameters() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParameters());
        }
        // costTime is bound as a double into parameter 8, and getAll reads it back with getFloat.
        stmt.bindDouble(8, value.getCostTime());
        stmt.bindLong(9, value.getResultCount());
        if (value.getStackInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStackInfo());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExJson());
        }
      }
    };
    // Delete adapter that matches only on id; every other field of the passed entity is ignored,
    // and an id with no row deletes nothing.
    this.__deletionAdapterOfDBEntity = new EntityDeletionOrUpdateAdapter<DBEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `db` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBEntity = new EntityDeletionOrUpdateAdapter<DBEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `db` SET `id` = ?,`recordTime` = ?,`dbName` = ?,`version` = ?,`tableName` = ?,`sql` = ?,`parameters` = ?,`costTime` = ?,`resultCount` = ?,`stackInfo` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBEntity value) {
        // Parameter 1 writes the id into the row and parameter 12 selects the row by the same id.
        // The id column therefore keeps its value, and an entity with no matching row updates
        // nothing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getDbName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDbName());
        }
        stmt.bindLong(4, value.getVersion());
        if (value.getTableName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTableName());
        }
        if (value.getSql() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSql());
        }
        if (value.getParameters() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParameters());
        }
        stmt.bindDouble(8, value.getCostTime());
        stmt.bindLong(9, value.getResultCount());
        if (value.getStackInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStackInfo());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExJson());
        }
        stmt.bindLong(12, value.getId());
      }
    };
    // Reusable statement that prunes rows by age. The comparison is strict: with beforeMillis
    // 1000, a row at recordTime 999 is deleted and a row at 1000 is kept.
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM db WHERE recordTime < ?";
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Offset and limit apply to an id subquery with no ORDER BY, so which rows count as the
        // first position rows follows SQLite's scan order, not recordTime.
        return "DELETE FROM db WHERE id in (SELECT id from db LIMIT ? OFFSET ?)";
      }
    };
  }

  @Override
  public void insert(final DBEntity... values) {
    // Fails fast when called from inside a suspending Room transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful and end form one unit. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls back every entity of
    // this call.
    __db.beginTransaction();
    try {
      // Inserts the entities in array order; an empty array opens and commits an empty
      // transaction.
      __insertionAdapterOfDBEntity.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DBEntity... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of deleted rows, but this method discards it.
      __deletionAdapterOfDBEntity.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DBEntity... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id in array order; the number of changed rows is not
      // returned.
      __updateAdapterOfDBEntity.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long beforeMillis) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It is released in finally, so a later call can reuse
    // it even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    // The value is bound before the transaction opens, so only the delete itself runs inside the
    // transaction.
    _stmt.bindLong(_argIndex, beforeMillis);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement stays held until the transaction has
      // closed.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(final int position, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // The SQL places LIMIT before OFFSET, so count binds to parameter 1 and position to parameter
    // 2. For position 10 and count 5, the rows at subquery positions 10 to 14 are deleted; a count
    // of 0 deletes nothing.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, position);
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
  public List<DBEntity> getAll() {
    // Highest id first; the query takes no arguments, hence zero bind slots when it is acquired.
    final String _sql = "SELECT * FROM db ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs on the caller's thread, with no copied cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * works whatever the table's column order; a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfDbName = CursorUtil.getColumnIndexOrThrow(_cursor, "dbName");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfSql = CursorUtil.getColumnIndexOrThrow(_cursor, "sql");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfResultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCount");
      final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<DBEntity> _result = new ArrayList<DBEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpDbName;
        _tmpDbName = _cursor.getString(_cursorIndexOfDbName);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        final String _tmpSql;
        _tmpSql = _cursor.getString(_cursorIndexOfSql);
        final String _tmpParameters;
        _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
        final float _tmpCostTime;
        _tmpCostTime = _cursor.getFloat(_cursorIndexOfCostTime);
        final long _tmpResultCount;
        _tmpResultCount = _cursor.getLong(_cursorIndexOfResultCount);
        final String _tmpStackInfo;
        _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Values are passed positionally, in the order of DBEntity's constructor parameters.
        _item = new DBEntity(_tmpId,_tmpRecordTime,_tmpDbName,_tmpVersion,_tmpTableName,_tmpSql,_tmpParameters,_tmpCostTime,_tmpResultCount,_tmpStackInfo,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are freed even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBEntity> getByRange(final int position, final int count) {
    // No ORDER BY, so pages follow SQLite's scan order rather than the highest-id-first order of
    // getAll.
    final String _sql = "SELECT * FROM db LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Same parameter order as deleteByRange: count is the LIMIT and position the OFFSET. Position
    // 20 and count 10 returns the rows at positions 20 to 29, or fewer near the end of the table.
    _statement.bindLong(_argIndex, count);
    _argIndex = 2;
    _statement.bindLong(_argIndex, position);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfDbName = CursorUtil.getColumnIndexOrThrow(_cursor, "dbName");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfSql = CursorUtil.getColumnIndexOrThrow(_cursor, "sql");
      final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfResultCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCount");
      final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<DBEntity> _result = new ArrayList<DBEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpDbName;
        _tmpDbName = _cursor.getString(_cursorIndexOfDbName);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        final String _tmpSql;
        _tmpSql = _cursor.getString(_cursorIndexOfSql);
        final String _tmpParameters;
        _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
        final float _tmpCostTime;
        _tmpCostTime = _cursor.getFloat(_cursorIndexOfCostTime);
        final long _tmpResultCount;
        _tmpResultCount = _cursor.getLong(_cursorIndexOfResultCount);
        final String _tmpStackInfo;
        _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new DBEntity(_tmpId,_tmpRecordTime,_tmpDbName,_tmpVersion,_tmpTableName,_tmpSql,_tmpParameters,_tmpCostTime,_tmpResultCount,_tmpStackInfo,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
