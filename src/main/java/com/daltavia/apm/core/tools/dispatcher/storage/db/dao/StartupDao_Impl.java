/*
 * Stores and reads StartupEntity rows in the startup table through Room, keeping seven columns per
 * row. The constructor builds insert, update and delete-by-id adapters plus two shared statements
 * for bulk deletes by age and by id-ordered page. Each write opens its own transaction on the
 * shared RoomDatabase and commits only after the statement completes, so a failure rolls the whole
 * call back. Reads map cursor rows into new StartupEntity objects, with the entity's entry value
 * kept in the column named entryMap.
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

import com.daltavia.apm.core.tools.dispatcher.storage.entity.StartupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StartupDao against one RoomDatabase. All fields are final and set in the constructor,
 * so every call reuses the same adapters and shared statements.
 */
public final class StartupDao_Impl implements StartupDao {
  private final RoomDatabase __db;

  /**
   * Writes all seven columns of a new row; used by insert.
   */
  private final EntityInsertionAdapter<StartupEntity> __insertionAdapterOfStartupEntity;

  private final EntityDeletionOrUpdateAdapter<StartupEntity> __deletionAdapterOfStartupEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<StartupEntity> __updateAdapterOfStartupEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public StartupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStartupEntity = new EntityInsertionAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite can assign the key for an INTEGER
        // PRIMARY KEY column. A duplicate nonzero id aborts the statement with an exception.
        return "INSERT OR ABORT INTO `startup` (`id`,`recordTime`,`startAt`,`costTime`,`startType`,`entryMap`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartAt());
        stmt.bindLong(4, value.getCostTime());
        stmt.bindLong(5, value.getStartType());
        // getEntry's value goes into the entryMap column. Both text fields accept null and are
        // bound as SQL NULL when absent.
        if (value.getEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntry());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfStartupEntity = new EntityDeletionOrUpdateAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `startup` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        // Rows are matched on id only; the other fields of the passed entity are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStartupEntity = new EntityDeletionOrUpdateAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: seven SET values and the WHERE id. An entity with no matching id
        // leaves the table unchanged without an error.
        return "UPDATE OR ABORT `startup` SET `id` = ?,`recordTime` = ?,`startAt` = ?,`costTime` = ?,`startType` = ?,`entryMap` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartAt());
        stmt.bindLong(4, value.getCostTime());
        stmt.bindLong(5, value.getStartType());
        if (value.getEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntry());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
        // The eighth position repeats the id for the WHERE clause, so an update cannot move a row
        // to a different id.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose recordTime equals the argument are kept; only strictly older ones are
        // removed.
        return "DELETE FROM startup WHERE recordTime < ?";
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes a page of rows taken newest id first; offset skips that many rows first.
        return "DELETE FROM startup WHERE id in (SELECT id from startup ORDER BY id DESC LIMIT ? OFFSET ?)";
      }
    };
  }

  @Override
  public void delete(final StartupEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity gets its own DELETE, all inside this one transaction; ids with no row are
      // skipped without error.
      __deletionAdapterOfStartupEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long recordTime) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins, and the finally block
    // releases it after endTransaction so the shared instance is free for the next call.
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
  public void deleteByRange(final int limit, final int offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, offset);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, limit);
    // The delete runs in its own transaction, which commits only if executeUpdateDelete returns
    // normally.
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
  public List<StartupEntity> getAll() {
    // Newest id first; the query has no arguments, so the pooled statement is acquired with a
    // count of zero.
    final String _sql = "SELECT * FROM startup ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      // The cursor column is entryMap, while the local and the entity field use the name entry.
      final int _cursorIndexOfEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMap");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Presized from the cursor's count; an empty table returns an empty list.
      final List<StartupEntity> _result = new ArrayList<StartupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpEntry;
        if (_cursor.isNull(_cursorIndexOfEntry)) {
          _tmpEntry = null;
        } else {
          _tmpEntry = _cursor.getString(_cursorIndexOfEntry);
        }
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        // Argument order must match the StartupEntity constructor, which follows the column order
        // of the insert adapter.
        _item = new StartupEntity(_tmpId,_tmpRecordTime,_tmpStartAt,_tmpCostTime,_tmpStartType,_tmpEntry,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released in finally, even if a row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StartupEntity> getByRange(final int limit, final int offset) {
    final String _sql = "SELECT * FROM startup LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Runs the bound page query; column positions are then resolved once by name, as in getAll.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      final int _cursorIndexOfEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMap");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<StartupEntity> _result = new ArrayList<StartupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpEntry;
        if (_cursor.isNull(_cursorIndexOfEntry)) {
          _tmpEntry = null;
        } else {
          _tmpEntry = _cursor.getString(_cursorIndexOfEntry);
        }
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        _item = new StartupEntity(_tmpId,_tmpRecordTime,_tmpStartAt,_tmpCostTime,_tmpStartType,_tmpEntry,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final StartupEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in under one transaction, so an aborted row undoes the ones inserted
      // before it in the same call.
      __insertionAdapterOfStartupEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StartupEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One UPDATE per entity under a single transaction; a constraint abort on any entity rolls
      // the whole batch back.
      __updateAdapterOfStartupEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
