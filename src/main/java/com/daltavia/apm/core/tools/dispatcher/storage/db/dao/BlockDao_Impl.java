/*
 * Persists BlockEntity rows in the SQLite table block through Room. The constructor builds the
 * insert, delete and update adapters and two shared delete statements, all against one
 * RoomDatabase. Each write method runs inside a transaction that commits only when its statement
 * finishes without throwing. The two read methods map each cursor row by column name into a new
 * BlockEntity, including the two long columns recordTime and blockCost. The paging methods bind
 * num as LIMIT and begin as OFFSET.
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

import com.daltavia.apm.core.tools.dispatcher.storage.entity.BlockEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BlockDao_Impl implements BlockDao {
  /**
   * Database shared by every adapter and statement; write methods open their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert; a key conflict aborts the whole insert call.
   */
  private final EntityInsertionAdapter<BlockEntity> __insertionAdapterOfBlockEntity;

  /**
   * Delete adapter keyed on id alone.
   */
  private final EntityDeletionOrUpdateAdapter<BlockEntity> __deletionAdapterOfBlockEntity;

  /**
   * Update adapter that rewrites every column of the row carrying the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<BlockEntity> __updateAdapterOfBlockEntity;

  /**
   * Cached statement for deleteBefore, handed out by acquire and returned by release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  /**
   * Cached statement for deleteByRange, reused in the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public BlockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlockEntity = new EntityInsertionAdapter<BlockEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so the table supplies the key. The seven column positions
        // must match the bind indexes below.
        return "INSERT OR ABORT INTO `block` (`id`,`recordTime`,`blockCost`,`stackInfo`,`currentActivityName`,`currentFragmentName`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        // blockCost is a primitive long and, like id and recordTime, is bound without a null
        // check.
        stmt.bindLong(3, value.getBlockCost());
        // Text columns 4 to 7 are bound as SQL NULL whenever the getter returns null.
        if (value.getStackInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStackInfo());
        }
        if (value.getCurrentActivityName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrentActivityName());
        }
        if (value.getCurrentFragmentName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentFragmentName());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfBlockEntity = new EntityDeletionOrUpdateAdapter<BlockEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `block` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockEntity value) {
        // Only the id is bound, so the entity's other fields are ignored when deleting.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBlockEntity = new EntityDeletionOrUpdateAdapter<BlockEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 8 both come from getId, so id is written back unchanged and also
        // selects the row; no matching row means no update.
        return "UPDATE OR ABORT `block` SET `id` = ?,`recordTime` = ?,`blockCost` = ?,`stackInfo` = ?,`currentActivityName` = ?,`currentFragmentName` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getBlockCost());
        if (value.getStackInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStackInfo());
        }
        if (value.getCurrentActivityName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrentActivityName());
        }
        if (value.getCurrentFragmentName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentFragmentName());
        }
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
        // Strict less-than: time 5000 deletes rows recorded at 4999 and earlier and keeps a row at
        // exactly 5000.
        return "DELETE FROM block WHERE recordTime < ?";
      }
    };
    // Example: begin 100 and num 50 keep the 100 highest ids, delete the next 50, and leave lower
    // ids in place.
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery orders by id descending, so the window skips the newest block rows and
        // removes older ones.
        return "DELETE FROM block WHERE id in (SELECT id from block ORDER BY id DESC LIMIT ? OFFSET ?)";
      }
    };
  }

  @Override
  public void insert(final BlockEntity... blockEntity) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole array. A throw from any row skips setTransactionSuccessful,
    // so endTransaction rolls back all rows of the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlockEntity.insert(blockEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BlockEntity... blockEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes one row per entity id; an id with no row is not an error.
      __deletionAdapterOfBlockEntity.handleMultiple(blockEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BlockEntity... blockEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict under OR ABORT throws and rolls back the earlier updates from this call.
      __updateAdapterOfBlockEntity.handleMultiple(blockEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long time) {
    __db.assertNotSuspendingTransaction();
    // Borrowed shared statement; release in finally returns it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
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
  public void deleteByRange(final int begin, final int num) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // LIMIT comes first in the SQL, so num is bound before begin, the reverse of the parameter
    // order.
    _stmt.bindLong(_argIndex, num);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, begin);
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
  public List<BlockEntity> getAll() {
    // Newest id first, so callers see the latest block rows at the head of the list.
    final String _sql = "SELECT * FROM block ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without an explicit transaction; false skips copying the cursor, and null means there
    // is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, and any missing column throws before a row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfBlockCost = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCost");
      final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
      final int _cursorIndexOfCurrentActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActivityName");
      final int _cursorIndexOfCurrentFragmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentName");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Sized to the row count, so no rows gives an empty list.
      final List<BlockEntity> _result = new ArrayList<BlockEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BlockEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final long _tmpBlockCost;
        _tmpBlockCost = _cursor.getLong(_cursorIndexOfBlockCost);
        final String _tmpStackInfo;
        // getString gives null for NULL text, so these fields come back as stored.
        _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
        final String _tmpCurrentActivityName;
        _tmpCurrentActivityName = _cursor.getString(_cursorIndexOfCurrentActivityName);
        final String _tmpCurrentFragmentName;
        _tmpCurrentFragmentName = _cursor.getString(_cursorIndexOfCurrentFragmentName);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new BlockEntity(_tmpId,_tmpRecordTime,_tmpBlockCost,_tmpStackInfo,_tmpCurrentActivityName,_tmpCurrentFragmentName,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BlockEntity> getByRange(final int begin, final int num) {
    // No ORDER BY, so pages follow SQLite's row order. For example, begin 0 and num 20 return the
    // first 20 rows of that order.
    final String _sql = "SELECT * FROM block LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // num fills LIMIT and begin fills OFFSET, matching the placeholder order in the SQL.
    _statement.bindLong(_argIndex, num);
    _argIndex = 2;
    _statement.bindLong(_argIndex, begin);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfBlockCost = CursorUtil.getColumnIndexOrThrow(_cursor, "blockCost");
      final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
      final int _cursorIndexOfCurrentActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActivityName");
      final int _cursorIndexOfCurrentFragmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentName");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<BlockEntity> _result = new ArrayList<BlockEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BlockEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final long _tmpBlockCost;
        _tmpBlockCost = _cursor.getLong(_cursorIndexOfBlockCost);
        final String _tmpStackInfo;
        _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
        final String _tmpCurrentActivityName;
        _tmpCurrentActivityName = _cursor.getString(_cursorIndexOfCurrentActivityName);
        final String _tmpCurrentFragmentName;
        _tmpCurrentFragmentName = _cursor.getString(_cursorIndexOfCurrentFragmentName);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new BlockEntity(_tmpId,_tmpRecordTime,_tmpBlockCost,_tmpStackInfo,_tmpCurrentActivityName,_tmpCurrentFragmentName,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
