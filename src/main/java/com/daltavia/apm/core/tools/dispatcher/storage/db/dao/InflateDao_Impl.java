/*
 * Stores, updates, deletes and reads inflate timing records in the `inflate` table through Room.
 * The constructor builds one adapter or shared statement per write operation, and each public
 * write method wraps it in its own transaction. Entity fields map to columns in one fixed order:
 * id, recordTime, pageName, pageType, inflateCost, isFirstInflate, exJson. The insert and update
 * binders and both read loops all follow that order. Reads rebuild entities from a cursor and
 * always close the cursor and release the query in a finally block.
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

import com.daltavia.apm.core.tools.dispatcher.storage.entity.InflateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO implementation whose operations all run against the single database handed to the
 * constructor; no other state is shared between calls.
 */
public final class InflateDao_Impl implements InflateDao {
  /**
   * Database used for every transaction, statement and query; all adapters below are created
   * against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one row per entity and reuses the same compiled INSERT across the entities in a batch.
   */
  private final EntityInsertionAdapter<InflateEntity> __insertionAdapterOfInflateEntity;

  /**
   * Deletes by primary key only, so the other entity fields never affect which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<InflateEntity> __deletionAdapterOfInflateEntity;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<InflateEntity> __updateAdapterOfInflateEntity;

  /**
   * Shared statement for the age-based purge, borrowed and returned on each deleteBefore call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  /**
   * Shared statement for the page-based purge, borrowed and returned on each deleteByRange call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  /**
   * Only builds the adapters and statement holders; the SQL strings are handed out through
   * createQuery.
   */
  public InflateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInflateEntity = new EntityInsertionAdapter<InflateEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so new entities with id 0 are inserted without an
        // explicit key and SQLite can pick one when id is an integer primary key. OR ABORT makes a
        // constraint conflict throw rather than silently skip the row.
        return "INSERT OR ABORT INTO `inflate` (`id`,`recordTime`,`pageName`,`pageType`,`inflateCost`,`isFirstInflate`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InflateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getPageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPageName());
        }
        if (value.getPageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageType());
        }
        stmt.bindLong(5, value.getInflateCost());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and the read loops turn any
        // nonzero value back into true.
        _tmp = value.isFirstInflate() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfInflateEntity = new EntityDeletionOrUpdateAdapter<InflateEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `inflate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InflateEntity value) {
        // An entity whose id matches no row simply deletes nothing; no error is raised.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInflateEntity = new EntityDeletionOrUpdateAdapter<InflateEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, and the same value is bound to slots 1 and 8, so the key
        // itself never changes.
        return "UPDATE OR ABORT `inflate` SET `id` = ?,`recordTime` = ?,`pageName` = ?,`pageType` = ?,`inflateCost` = ?,`isFirstInflate` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InflateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getPageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPageName());
        }
        if (value.getPageType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageType());
        }
        stmt.bindLong(5, value.getInflateCost());
        final int _tmp;
        _tmp = value.isFirstInflate() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
        // Binding the id into the WHERE slot is what selects the row; an entity with an id not in
        // the table updates nothing.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict, so deleteBefore(1000) removes a row stamped 999 but keeps one
        // stamped exactly 1000.
        return "DELETE FROM inflate WHERE recordTime < ?";
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are chosen in the id DESC order of getAll; for example limit 10, offset 5 deletes
        // ten rows after skipping the five newest ids.
        return "DELETE FROM inflate WHERE id in (SELECT id from inflate ORDER BY id DESC LIMIT ? OFFSET ?)";
      }
    };
  }

  @Override
  public void insert(final InflateEntity... data) {
    // Room's guard against running this blocking call on a thread that holds a suspending
    // transaction; it runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any entity hits the ABORT conflict, the exception skips setTransactionSuccessful.
      // endTransaction then rolls back the whole batch, not just the failing row.
      __insertionAdapterOfInflateEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure; it commits only if setTransactionSuccessful was reached,
      // otherwise it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final InflateEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the DELETE once per entity inside the single surrounding
      // transaction.
      __deletionAdapterOfInflateEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final InflateEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is applied in turn, and all of them commit or roll back together.
      __updateAdapterOfInflateEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long recordTime) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here. The value is bound before the transaction begins, and
    // the statement is returned only in the finally block, after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction lets the next call reuse the compiled statement even when
      // the delete threw.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(final int limit, final int offset) {
    __db.assertNotSuspendingTransaction();
    // Same borrow, bind, execute and release pattern as deleteBefore, with two placeholders
    // instead of one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // The interface passes offset first and limit second, so the second parameter fills the LIMIT
    // placeholder and the first fills OFFSET.
    _stmt.bindLong(_argIndex, offset);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, limit);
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
  public List<InflateEntity> getAll() {
    // Highest id first; with ids assigned in ascending order, this lists the newest inserted rows
    // first.
    final String _sql = "SELECT * FROM inflate ORDER BY id DESC";
    // A query with no arguments, acquired from Room's pool and returned by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, and a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfInflateCost = CursorUtil.getColumnIndexOrThrow(_cursor, "inflateCost");
      final int _cursorIndexOfIsFirstInflate = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstInflate");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Sized from the cursor count, so the list never grows while rows are added; an empty table
      // yields an empty list, not null.
      final List<InflateEntity> _result = new ArrayList<InflateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InflateEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpPageName;
        // The text columns can be NULL, so each one is checked before getString to keep null
        // distinct from other strings.
        if (_cursor.isNull(_cursorIndexOfPageName)) {
          _tmpPageName = null;
        } else {
          _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        }
        final String _tmpPageType;
        if (_cursor.isNull(_cursorIndexOfPageType)) {
          _tmpPageType = null;
        } else {
          _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
        }
        final long _tmpInflateCost;
        _tmpInflateCost = _cursor.getLong(_cursorIndexOfInflateCost);
        final boolean _tmpIsFirstInflate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstInflate);
        // Any stored nonzero value reads as true, matching the 1 or 0 written by the binders.
        _tmpIsFirstInflate = _tmp != 0;
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        // Constructor arguments follow the same column order the binders use.
        _item = new InflateEntity(_tmpId,_tmpRecordTime,_tmpPageName,_tmpPageType,_tmpInflateCost,_tmpIsFirstInflate,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if building an entity throws
      // partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InflateEntity> getByRange(final int limit, final int offset) {
    // No ORDER BY, so consecutive pages follow SQLite's scan order rather than getAll's id order;
    // the same limit and offset passed to deleteByRange, which uses id DESC order, need not pick
    // out the same rows.
    final String _sql = "SELECT * FROM inflate LIMIT ? OFFSET ?";
    // Two arguments are reserved in the pooled query to match the LIMIT and OFFSET placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The mapping below is the same as in getAll, so both methods return entities built
    // identically from each row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfInflateCost = CursorUtil.getColumnIndexOrThrow(_cursor, "inflateCost");
      final int _cursorIndexOfIsFirstInflate = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstInflate");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<InflateEntity> _result = new ArrayList<InflateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InflateEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpPageName;
        if (_cursor.isNull(_cursorIndexOfPageName)) {
          _tmpPageName = null;
        } else {
          _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        }
        final String _tmpPageType;
        if (_cursor.isNull(_cursorIndexOfPageType)) {
          _tmpPageType = null;
        } else {
          _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
        }
        final long _tmpInflateCost;
        _tmpInflateCost = _cursor.getLong(_cursorIndexOfInflateCost);
        final boolean _tmpIsFirstInflate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstInflate);
        _tmpIsFirstInflate = _tmp != 0;
        final String _tmpExJson;
        if (_cursor.isNull(_cursorIndexOfExJson)) {
          _tmpExJson = null;
        } else {
          _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        }
        _item = new InflateEntity(_tmpId,_tmpRecordTime,_tmpPageName,_tmpPageType,_tmpInflateCost,_tmpIsFirstInflate,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query for reuse once the cursor is closed, whether the loop finished or
      // threw.
      _statement.release();
    }
  }
}
