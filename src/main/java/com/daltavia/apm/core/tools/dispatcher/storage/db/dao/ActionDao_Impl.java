/*
 * Stores and reads ActionEntity rows in the SQLite table action through Room. The constructor
 * builds one insertion adapter, two delete/update adapters and three shared delete statements, all
 * against the same RoomDatabase. Each write method runs its statement inside a transaction that
 * commits only if the statement finishes without throwing. Each read method builds a pooled query
 * per call, maps every cursor row by column name into a new ActionEntity, and releases the cursor
 * and query in finally. The range methods take begin as the OFFSET and num as the LIMIT.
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

import com.daltavia.apm.core.tools.dispatcher.storage.entity.ActionEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ActionDao_Impl implements ActionDao {
  /**
   * Database that every adapter and statement below is bound to; each public method opens its
   * transactions and cursors on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR ABORT and is used only by insert.
   */
  private final EntityInsertionAdapter<ActionEntity> __insertionAdapterOfActionEntity;

  /**
   * Deletes rows matched by id alone; the other entity fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter<ActionEntity> __deletionAdapterOfActionEntity;

  /**
   * Rewrites all six columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ActionEntity> __updateAdapterOfActionEntity;

  /**
   * Reusable statement for deleteBefore; acquire hands out the cached compiled statement and
   * release returns it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  /**
   * Reusable statement for deleteByRange, shared between calls in the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  /**
   * Reusable statement for deleteByRangeAndType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRangeAndType;

  public ActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActionEntity = new EntityInsertionAdapter<ActionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unset id lets the table supply the key instead
        // of inserting 0. The column order here must match the indexes 1 to 6 used in bind below.
        return "INSERT OR ABORT INTO `action` (`id`,`recordTime`,`actionType`,`actionName`,`actionValue`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
        // Any id other than 0 is inserted as given, and a key that already exists aborts the
        // statement.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        // Each nullable text field is bound as SQL NULL rather than passed to bindString, with one
        // check per column from 3 to 6.
        if (value.getActionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActionType());
        }
        if (value.getActionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActionName());
        }
        if (value.getActionValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActionValue());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfActionEntity = new EntityDeletionOrUpdateAdapter<ActionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `action` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
        // Only the id is bound, matching the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfActionEntity = new EntityDeletionOrUpdateAdapter<ActionEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 7 both come from getId, so id is written back unchanged and also
        // selects the row. An entity whose id has no row updates nothing.
        return "UPDATE OR ABORT `action` SET `id` = ?,`recordTime` = ?,`actionType` = ?,`actionName` = ?,`actionValue` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getActionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActionType());
        }
        if (value.getActionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActionName());
        }
        if (value.getActionValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActionValue());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExJson());
        }
        // Parameter 7 feeds the WHERE clause that picks the row to rewrite.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with time 1000, a row recorded at 999 is removed and a row at exactly
        // 1000 is kept.
        return "DELETE FROM action WHERE recordTime < ?";
      }
    };
    // Example: begin 10 and num 5 keep the 10 highest ids, delete the next 5, and leave any lower
    // ids in place.
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The inner SELECT orders by id descending, so the window skips the newest rows.
        return "DELETE FROM action WHERE id in (SELECT id from action ORDER BY id DESC LIMIT ? OFFSET ?)";
      }
    };
    this.__preparedStmtOfDeleteByRangeAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No ORDER BY here, so which matching rows fall in the LIMIT/OFFSET window follows
        // SQLite's scan order. A NULL type matches no row, because = NULL is never true.
        return "DELETE FROM action WHERE id in (SELECT id from action WHERE actionType = ? LIMIT ? OFFSET ?)";
      }
    };
  }

  @Override
  public void insert(final ActionEntity... actionEntity) {
    // Room's check that this blocking call is not being made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole varargs array. If any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActionEntity.insert(actionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ActionEntity... actionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id delete once per entity; an id with no row is not an error.
      __deletionAdapterOfActionEntity.handleMultiple(actionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ActionEntity... actionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id. A conflict under UPDATE OR ABORT throws and undoes
      // the earlier updates of this call.
      __updateAdapterOfActionEntity.handleMultiple(actionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long time) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement, which must be released in finally so the next caller
    // can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, whether it succeeded or not.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(final int begin, final int num) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // SQL parameter 1 is LIMIT, so num is bound first and begin second as OFFSET, the reverse of
    // the argument order.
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
  public void deleteByRangeAndType(final String actionType, final int begin, final int num) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRangeAndType.acquire();
    int _argIndex = 1;
    // A null actionType is bound as NULL, which the = comparison never matches, so nothing is
    // deleted.
    if (actionType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, actionType);
    }
    _argIndex = 2;
    // num goes to LIMIT and begin goes to OFFSET, as in deleteByRange.
    _stmt.bindLong(_argIndex, num);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, begin);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRangeAndType.release(_stmt);
    }
  }

  @Override
  public List<ActionEntity> getAll() {
    // Rows come newest id first, unlike getByRange, whose query has no ORDER BY.
    final String _sql = "SELECT * FROM action ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs outside a transaction; false means the cursor is not copied, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so the table's column order does not matter; a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
      final int _cursorIndexOfActionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "actionValue");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Presized to the row count, so an empty table gives an empty list, never null.
      final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActionEntity _item;
        final int _tmpId;
        // id is read as an int, the type the ActionEntity constructor takes here.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpActionType;
        // getString returns null for a NULL column, so nullable fields come back as null.
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        final String _tmpActionName;
        _tmpActionName = _cursor.getString(_cursorIndexOfActionName);
        final String _tmpActionValue;
        _tmpActionValue = _cursor.getString(_cursorIndexOfActionValue);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new ActionEntity(_tmpId,_tmpRecordTime,_tmpActionType,_tmpActionName,_tmpActionValue,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActionEntity> getByRange(final int begin, final int num) {
    // No ORDER BY, so page boundaries follow SQLite's row order. For example, begin 20 and num 10
    // return rows 21 to 30 of that order.
    final String _sql = "SELECT * FROM action LIMIT ? OFFSET ?";
    // The 2 is the number of ? placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, num);
    _argIndex = 2;
    _statement.bindLong(_argIndex, begin);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
      final int _cursorIndexOfActionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "actionValue");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActionEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpActionType;
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        final String _tmpActionName;
        _tmpActionName = _cursor.getString(_cursorIndexOfActionName);
        final String _tmpActionValue;
        _tmpActionValue = _cursor.getString(_cursorIndexOfActionValue);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new ActionEntity(_tmpId,_tmpRecordTime,_tmpActionType,_tmpActionName,_tmpActionValue,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActionEntity> getByRangeAndType(final String type, final int begin, final int num) {
    // The type filter runs before paging, so begin and num count only rows of the given type.
    final String _sql = "SELECT * FROM action WHERE actionType = ? LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null type binds NULL, which matches no row, so the result is an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, num);
    _argIndex = 3;
    _statement.bindLong(_argIndex, begin);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
      final int _cursorIndexOfActionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "actionValue");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActionEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpActionType;
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        final String _tmpActionName;
        _tmpActionName = _cursor.getString(_cursorIndexOfActionName);
        final String _tmpActionValue;
        _tmpActionValue = _cursor.getString(_cursorIndexOfActionValue);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new ActionEntity(_tmpId,_tmpRecordTime,_tmpActionType,_tmpActionName,_tmpActionValue,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActionEntity> getByType(final String actionType) {
    // Returns every row of one type with no paging; a null actionType gives an empty list, since
    // actionType = NULL never holds.
    final String _sql = "SELECT * from action where actionType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (actionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, actionType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
      final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
      final int _cursorIndexOfActionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "actionValue");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<ActionEntity> _result = new ArrayList<ActionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActionEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpActionType;
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        final String _tmpActionName;
        _tmpActionName = _cursor.getString(_cursorIndexOfActionName);
        final String _tmpActionValue;
        _tmpActionValue = _cursor.getString(_cursorIndexOfActionValue);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new ActionEntity(_tmpId,_tmpRecordTime,_tmpActionType,_tmpActionName,_tmpActionValue,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getTypes() {
    // Each distinct actionType appears once, including a single null entry if any row stores NULL
    // there; the order is not specified.
    final String _sql = "SELECT DISTINCT actionType from action";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is read by position, since the query selects only actionType.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
