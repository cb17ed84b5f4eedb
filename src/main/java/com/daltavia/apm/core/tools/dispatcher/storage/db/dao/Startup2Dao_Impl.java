/*
 * Stores and reads StartupEntity2 rows in the startup2 table through Room. The constructor builds
 * insert, update and delete-by-id adapters once, and two shared statements for bulk deletes by age
 * or by an id-ordered page. Each write method opens its own transaction on the shared RoomDatabase
 * and marks it successful only after the statement finishes, so a failure part way through a call
 * rolls the whole call back. The read methods resolve column positions by name once, then copy
 * each cursor row into a new thirteen-field StartupEntity2, turning NULL text columns into null.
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

import com.daltavia.apm.core.tools.dispatcher.storage.entity.StartupEntity2;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Startup2Dao against one RoomDatabase. Every field is final and set in the
 * constructor, so the adapters and statements live as long as this object and are reused by every
 * call.
 */
public final class Startup2Dao_Impl implements Startup2Dao {
  /**
   * Database that all adapters and statements are built on; every method checks its transaction
   * state first, and each write wraps its work in a transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all thirteen columns of a new row; only insert uses it.
   */
  private final EntityInsertionAdapter<StartupEntity2> __insertionAdapterOfStartupEntity2;

  /**
   * Matches rows by id alone; only delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter<StartupEntity2> __deletionAdapterOfStartupEntity2;

  /**
   * Rewrites every column of the row whose id matches the entity; only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<StartupEntity2> __updateAdapterOfStartupEntity2;

  /**
   * Shared compiled statement for deleteBefore, taken with acquire and handed back with release on
   * each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  /**
   * Shared compiled statement for deleteByRange, used the same acquire and release way as the one
   * above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public Startup2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStartupEntity2 = new EntityInsertionAdapter<StartupEntity2>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, which lets SQLite assign the key when id is an
        // INTEGER PRIMARY KEY. A nonzero id is stored as given, and OR ABORT makes a clash with an
        // existing id throw instead of replacing the row.
        return "INSERT OR ABORT INTO `startup2` (`id`,`recordTime`,`startType`,`functionMap`,`firstShownActivity`,`applicationStartAt`,`applicationOnCreateStartAt`,`applicationOnCreateEndAt`,`applicationEndAt`,`launchActivityStartAt`,`launchActivityRenderStartAt`,`firstScreenAt`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity2 value) {
        // Positions 1 to 13 must follow the column order in the INSERT text above; moving a column
        // there means renumbering every bind below it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartType());
        // The three text columns accept null, so each is bound as SQL NULL rather than passed to
        // bindString; the numeric getters are bound directly.
        if (value.getFunctionMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFunctionMap());
        }
        if (value.getFirstShownActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstShownActivity());
        }
        stmt.bindLong(6, value.getApplicationStartAt());
        stmt.bindLong(7, value.getApplicationOnCreateStartAt());
        stmt.bindLong(8, value.getApplicationOnCreateEndAt());
        stmt.bindLong(9, value.getApplicationEndAt());
        stmt.bindLong(10, value.getLaunchActivityStartAt());
        stmt.bindLong(11, value.getLaunchActivityRenderStartAt());
        stmt.bindLong(12, value.getFirstScreenAt());
        if (value.getExJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfStartupEntity2 = new EntityDeletionOrUpdateAdapter<StartupEntity2>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the entity's other fields play no part in which row is removed.
        return "DELETE FROM `startup2` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity2 value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStartupEntity2 = new EntityDeletionOrUpdateAdapter<StartupEntity2>(__db) {
      @Override
      public String createQuery() {
        // The statement has fourteen placeholders: thirteen SET values plus the WHERE id. OR ABORT
        // makes a constraint violation throw, and the transaction in update then rolls back.
        return "UPDATE OR ABORT `startup2` SET `id` = ?,`recordTime` = ?,`startType` = ?,`functionMap` = ?,`firstShownActivity` = ?,`applicationStartAt` = ?,`applicationOnCreateStartAt` = ?,`applicationOnCreateEndAt` = ?,`applicationEndAt` = ?,`launchActivityStartAt` = ?,`launchActivityRenderStartAt` = ?,`firstScreenAt` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity2 value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartType());
        if (value.getFunctionMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFunctionMap());
        }
        if (value.getFirstShownActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstShownActivity());
        }
        stmt.bindLong(6, value.getApplicationStartAt());
        stmt.bindLong(7, value.getApplicationOnCreateStartAt());
        stmt.bindLong(8, value.getApplicationOnCreateEndAt());
        stmt.bindLong(9, value.getApplicationEndAt());
        stmt.bindLong(10, value.getLaunchActivityStartAt());
        stmt.bindLong(11, value.getLaunchActivityRenderStartAt());
        stmt.bindLong(12, value.getFirstScreenAt());
        if (value.getExJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExJson());
        }
        // The WHERE id takes the same value as the SET id, so a row is found by its current id. An
        // entity whose id has no row updates nothing and does not throw.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with recordTime 1000, a row recorded at 999 is removed and one at 1000
        // is kept.
        return "DELETE FROM startup2 WHERE recordTime < ?";
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIMIT and OFFSET work on the subquery ordered by id descending, so the offset skips the
        // newest rows. With limit 10 and offset 0 on 25 rows, 10 rows are
        // removed and 15 remain.
        return "DELETE FROM startup2 WHERE id in (SELECT id from startup2 ORDER BY id DESC LIMIT ? OFFSET ?)";
      }
    };
  }

  @Override
  public void delete(final StartupEntity2... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity inside this single transaction.
      // An empty array runs no statement and commits an empty transaction.
      __deletionAdapterOfStartupEntity2.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long recordTime) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and bound right away. The finally block
    // hands it back only after endTransaction, so it cannot be reused while still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded, so callers cannot tell how many rows
      // were deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(final int offset, final int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // The SQL places the LIMIT placeholder first and the OFFSET second, so limit goes to position
    // 1 and offset to position 2 whatever the parameter order. For example, offset 5 and limit 3
    // on ids 1 to 20 delete ids 15, 14 and 13.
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
  public List<StartupEntity2> getAll() {
    // Rows come back newest id first, with no placeholders, so the pooled query is acquired with
    // zero arguments.
    final String _sql = "SELECT * FROM startup2 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up once by name before the loop; a column missing from the
      // table makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      final int _cursorIndexOfFunctionMap = CursorUtil.getColumnIndexOrThrow(_cursor, "functionMap");
      final int _cursorIndexOfFirstShownActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShownActivity");
      final int _cursorIndexOfApplicationStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStartAt");
      final int _cursorIndexOfApplicationOnCreateStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateStartAt");
      final int _cursorIndexOfApplicationOnCreateEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateEndAt");
      final int _cursorIndexOfApplicationEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationEndAt");
      final int _cursorIndexOfLaunchActivityStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityStartAt");
      final int _cursorIndexOfLaunchActivityRenderStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityRenderStartAt");
      final int _cursorIndexOfFirstScreenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstScreenAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // The list is presized to the cursor's row count, so an empty table yields an empty list,
      // never null.
      final List<StartupEntity2> _result = new ArrayList<StartupEntity2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity2 _item;
        final int _tmpId;
        // The id is read with getInt, while the write adapters bind it with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpFunctionMap;
        // Text columns are checked with isNull first so a stored NULL becomes a Java null and not
        // a string.
        if (_cursor.isNull(_cursorIndexOfFunctionMap)) {
          _tmpFunctionMap = null;
        } else {
          _tmpFunctionMap = _cursor.getString(_cursorIndexOfFunctionMap);
        }
        final String _tmpFirstShownActivity;
        if (_cursor.isNull(_cursorIndexOfFirstShownActivity)) {
          _tmpFirstShownActivity = null;
        } else {
          _tmpFirstShownActivity = _cursor.getString(_cursorIndexOfFirstShownActivity);
        }
        final long _tmpApplicationStartAt;
        _tmpApplicationStartAt = _cursor.getLong(_cursorIndexOfApplicationStartAt);
        final long _tmpApplicationOnCreateStartAt;
        _tmpApplicationOnCreateStartAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateStartAt);
        final long _tmpApplicationOnCreateEndAt;
        _tmpApplicationOnCreateEndAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateEndAt);
        final long _tmpApplicationEndAt;
        _tmpApplicationEndAt = _cursor.getLong(_cursorIndexOfApplicationEndAt);
        final long _tmpLaunchActivityStartAt;
        _tmpLaunchActivityStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityStartAt);
        final long _tmpLaunchActivityRenderStartAt;
        _tmpLaunchActivityRenderStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityRenderStartAt);
        final long _tmpFirstScreenAt;
        _tmpFirstScreenAt = _cursor.getLong(_cursorIndexOfFirstScreenAt);
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        // The arguments must follow the StartupEntity2 constructor's parameter order, which
        // matches the column order used by the insert adapter.
        _item = new StartupEntity2(_tmpId,_tmpRecordTime,_tmpStartType,_tmpFunctionMap,_tmpFirstShownActivity,_tmpApplicationStartAt,_tmpApplicationOnCreateStartAt,_tmpApplicationOnCreateEndAt,_tmpApplicationEndAt,_tmpLaunchActivityStartAt,_tmpLaunchActivityRenderStartAt,_tmpFirstScreenAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both run even if reading a row throws,
      // returning the query to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StartupEntity2> getByRange(final int offset, final int limit) {
    // Takes at most limit rows after skipping offset rows. With offset 20 and limit 10 on 25 rows,
    // 5 rows are returned; an offset past the end gives an empty list.
    final String _sql = "SELECT * FROM startup2 LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Positions follow the SQL text, LIMIT then OFFSET, not the method's parameter order.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      final int _cursorIndexOfFunctionMap = CursorUtil.getColumnIndexOrThrow(_cursor, "functionMap");
      final int _cursorIndexOfFirstShownActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShownActivity");
      final int _cursorIndexOfApplicationStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStartAt");
      final int _cursorIndexOfApplicationOnCreateStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateStartAt");
      final int _cursorIndexOfApplicationOnCreateEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateEndAt");
      final int _cursorIndexOfApplicationEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationEndAt");
      final int _cursorIndexOfLaunchActivityStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityStartAt");
      final int _cursorIndexOfLaunchActivityRenderStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityRenderStartAt");
      final int _cursorIndexOfFirstScreenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstScreenAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<StartupEntity2> _result = new ArrayList<StartupEntity2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity2 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpFunctionMap;
        if (_cursor.isNull(_cursorIndexOfFunctionMap)) {
          _tmpFunctionMap = null;
        } else {
          _tmpFunctionMap = _cursor.getString(_cursorIndexOfFunctionMap);
        }
        final String _tmpFirstShownActivity;
        if (_cursor.isNull(_cursorIndexOfFirstShownActivity)) {
          _tmpFirstShownActivity = null;
        } else {
          _tmpFirstShownActivity = _cursor.getString(_cursorIndexOfFirstShownActivity);
        }
        final long _tmpApplicationStartAt;
        _tmpApplicationStartAt = _cursor.getLong(_cursorIndexOfApplicationStartAt);
        final long _tmpApplicationOnCreateStartAt;
        _tmpApplicationOnCreateStartAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateStartAt);
        final long _tmpApplicationOnCreateEndAt;
        _tmpApplicationOnCreateEndAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateEndAt);
        final long _tmpApplicationEndAt;
        _tmpApplicationEndAt = _cursor.getLong(_cursorIndexOfApplicationEndAt);
        final long _tmpLaunchActivityStartAt;
        _tmpLaunchActivityStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityStartAt);
        final long _tmpLaunchActivityRenderStartAt;
        _tmpLaunchActivityRenderStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityRenderStartAt);
        final long _tmpFirstScreenAt;
        _tmpFirstScreenAt = _cursor.getLong(_cursorIndexOfFirstScreenAt);
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        _item = new StartupEntity2(_tmpId,_tmpRecordTime,_tmpStartType,_tmpFunctionMap,_tmpFirstShownActivity,_tmpApplicationStartAt,_tmpApplicationOnCreateStartAt,_tmpApplicationOnCreateEndAt,_tmpApplicationEndAt,_tmpLaunchActivityStartAt,_tmpLaunchActivityRenderStartAt,_tmpFirstScreenAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final StartupEntity2... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is inserted in one transaction. If any row aborts on a conflict, the
      // exception skips setTransactionSuccessful and endTransaction rolls back the rows already
      // inserted.
      __insertionAdapterOfStartupEntity2.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StartupEntity2... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per entity inside a single transaction, so an abort on any entity undoes
      // the updates made before it in this call.
      __updateAdapterOfStartupEntity2.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
