/*
 * Stores and reads rows of the SQLite table local_data through Room and maps each row to a
 * LocalDataEntity. The constructor builds insert, delete and update adapters and two reusable
 * delete statements, all bound to one database. Each write runs in its own transaction that is
 * marked successful only after the statement finishes, so an exception rolls it back. Reads bind
 * arguments to a pooled RoomSQLiteQuery, walk the cursor and rebuild entities. One
 * DataTypeConverter turns the type column into its string form and back, and every DAO method
 * first asserts it is not running inside a suspending transaction.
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

import com.daltavia.apm.core.tools.dispatcher.storage.constant.DataType;
import com.daltavia.apm.core.tools.dispatcher.storage.db.DataTypeConverter;
import com.daltavia.apm.core.tools.dispatcher.storage.entity.LocalDataEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDataDao_Impl implements LocalDataDao {
  // Database that owns every adapter and shared statement below; it supplies the transactions and
  // the query entry point used by each method.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalDataEntity> __insertionAdapterOfLocalDataEntity;

  // A single converter instance is shared by insert and update binding and by all three read
  // loops, so a DataType is written and read back through the same mapping.
  private final DataTypeConverter __dataTypeConverter = new DataTypeConverter();

  private final EntityDeletionOrUpdateAdapter<LocalDataEntity> __deletionAdapterOfLocalDataEntity;

  private final EntityDeletionOrUpdateAdapter<LocalDataEntity> __updateAdapterOfLocalDataEntity;

  // Reuses one compiled statement; each use must call acquire and then release, as deleteByType
  // does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  // Also reused across calls; cleanup pairs acquire with release in the same way.
  private final SharedSQLiteStatement __preparedStmtOfCleanup;

  public LocalDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalDataEntity = new EntityInsertionAdapter<LocalDataEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 never inserts a literal 0 key;
        // any other id is stored as given. OR ABORT makes a conflict throw, which rolls back the
        // whole insert transaction.
        return "INSERT OR ABORT INTO `local_data` (`id`,`status`,`upload_times`,`record_time`,`type`,`uuid`,`instance_id`,`process`,`properties`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDataEntity value) {
        // Bind positions must follow the column order in createQuery: position 1 is id through
        // position 9 properties. Reordering either side stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStatus());
        stmt.bindLong(3, value.getUploadTimes());
        stmt.bindLong(4, value.getRecordTime());
        // Type is stored as the converter's string; a null result becomes SQL NULL instead of
        // reaching bindString.
        final String _tmp = __dataTypeConverter.toType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Nullable string fields are bound as NULL when absent, because bindString is not given a
        // null here.
        if (value.getUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUuid());
        }
        if (value.getInstanceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInstanceId());
        }
        if (value.getProcess() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProcess());
        }
        if (value.getProperties() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProperties());
        }
      }
    };
    this.__deletionAdapterOfLocalDataEntity = new EntityDeletionOrUpdateAdapter<LocalDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; every other field of the passed entity is ignored.
        return "DELETE FROM `local_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDataEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocalDataEntity = new EntityDeletionOrUpdateAdapter<LocalDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all nine columns of the row found by its id, and position 10 supplies the WHERE
        // key.
        return "UPDATE OR ABORT `local_data` SET `id` = ?,`status` = ?,`upload_times` = ?,`record_time` = ?,`type` = ?,`uuid` = ?,`instance_id` = ?,`process` = ?,`properties` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDataEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStatus());
        stmt.bindLong(3, value.getUploadTimes());
        stmt.bindLong(4, value.getRecordTime());
        final String _tmp = __dataTypeConverter.toType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUuid());
        }
        if (value.getInstanceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInstanceId());
        }
        if (value.getProcess() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProcess());
        }
        if (value.getProperties() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProperties());
        }
        // Binds the same id as position 1, so the key column keeps its value. An entity whose id
        // has no row updates nothing and adds 0 to the count.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from local_data where type=?";
      }
    };
    this.__preparedStmtOfCleanup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every status 0 row regardless of age, plus rows of any status older than the
        // cutoff. With cutoff 1000, a row with status 2 and time 900 goes, a row with status 0 and
        // time 5000 goes, and a row with status 1 and time 1000 stays, since the test is strictly
        // less.
        return "delete from local_data where status=0 or record_time<?";
      }
    };
  }

  @Override
  public void insert(LocalDataEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction. If any insert aborts, the exception skips
      // setTransactionSuccessful and endTransaction rolls back the rows already inserted. An empty
      // array inserts nothing.
      __insertionAdapterOfLocalDataEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<LocalDataEntity> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows removed. For three entities of which two ids
      // exist, the result is 2.
      _total +=__deletionAdapterOfLocalDataEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<LocalDataEntity> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the rows each update touched. Entities without a matching id count 0, so the result
      // can be below the list size.
      _total +=__updateAdapterOfLocalDataEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByType(String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    // A null type binds NULL, and type=NULL is never true in SQL, so a null type deletes nothing
    // and returns 0.
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    // The argument is bound before the transaction starts. release runs after endTransaction in
    // the finally block, so the shared statement is handed back even when execution throws.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public int cleanup(long recordTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanup.acquire();
    int _argIndex = 1;
    // Cutoff compared against record_time in whatever unit the stored rows use.
    _stmt.bindLong(_argIndex, recordTime);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanup.release(_stmt);
    }
  }

  @Override
  public List<LocalDataEntity> getAll(int limit) {
    // Returns only rows with status above 0, so status 0 rows, which cleanup deletes, are never
    // returned. With no ORDER BY, SQLite picks which rows fill the limit, and a negative limit
    // means no limit in SQLite.
    final String _sql = "select * from local_data where status>0 limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The read runs without an explicit transaction, unlike the writes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a missing column throws here rather
      // than per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_times");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "process");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      // Presizes the list to the cursor's row count.
      final List<LocalDataEntity> _result = new ArrayList<LocalDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalDataEntity _item;
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final DataType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __dataTypeConverter.fromType(_tmp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInstanceId;
        _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        final String _tmpProcess;
        _tmpProcess = _cursor.getString(_cursorIndexOfProcess);
        final String _tmpProperties;
        _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
        // The constructor takes six of the nine columns; id, status and upload count are applied
        // afterward through setters so every column is copied. Id is read with getInt although
        // insert binds it as a long.
        _item = new LocalDataEntity(_tmpRecordTime,_tmpType,_tmpUuid,_tmpInstanceId,_tmpProcess,_tmpProperties);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setUploadTimes(_cursor.getInt(_cursorIndexOfUploadTimes));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally returns the query to the pool
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalDataEntity> get(String type, int limit) {
    final String _sql = "select * from local_data where type=? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in deleteByType, a null type matches no row, so the result is an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The limit goes in position 2, after the type, matching the placeholder order in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_times");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "process");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      // Empty when nothing matches; the method never returns null.
      final List<LocalDataEntity> _result = new ArrayList<LocalDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalDataEntity _item;
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final DataType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __dataTypeConverter.fromType(_tmp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInstanceId;
        _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        final String _tmpProcess;
        _tmpProcess = _cursor.getString(_cursorIndexOfProcess);
        final String _tmpProperties;
        _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
        // Same mapping as getAll: six fields through the constructor, three through setters.
        _item = new LocalDataEntity(_tmpRecordTime,_tmpType,_tmpUuid,_tmpInstanceId,_tmpProcess,_tmpProperties);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setUploadTimes(_cursor.getInt(_cursorIndexOfUploadTimes));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalDataEntity> getByStatus(int status, int limit) {
    // Exact match on status. Unlike getAll, a status of 0 here returns the rows getAll leaves out.
    final String _sql = "select * from local_data where status=? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Status is bound first and limit second, following the placeholder order.
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_times");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "process");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final List<LocalDataEntity> _result = new ArrayList<LocalDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalDataEntity _item;
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final DataType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __dataTypeConverter.fromType(_tmp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInstanceId;
        _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        final String _tmpProcess;
        _tmpProcess = _cursor.getString(_cursorIndexOfProcess);
        final String _tmpProperties;
        _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
        // Rows are rebuilt the same way as in the other two reads, so a column change must be made
        // in all three loops.
        _item = new LocalDataEntity(_tmpRecordTime,_tmpType,_tmpUuid,_tmpInstanceId,_tmpProcess,_tmpProperties);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setUploadTimes(_cursor.getInt(_cursorIndexOfUploadTimes));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are released here whatever happens in the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
