/*
 * Stores network request records in the okhttp table and reads them back. On writes, each entity
 * field is copied into a positional SQL parameter. On reads, each cursor column is copied into a
 * new entity. Insert, delete and update take whole entities and run through three adapters built
 * once in the constructor. Deletes by age or by an id window reuse two shared prepared statements.
 * Every write runs in its own database transaction, so a batch commits or rolls back as a whole.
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

import com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is final and set once in the constructor from the given database, then shared by all
 * calls on this instance.
 */
public final class OkHttpDao_Impl implements OkHttpDao {
  /**
   * Database that opens and ends every transaction here; all adapters and shared statements below
   * are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Turns each entity passed to insert into one run of the INSERT statement defined below.
   */
  private final EntityInsertionAdapter<OkHttpEntity> __insertionAdapterOfOkHttpEntity;

  /**
   * Deletes one row per entity, matched by id.
   */
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity> __deletionAdapterOfOkHttpEntity;

  /**
   * Rewrites one row per entity, matched by id.
   */
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity> __updateAdapterOfOkHttpEntity;

  /**
   * Statement holder for age-based deletes: a compiled statement is acquired per call and must be
   * released afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  /**
   * Statement holder for id-window deletes, following the same acquire/release rule as the
   * age-based one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public OkHttpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOkHttpEntity = new EntityInsertionAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so SQLite picks the key for that row; any
        // nonzero id is inserted as given. OR ABORT makes a constraint clash fail the statement
        // and, through it, the surrounding transaction.
        return "INSERT OR ABORT INTO `okhttp` (`id`,`recordTime`,`url`,`requestSize`,`responseSize`,`startTime`,`costTime`,`requestCode`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity value) {
        // Parameter positions follow the column list in the query, from id at 1 to exJson at 9.
        // Reordering a column means changing both the query text and these indices.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        // The text columns may be null, which is bound explicitly with bindNull; the numeric
        // fields are always bound as longs.
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        stmt.bindLong(4, value.getRequestSize());
        stmt.bindLong(5, value.getResponseSize());
        stmt.bindLong(6, value.getStartTime());
        stmt.bindLong(7, value.getCostTime());
        stmt.bindLong(8, value.getResponseCode());
        if (value.getExJson() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfOkHttpEntity = new EntityDeletionOrUpdateAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the entity's other fields have no effect; an id not present
        // deletes nothing and raises no error.
        return "DELETE FROM `okhttp` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOkHttpEntity = new EntityDeletionOrUpdateAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 rewrites it and parameter 10 selects the row. Both
        // come from the same getter, so the key never changes, and an entity whose id matches no
        // row changes nothing.
        return "UPDATE OR ABORT `okhttp` SET `id` = ?,`recordTime` = ?,`url` = ?,`requestSize` = ?,`responseSize` = ?,`startTime` = ?,`costTime` = ?,`requestCode` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        stmt.bindLong(4, value.getRequestSize());
        stmt.bindLong(5, value.getResponseSize());
        stmt.bindLong(6, value.getStartTime());
        stmt.bindLong(7, value.getCostTime());
        stmt.bindLong(8, value.getResponseCode());
        if (value.getExJson() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExJson());
        }
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with an argument of 1000, a row recorded at 999 is deleted and a row
        // recorded at 1000 is kept.
        return "DELETE FROM okhttp WHERE recordTime < ?";
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are windowed by id descending; with limit 3 and offset 0 it removes the three
        // highest ids.
        return "DELETE FROM okhttp WHERE id in (SELECT id from okhttp ORDER BY id DESC LIMIT ? OFFSET ?)";
      }
    };
  }

  @Override
  public void insert(final OkHttpEntity... entitys) {
    // Room's check runs before the transaction opens, so a misuse fails before any row is touched.
    __db.assertNotSuspendingTransaction();
    // All entities share one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already inserted by the same call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOkHttpEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is closed after both success and failure.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OkHttpEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per entity, all inside the transaction opened above.
      __deletionAdapterOfOkHttpEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OkHttpEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity gets its own UPDATE execution, and all of them are committed together.
      __updateAdapterOfOkHttpEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long recordTime) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins and is held until
    // the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    __db.beginTransaction();
    try {
      // The affected row count returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, and also on failure, so the shared statement stays
      // available for the next call.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  /**
   * Deletes a page of rows chosen by limit and offset, windowed by id descending as in its query.
   */
  @Override
  public void deleteByRange(final int limit, final int offset) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, offset);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, limit);
    // As in deleteBefore, one statement run inside its own transaction, with the statement
    // released in finally.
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
  public List<OkHttpEntity> getAll() {
    // Sorted by id descending, so the row with the largest id comes first in the list.
    final String _sql = "SELECT * FROM okhttp ORDER BY id DESC";
    // Taken from Room's query pool with no bound arguments; it must be released when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Sized to the cursor's row count, so an empty table yields an empty list rather than null.
      final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OkHttpEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Values are passed in the order of OkHttpEntity's constructor; the value read from the
        // requestCode column fills the response-code position.
        _item = new OkHttpEntity(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanups sit in finally, so an exception while mapping a row still closes the cursor
      // and returns the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OkHttpEntity> getByRange(final int limit, final int offset) {
    // No ORDER BY, so unlike getAll the query does not fix the order of the page.
    final String _sql = "SELECT * FROM okhttp LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The mapping below repeats getAll column for column; a schema change must be applied in both
    // places.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OkHttpEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new OkHttpEntity(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
