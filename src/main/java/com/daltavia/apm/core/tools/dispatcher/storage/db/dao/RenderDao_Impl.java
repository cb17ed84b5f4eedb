/*
 * Stores screen rendering records in the render table and reads them back. Entity fields are bound
 * to positional SQL parameters on write and rebuilt from cursor columns on read. Insert, delete
 * and update take whole entities and run through adapters created once in the constructor. Deletes
 * by age or by an id window reuse two shared prepared statements. Each write runs in its own
 * transaction. The first-render flag is the only field that changes type on the way in and out: it
 * is stored as 1 or 0.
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

import com.daltavia.apm.core.tools.dispatcher.storage.entity.RenderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final, set once in the constructor, and shared by every call on this instance.
 */
public final class RenderDao_Impl implements RenderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RenderEntity> __insertionAdapterOfRenderEntity;

  private final EntityDeletionOrUpdateAdapter<RenderEntity> __deletionAdapterOfRenderEntity;

  private final EntityDeletionOrUpdateAdapter<RenderEntity> __updateAdapterOfRenderEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public RenderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRenderEntity = new EntityInsertionAdapter<RenderEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite chooses the key. A nonzero id is used
        // as given, and any constraint clash aborts the statement.
        return "INSERT OR ABORT INTO `render` (`id`,`recordTime`,`activityName`,`loadCost`,`renderCost`,`isFirstRender`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RenderEntity value) {
        // Positions follow the column list in the query: activityName at 3, isFirstRender at 6 and
        // exJson at 7.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getActivityName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityName());
        }
        stmt.bindLong(4, value.getLoadCost());
        stmt.bindLong(5, value.getRenderCost());
        final int _tmp;
        // SQLite has no separate boolean type, so true is bound as 1 and false as 0.
        _tmp = value.isFirstRender() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfRenderEntity = new EntityDeletionOrUpdateAdapter<RenderEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; other fields of the entity are ignored, and an unknown id deletes
        // nothing.
        return "DELETE FROM `render` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RenderEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRenderEntity = new EntityDeletionOrUpdateAdapter<RenderEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound at position 1 to keep it and at position 8 to find the row, so an update
        // never moves a row to a new key.
        return "UPDATE OR ABORT `render` SET `id` = ?,`recordTime` = ?,`activityName` = ?,`loadCost` = ?,`renderCost` = ?,`isFirstRender` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RenderEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getActivityName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityName());
        }
        stmt.bindLong(4, value.getLoadCost());
        stmt.bindLong(5, value.getRenderCost());
        final int _tmp;
        _tmp = value.isFirstRender() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: an argument of 5000 removes rows recorded at 4999 and keeps rows
        // recorded at 5000.
        return "DELETE FROM render WHERE recordTime < ?";
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery orders by descending id, so the offset skips the newest rows and the
        // limit picks older ones to delete.
        return "DELETE FROM render WHERE id in (SELECT id from render ORDER BY id DESC LIMIT ? OFFSET ?)";
      }
    };
  }

  @Override
  public void insert(final RenderEntity... entitys) {
    // Room's check runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // One transaction covers every entity. A failure on any of them skips
    // setTransactionSuccessful, so endTransaction rolls back the whole call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRenderEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RenderEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The DELETE runs once per entity inside the transaction above.
      __deletionAdapterOfRenderEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RenderEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity gets its own UPDATE run, committed together.
      __updateAdapterOfRenderEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long recordTime) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction and released in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned here but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs even when the delete throws, so the statement is never left checked out.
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
    // The window delete runs as a single statement inside its own transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on success and on failure.
      __preparedStmtOfDeleteByRange.release(_stmt);
    }
  }

  @Override
  public List<RenderEntity> getAll() {
    // Largest id first.
    final String _sql = "SELECT * FROM render ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once, by name, before iterating; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
      final int _cursorIndexOfLoadCost = CursorUtil.getColumnIndexOrThrow(_cursor, "loadCost");
      final int _cursorIndexOfRenderCost = CursorUtil.getColumnIndexOrThrow(_cursor, "renderCost");
      final int _cursorIndexOfIsFirstRender = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstRender");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Presized to the row count; an empty table gives an empty list.
      final List<RenderEntity> _result = new ArrayList<RenderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RenderEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpActivityName;
        _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
        final long _tmpLoadCost;
        _tmpLoadCost = _cursor.getLong(_cursorIndexOfLoadCost);
        final long _tmpRenderCost;
        _tmpRenderCost = _cursor.getLong(_cursorIndexOfRenderCost);
        final boolean _tmpIsFirstRender;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstRender);
        // Any nonzero value reads as true, so a stored 1 or 2 both become true, and true written
        // as 1 reads back as true.
        _tmpIsFirstRender = _tmp != 0;
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Arguments follow RenderEntity's constructor order, with the decoded boolean in the sixth
        // position.
        _item = new RenderEntity(_tmpId,_tmpRecordTime,_tmpActivityName,_tmpLoadCost,_tmpRenderCost,_tmpIsFirstRender,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in finally, even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RenderEntity> getByRange(final int limit, final int offset) {
    // No ORDER BY, so unlike getAll the query does not fix which rows fall in a given page.
    final String _sql = "SELECT * FROM render LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The row mapping duplicates getAll, including the 1/0 boolean decoding; keep both copies in
    // step.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activityName");
      final int _cursorIndexOfLoadCost = CursorUtil.getColumnIndexOrThrow(_cursor, "loadCost");
      final int _cursorIndexOfRenderCost = CursorUtil.getColumnIndexOrThrow(_cursor, "renderCost");
      final int _cursorIndexOfIsFirstRender = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstRender");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<RenderEntity> _result = new ArrayList<RenderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RenderEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpActivityName;
        _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
        final long _tmpLoadCost;
        _tmpLoadCost = _cursor.getLong(_cursorIndexOfLoadCost);
        final long _tmpRenderCost;
        _tmpRenderCost = _cursor.getLong(_cursorIndexOfRenderCost);
        final boolean _tmpIsFirstRender;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstRender);
        _tmpIsFirstRender = _tmp != 0;
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new RenderEntity(_tmpId,_tmpRecordTime,_tmpActivityName,_tmpLoadCost,_tmpRenderCost,_tmpIsFirstRender,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
