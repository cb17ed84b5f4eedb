/*
 * Stores and reads HTTP call records in the okhttp3 SQLite table through Room, with each
 * OkHttpEntity3 mapped to one row of twenty columns. The constructor builds adapters and shared
 * statements that are all tied to one RoomDatabase. Write methods run them inside a begin,
 * mark-successful, end sequence, so an exception part way through a batch rolls the whole batch
 * back. Read methods bind their parameters into a pooled RoomSQLiteQuery and look up each column's
 * position by name once. They then walk the cursor, building one entity per row, and close the
 * cursor and release the query in a finally block. getAll and getByUrl list the highest id first,
 * the same order deleteByRange counts from.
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

import com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity3;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method calls assertNotSuspendingTransaction before it touches the database, so the
 * blocking calls here are checked against Room's suspending-transaction rules.
 */
public final class OkHttp3Dao_Impl implements OkHttp3Dao {
  /**
   * The single database that every adapter, shared statement and transaction in this class is
   * bound to.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for each entity; its bind positions must follow the column list in
   * its query text.
   */
  private final EntityInsertionAdapter<OkHttpEntity3> __insertionAdapterOfOkHttpEntity3;

  /**
   * Deletes by primary key, so only the id of each entity passed in affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity3> __deletionAdapterOfOkHttpEntity3;

  /**
   * Overwrites all twenty columns of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity3> __updateAdapterOfOkHttpEntity3;

  /**
   * Reused across calls to deleteBefore; each acquire is paired with a release in a finally block
   * so the statement is free for the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  /**
   * Reused across calls to deleteByRange in the same acquire and release pattern as the statement
   * above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  /**
   * Only builds objects: the adapters and shared statements are created here and run later by the
   * DAO methods on the same database.
   */
  public OkHttp3Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOkHttpEntity3 = new EntityInsertionAdapter<OkHttpEntity3>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite pick the key when id is the
        // integer primary key; for example an entity with id 0 gets a fresh id, while id 7 is
        // stored as 7. OR ABORT makes a key clash throw instead of replacing the row.
        return "INSERT OR ABORT INTO `okhttp3` (`id`,`recordTime`,`url`,`method`,`requestSize`,`responseSize`,`requestCode`,`hostName`,`ipList`,`startAt`,`dnsStartAt`,`dnsEndAt`,`tcpStartAt`,`tcpEndAt`,`tlsStartAt`,`tlsEndAt`,`firstPackageStartAt`,`firstPackageEndAt`,`endAt`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity3 value) {
        // Positions 1 to 20 follow the column order in the INSERT text above; reordering a column
        // there means moving its bind here too, or values land in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        // String fields are checked for null and bound as SQL NULL; the numeric getters are bound
        // straight through bindLong.
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMethod());
        }
        stmt.bindLong(5, value.getRequestSize());
        stmt.bindLong(6, value.getResponseSize());
        // The value from getResponseCode goes into the column named requestCode, and every reader
        // below reads that same column back into the response-code argument, so writes and reads
        // stay paired.
        stmt.bindLong(7, value.getResponseCode());
        if (value.getHostName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHostName());
        }
        if (value.getIpList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIpList());
        }
        stmt.bindLong(10, value.getStartAt());
        stmt.bindLong(11, value.getDnsStartAt());
        stmt.bindLong(12, value.getDnsEndAt());
        stmt.bindLong(13, value.getTcpStartAt());
        stmt.bindLong(14, value.getTcpEndAt());
        stmt.bindLong(15, value.getTlsStartAt());
        stmt.bindLong(16, value.getTlsEndAt());
        stmt.bindLong(17, value.getFirstPackageStartAt());
        stmt.bindLong(18, value.getFirstPackageEndAt());
        stmt.bindLong(19, value.getEndAt());
        if (value.getExJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfOkHttpEntity3 = new EntityDeletionOrUpdateAdapter<OkHttpEntity3>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so an entity whose id has no row deletes nothing and raises no
        // error.
        return "DELETE FROM `okhttp3` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity3 value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOkHttpEntity3 = new EntityDeletionOrUpdateAdapter<OkHttpEntity3>(__db) {
      @Override
      public String createQuery() {
        // Has 21 placeholders: twenty for the SET list and a last one for the WHERE clause.
        return "UPDATE OR ABORT `okhttp3` SET `id` = ?,`recordTime` = ?,`url` = ?,`method` = ?,`requestSize` = ?,`responseSize` = ?,`requestCode` = ?,`hostName` = ?,`ipList` = ?,`startAt` = ?,`dnsStartAt` = ?,`dnsEndAt` = ?,`tcpStartAt` = ?,`tcpEndAt` = ?,`tlsStartAt` = ?,`tlsEndAt` = ?,`firstPackageStartAt` = ?,`firstPackageEndAt` = ?,`endAt` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity3 value) {
        // Same bind order as the insert adapter for positions 1 to 20, so changes to one bind list
        // need the same change in the other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMethod());
        }
        stmt.bindLong(5, value.getRequestSize());
        stmt.bindLong(6, value.getResponseSize());
        stmt.bindLong(7, value.getResponseCode());
        if (value.getHostName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHostName());
        }
        if (value.getIpList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIpList());
        }
        stmt.bindLong(10, value.getStartAt());
        stmt.bindLong(11, value.getDnsStartAt());
        stmt.bindLong(12, value.getDnsEndAt());
        stmt.bindLong(13, value.getTcpStartAt());
        stmt.bindLong(14, value.getTcpEndAt());
        stmt.bindLong(15, value.getTlsStartAt());
        stmt.bindLong(16, value.getTlsEndAt());
        stmt.bindLong(17, value.getFirstPackageStartAt());
        stmt.bindLong(18, value.getFirstPackageEndAt());
        stmt.bindLong(19, value.getEndAt());
        if (value.getExJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExJson());
        }
        // The WHERE id takes the same value as position 1, so the update never changes a row's id
        // and touches only the row with that id.
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly less than: with a cutoff of 1000, a row with recordTime 999 is removed while
        // one with exactly 1000 stays.
        return "DELETE FROM okhttp3 WHERE recordTime < ?";
      }
    };
    // Unlike the insert and update queries, the LIMIT and OFFSET values come from the caller, not
    // from an entity.
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery orders by id descending, so the offset skips the newest rows.
        return "DELETE FROM okhttp3 WHERE id in (SELECT id from okhttp3 ORDER BY id DESC LIMIT ? OFFSET ?)";
      }
    };
  }

  @Override
  public void delete(OkHttpEntity3... sd) {
    // Each passed entity is deleted by id inside one transaction, so either every delete is
    // committed or, on an exception, none is; an empty array commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOkHttpEntity3.handleMultiple(sd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(long recordTime) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens; the finally block
    // both ends the transaction and hands the statement back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement stays held until the transaction has
      // been committed or rolled back.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  /**
   * Deletes at most `limit` rows after skipping `offset` rows; for example, limit 50 with offset 0
   * removes the 50 highest ids.
   */
  @Override
  public void deleteByRange(int offset, int limit) {
    // The signature takes offset first, but the SQL places LIMIT before OFFSET, so the binds below
    // swap them into query order.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // Position 1 is LIMIT. In SQLite a negative limit means no upper bound, so offset 100 with
    // limit -1 deletes every row except the 100 highest ids.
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
  public List<OkHttpEntity3> getAll() {
    // Highest id first, the same order deleteByRange uses to pick rows.
    final String _sql = "SELECT * FROM okhttp3 ORDER BY id DESC";
    // No arguments are bound, so the pooled query is acquired with zero parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, so the column order of SELECT
      // * does not matter; a missing column throws here rather than mid-loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      // The response code is read from the requestCode column, matching where both write adapters
      // store it.
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfDnsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartAt");
      final int _cursorIndexOfDnsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndAt");
      final int _cursorIndexOfTcpStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpStartAt");
      final int _cursorIndexOfTcpEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpEndAt");
      final int _cursorIndexOfTlsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsStartAt");
      final int _cursorIndexOfTlsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsEndAt");
      final int _cursorIndexOfFirstPackageStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageStartAt");
      final int _cursorIndexOfFirstPackageEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageEndAt");
      final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Sized from the cursor's row count, so an empty table yields an empty list rather than
      // null.
      final List<OkHttpEntity3> _result = new ArrayList<OkHttpEntity3>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OkHttpEntity3 _item;
        final int _tmpId;
        // The id column is read with getInt, while both write adapters bind it with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        final String _tmpIpList;
        _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpDnsStartAt;
        _tmpDnsStartAt = _cursor.getLong(_cursorIndexOfDnsStartAt);
        final long _tmpDnsEndAt;
        _tmpDnsEndAt = _cursor.getLong(_cursorIndexOfDnsEndAt);
        final long _tmpTcpStartAt;
        _tmpTcpStartAt = _cursor.getLong(_cursorIndexOfTcpStartAt);
        final long _tmpTcpEndAt;
        _tmpTcpEndAt = _cursor.getLong(_cursorIndexOfTcpEndAt);
        final long _tmpTlsStartAt;
        _tmpTlsStartAt = _cursor.getLong(_cursorIndexOfTlsStartAt);
        final long _tmpTlsEndAt;
        _tmpTlsEndAt = _cursor.getLong(_cursorIndexOfTlsEndAt);
        final long _tmpFirstPackageStartAt;
        _tmpFirstPackageStartAt = _cursor.getLong(_cursorIndexOfFirstPackageStartAt);
        final long _tmpFirstPackageEndAt;
        _tmpFirstPackageEndAt = _cursor.getLong(_cursorIndexOfFirstPackageEndAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Arguments must follow the entity constructor's parameter order; two swapped long fields
        // of the same type would still compile but silently trade values.
        _item = new OkHttpEntity3(_tmpId,_tmpRecordTime,_tmpUrl,_tmpMethod,_tmpRequestSize,_tmpResponseSize,_tmpResponseCode,_tmpHostName,_tmpIpList,_tmpStartAt,_tmpDnsStartAt,_tmpDnsEndAt,_tmpTcpStartAt,_tmpTcpEndAt,_tmpTlsStartAt,_tmpTlsEndAt,_tmpFirstPackageStartAt,_tmpFirstPackageEndAt,_tmpEndAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on exception alike, so the cursor is always closed and the pooled query
      // always handed back.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page in scan order with no sorting, unlike getAll and deleteByRange.
   */
  @Override
  public List<OkHttpEntity3> getByRange(int offset, int limit) {
    // Without ORDER BY, a page holds whatever rows SQLite scans in that window; for example offset
    // 20 with limit 10 returns the 21st to 30th rows in scan order, not by id.
    final String _sql = "SELECT * FROM okhttp3 LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // As in deleteByRange, limit is bound to position 1 and offset to position 2, the reverse of
    // the parameter order.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfDnsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartAt");
      final int _cursorIndexOfDnsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndAt");
      final int _cursorIndexOfTcpStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpStartAt");
      final int _cursorIndexOfTcpEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpEndAt");
      final int _cursorIndexOfTlsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsStartAt");
      final int _cursorIndexOfTlsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsEndAt");
      final int _cursorIndexOfFirstPackageStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageStartAt");
      final int _cursorIndexOfFirstPackageEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageEndAt");
      final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<OkHttpEntity3> _result = new ArrayList<OkHttpEntity3>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OkHttpEntity3 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        final String _tmpIpList;
        _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpDnsStartAt;
        _tmpDnsStartAt = _cursor.getLong(_cursorIndexOfDnsStartAt);
        final long _tmpDnsEndAt;
        _tmpDnsEndAt = _cursor.getLong(_cursorIndexOfDnsEndAt);
        final long _tmpTcpStartAt;
        _tmpTcpStartAt = _cursor.getLong(_cursorIndexOfTcpStartAt);
        final long _tmpTcpEndAt;
        _tmpTcpEndAt = _cursor.getLong(_cursorIndexOfTcpEndAt);
        final long _tmpTlsStartAt;
        _tmpTlsStartAt = _cursor.getLong(_cursorIndexOfTlsStartAt);
        final long _tmpTlsEndAt;
        _tmpTlsEndAt = _cursor.getLong(_cursorIndexOfTlsEndAt);
        final long _tmpFirstPackageStartAt;
        _tmpFirstPackageStartAt = _cursor.getLong(_cursorIndexOfFirstPackageStartAt);
        final long _tmpFirstPackageEndAt;
        _tmpFirstPackageEndAt = _cursor.getLong(_cursorIndexOfFirstPackageEndAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new OkHttpEntity3(_tmpId,_tmpRecordTime,_tmpUrl,_tmpMethod,_tmpRequestSize,_tmpResponseSize,_tmpResponseCode,_tmpHostName,_tmpIpList,_tmpStartAt,_tmpDnsStartAt,_tmpDnsEndAt,_tmpTcpStartAt,_tmpTcpEndAt,_tmpTlsStartAt,_tmpTlsEndAt,_tmpFirstPackageStartAt,_tmpFirstPackageEndAt,_tmpEndAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OkHttpEntity3> getByUrl(String url) {
    // Returns every record for one exact URL string, highest id first.
    final String _sql = "SELECT * FROM okhttp3 WHERE url =? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds SQL NULL, and url = NULL is never true in SQL, so a null argument always
    // gives an empty list, even for rows whose url is null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfDnsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartAt");
      final int _cursorIndexOfDnsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndAt");
      final int _cursorIndexOfTcpStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpStartAt");
      final int _cursorIndexOfTcpEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpEndAt");
      final int _cursorIndexOfTlsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsStartAt");
      final int _cursorIndexOfTlsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsEndAt");
      final int _cursorIndexOfFirstPackageStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageStartAt");
      final int _cursorIndexOfFirstPackageEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageEndAt");
      final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<OkHttpEntity3> _result = new ArrayList<OkHttpEntity3>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OkHttpEntity3 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        final String _tmpIpList;
        _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpDnsStartAt;
        _tmpDnsStartAt = _cursor.getLong(_cursorIndexOfDnsStartAt);
        final long _tmpDnsEndAt;
        _tmpDnsEndAt = _cursor.getLong(_cursorIndexOfDnsEndAt);
        final long _tmpTcpStartAt;
        _tmpTcpStartAt = _cursor.getLong(_cursorIndexOfTcpStartAt);
        final long _tmpTcpEndAt;
        _tmpTcpEndAt = _cursor.getLong(_cursorIndexOfTcpEndAt);
        final long _tmpTlsStartAt;
        _tmpTlsStartAt = _cursor.getLong(_cursorIndexOfTlsStartAt);
        final long _tmpTlsEndAt;
        _tmpTlsEndAt = _cursor.getLong(_cursorIndexOfTlsEndAt);
        final long _tmpFirstPackageStartAt;
        _tmpFirstPackageStartAt = _cursor.getLong(_cursorIndexOfFirstPackageStartAt);
        final long _tmpFirstPackageEndAt;
        _tmpFirstPackageEndAt = _cursor.getLong(_cursorIndexOfFirstPackageEndAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new OkHttpEntity3(_tmpId,_tmpRecordTime,_tmpUrl,_tmpMethod,_tmpRequestSize,_tmpResponseSize,_tmpResponseCode,_tmpHostName,_tmpIpList,_tmpStartAt,_tmpDnsStartAt,_tmpDnsEndAt,_tmpTcpStartAt,_tmpTcpEndAt,_tmpTlsStartAt,_tmpTlsEndAt,_tmpFirstPackageStartAt,_tmpFirstPackageEndAt,_tmpEndAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUrls() {
    // DISTINCT keeps one entry per URL, and all null urls collapse into a single null entry. With
    // no ORDER BY, the list order is unspecified.
    final String _sql = "SELECT DISTINCT url from okhttp3 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The query selects one column, so position 0 is read directly without a name lookup.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(OkHttpEntity3... sources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any entity clashes on its key, OR ABORT throws. The transaction is then ended without
      // being marked successful, so rows inserted earlier in the same call roll back too.
      __insertionAdapterOfOkHttpEntity3.insert(sources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(OkHttpEntity3... sources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity updates the row with its id. An entity with no matching row changes nothing
      // and raises no error; the affected-row count returned by handleMultiple is not used.
      __updateAdapterOfOkHttpEntity3.handleMultiple(sources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
