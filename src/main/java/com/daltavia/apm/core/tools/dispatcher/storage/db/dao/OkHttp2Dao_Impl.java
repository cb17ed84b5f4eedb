/*
 * Stores and reads network call records in the SQLite table okhttp2 through Room. The constructor
 * builds three entity adapters and two shared statements once, and each holds its SQL and binding
 * rules. Every write method runs one of them inside a begin, mark-successful, end transaction, so
 * a failure anywhere in the call rolls back all of it. Read methods acquire a pooled query, bind
 * its arguments, turn each cursor row into an OkHttpEntity2, and then close the cursor and release
 * the query in finally. Column indexes are looked up by name once per query, so reads don't depend
 * on the table's physical column order.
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

import com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity2;

import java.util.ArrayList;
import java.util.List;

public final class OkHttp2Dao_Impl implements OkHttp2Dao {
    /**
     * The Room database that every adapter and statement below is bound to; each transaction in
     * this class begins and ends on it.
     */
    private final RoomDatabase __db;

    /**
     * The SQL lists sixteen columns, and bind fills placeholders 1 to 16 in that same order, so
     * adding a column means changing the query and the bind together.
     */
    private final EntityInsertionAdapter<OkHttpEntity2> __insertionAdapterOfOkHttpEntity2;

    /**
     * Matches rows by primary key only; every other field of the passed entity is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<OkHttpEntity2> __deletionAdapterOfOkHttpEntity2;

    /**
     * Rewrites every column of the row whose id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<OkHttpEntity2> __updateAdapterOfOkHttpEntity2;

    /**
     * A shared statement compiles its SQL once and is handed out by acquire; it must be released
     * after each use so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

    public OkHttp2Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOkHttpEntity2 = new EntityInsertionAdapter<OkHttpEntity2>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity left at id 0 is never
                // stored with a literal 0 key, while an id of 7 is stored as 7. OR ABORT makes a
                // unique-key clash fail the statement with an exception instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `okhttp2` (`id`,`recordTime`,`url`,`requestSize`,`responseSize`,`startTime`,`costTime`,`requestCode`,`method`,`hostName`,`ipList`,`dnsCost`,`tcpCost`,`tlsCost`,`firstPackageCost`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OkHttpEntity2 value) {
                // Primitive fields are bound directly. Each String field goes through a null check
                // first, because bindString does not accept null and a missing value has to be
                // written as SQL NULL.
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
                if (value.getMethod() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMethod());
                }
                if (value.getHostName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getHostName());
                }
                if (value.getIpList() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getIpList());
                }
                stmt.bindLong(12, value.getDnsCost());
                stmt.bindLong(13, value.getTcpCost());
                stmt.bindLong(14, value.getTlsCost());
                stmt.bindLong(15, value.getFirstPackageCost());
                if (value.getExJson() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getExJson());
                }
            }
        };
        this.__deletionAdapterOfOkHttpEntity2 = new EntityDeletionOrUpdateAdapter<OkHttpEntity2>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `okhttp2` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OkHttpEntity2 value) {
                // Only the id is bound, so an entity whose id is not in the table deletes nothing
                // and raises no error.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfOkHttpEntity2 = new EntityDeletionOrUpdateAdapter<OkHttpEntity2>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause uses the entity's own id, so this update cannot move a row to a
                // new key; SET id = ? just writes the same value back.
                return "UPDATE OR ABORT `okhttp2` SET `id` = ?,`recordTime` = ?,`url` = ?,`requestSize` = ?,`responseSize` = ?,`startTime` = ?,`costTime` = ?,`requestCode` = ?,`method` = ?,`hostName` = ?,`ipList` = ?,`dnsCost` = ?,`tcpCost` = ?,`tlsCost` = ?,`firstPackageCost` = ?,`exJson` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OkHttpEntity2 value) {
                // Placeholders 1 to 16 mirror the insert binding one for one, so the two bind
                // methods must change together.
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
                if (value.getMethod() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMethod());
                }
                if (value.getHostName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getHostName());
                }
                if (value.getIpList() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getIpList());
                }
                stmt.bindLong(12, value.getDnsCost());
                stmt.bindLong(13, value.getTcpCost());
                stmt.bindLong(14, value.getTlsCost());
                stmt.bindLong(15, value.getFirstPackageCost());
                if (value.getExJson() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getExJson());
                }
                // This 17th bind fills the WHERE id placeholder. An unbound parameter is NULL in
                // SQLite, and id = NULL matches no row, so leaving it out would make every update
                // silently do nothing.
                stmt.bindLong(17, value.getId());
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is strict: with time 1000, a row recorded at 999 is removed and
                // one at exactly 1000 stays.
                return "DELETE FROM okhttp2 WHERE recordTime < ?";
            }
        };
        this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery orders by id descending, so the offset skips the newest rows.
                // Example: LIMIT 50 OFFSET 0 removes up to 50 rows. A limit of 0
                // removes none, and in SQLite a negative limit means no limit, so every row past
                // the offset is removed.
                return "DELETE FROM okhttp2 WHERE id in (SELECT id from okhttp2 ORDER BY id DESC LIMIT ? OFFSET ?)";
            }
        };
    }

    @Override
    public void insert(OkHttpEntity2... entities) {
        // Room rejects this blocking call when it is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // One transaction covers every entity in the varargs. If three are passed and the second
        // breaks a key, none is kept: the exception skips setTransactionSuccessful, and
        // endTransaction rolls back the first.
        __db.beginTransaction();
        try {
            // The adapter runs its statement once per element. An empty array inserts nothing but
            // still opens and commits an empty transaction.
            __insertionAdapterOfOkHttpEntity2.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(OkHttpEntity2... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple deletes each entity in turn; its count of affected rows is dropped
            // here, so callers can't tell how many entities matched.
            __deletionAdapterOfOkHttpEntity2.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(OkHttpEntity2... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // As with delete, entities whose id has no row are skipped silently, and the
            // affected-row count is discarded.
            __updateAdapterOfOkHttpEntity2.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteBefore(long time) {
        __db.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement when it is free, or a fresh one when
        // another call holds it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
        int _argIndex = 1;
        // The argument is bound before the transaction opens; the statement is executed only
        // inside it.
        _stmt.bindLong(_argIndex, time);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction, inside finally, so it returns for
            // reuse even when the delete throws.
            __preparedStmtOfDeleteBefore.release(_stmt);
        }
    }

    @Override
    public void deleteByRange(int offset, int limit) {
        __db.assertNotSuspendingTransaction();
        // Uses the shared statement in the same acquire, bind, transaction, release order as
        // deleteBefore.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
        int _argIndex = 1;
        // Placeholders follow the SQL, LIMIT before OFFSET, so limit goes to index 1 and offset to
        // index 2 even though the method takes offset first. Example: deleteByRange(100, 20) binds
        // LIMIT 20 OFFSET 100, which keeps the 100 highest ids and deletes the next 20.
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
    public List<OkHttpEntity2> getAll() {
        // Rows come back highest id first.
        final String _sql = "SELECT * FROM okhttp2 ORDER BY id DESC";
        // Takes a pooled query object with zero argument slots. The release in finally returns it
        // to the pool, so _statement must not be used after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than a copy, and null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is resolved once, before the loop. getColumnIndexOrThrow throws if the
            // result lacks a column, so a renamed column fails here instead of producing wrong
            // values.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
            final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
            final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
            final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
            final int _cursorIndexOfDnsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsCost");
            final int _cursorIndexOfTcpCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpCost");
            final int _cursorIndexOfTlsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsCost");
            final int _cursorIndexOfFirstPackageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageCost");
            final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            // The list is presized from the cursor's row count. An empty table gives an empty
            // list, never null.
            final List<OkHttpEntity2> _result = new ArrayList<OkHttpEntity2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OkHttpEntity2 _item;
                final int _tmpId;
                // Android's getInt and getLong return 0 for a NULL cell, while getString returns
                // null. Only the String fields can therefore come back null; numeric fields read
                // as 0.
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
                final String _tmpMethod;
                _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                final String _tmpHostName;
                _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                final String _tmpIpList;
                _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
                final long _tmpDnsCost;
                _tmpDnsCost = _cursor.getLong(_cursorIndexOfDnsCost);
                final long _tmpTcpCost;
                _tmpTcpCost = _cursor.getLong(_cursorIndexOfTcpCost);
                final long _tmpTlsCost;
                _tmpTlsCost = _cursor.getLong(_cursorIndexOfTlsCost);
                final long _tmpFirstPackageCost;
                _tmpFirstPackageCost = _cursor.getLong(_cursorIndexOfFirstPackageCost);
                final String _tmpExJson;
                _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
                // Arguments are positional, so this order must match the OkHttpEntity2
                // constructor's sixteen parameters exactly.
                _item = new OkHttpEntity2(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpMethod,_tmpHostName,_tmpIpList,_tmpDnsCost,_tmpTcpCost,_tmpTlsCost,_tmpFirstPackageCost,_tmpExJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released. Both calls sit in finally,
            // so an exception while reading a row leaks neither.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getUrls() {
        // DISTINCT collapses repeated urls. SQLite treats NULLs as equal here, so rows without a
        // url add at most one null entry. There is no ORDER BY, so the order of the list is not
        // fixed.
        final String _sql = "SELECT DISTINCT url from okhttp2 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // The result has only one column, so index 0 is read directly and no lookup by
                // name is needed.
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
    public List<OkHttpEntity2> getByUrl(String url) {
        // The comparison is exact. Under SQLite's default BINARY collation, urls that differ only
        // in letter case do not match.
        final String _sql = "SELECT * FROM okhttp2 WHERE url =? ORDER BY id DESC";
        // One argument slot is reserved for the url placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url binds SQL NULL, and url = NULL is never true, so a null argument returns an
        // empty list even when rows without a url exist.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        // From here on, reading and cleanup are the same as in getAll.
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
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
            final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
            final int _cursorIndexOfDnsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsCost");
            final int _cursorIndexOfTcpCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpCost");
            final int _cursorIndexOfTlsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsCost");
            final int _cursorIndexOfFirstPackageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageCost");
            final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            // The list is empty when no row has this url.
            final List<OkHttpEntity2> _result = new ArrayList<OkHttpEntity2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OkHttpEntity2 _item;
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
                final String _tmpMethod;
                _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                final String _tmpHostName;
                _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                final String _tmpIpList;
                _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
                final long _tmpDnsCost;
                _tmpDnsCost = _cursor.getLong(_cursorIndexOfDnsCost);
                final long _tmpTcpCost;
                _tmpTcpCost = _cursor.getLong(_cursorIndexOfTcpCost);
                final long _tmpTlsCost;
                _tmpTlsCost = _cursor.getLong(_cursorIndexOfTlsCost);
                final long _tmpFirstPackageCost;
                _tmpFirstPackageCost = _cursor.getLong(_cursorIndexOfFirstPackageCost);
                final String _tmpExJson;
                _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
                _item = new OkHttpEntity2(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpMethod,_tmpHostName,_tmpIpList,_tmpDnsCost,_tmpTcpCost,_tmpTlsCost,_tmpFirstPackageCost,_tmpExJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OkHttpEntity2> getByRange(int offset, int limit) {
        // There is no ORDER BY, so pages follow SQLite's scan order rather than the id-descending
        // order used by getAll and deleteByRange. getByRange(0, 10) returns the first ten rows of
        // that scan.
        final String _sql = "SELECT * FROM okhttp2 LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // As in deleteByRange, limit binds to index 1 and offset to index 2 to follow the
        // placeholder order. Example: getByRange(20, 10) binds LIMIT 10 OFFSET 20.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        // The check runs after binding but before the query is sent, the same order as the other
        // read methods.
        __db.assertNotSuspendingTransaction();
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
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
            final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
            final int _cursorIndexOfDnsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsCost");
            final int _cursorIndexOfTcpCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpCost");
            final int _cursorIndexOfTlsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsCost");
            final int _cursorIndexOfFirstPackageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageCost");
            final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            // An offset at or past the row count gives an empty list.
            final List<OkHttpEntity2> _result = new ArrayList<OkHttpEntity2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OkHttpEntity2 _item;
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
                final String _tmpMethod;
                _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                final String _tmpHostName;
                _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                final String _tmpIpList;
                _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
                final long _tmpDnsCost;
                _tmpDnsCost = _cursor.getLong(_cursorIndexOfDnsCost);
                final long _tmpTcpCost;
                _tmpTcpCost = _cursor.getLong(_cursorIndexOfTcpCost);
                final long _tmpTlsCost;
                _tmpTlsCost = _cursor.getLong(_cursorIndexOfTlsCost);
                final long _tmpFirstPackageCost;
                _tmpFirstPackageCost = _cursor.getLong(_cursorIndexOfFirstPackageCost);
                final String _tmpExJson;
                _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
                _item = new OkHttpEntity2(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpMethod,_tmpHostName,_tmpIpList,_tmpDnsCost,_tmpTcpCost,_tmpTlsCost,_tmpFirstPackageCost,_tmpExJson);
                _result.add(_item);
            }
            // The list holds at most limit entries, one per row read from the cursor.
            return _result;
        } finally {
            // Cleanup runs in finally: the cursor is closed first, then the pooled query is
            // released, even if building an entity throws.
            _cursor.close();
            _statement.release();
        }
    }
}
