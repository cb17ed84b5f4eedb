/*
 * Keeps a sync record made of an id and an integer first value in the sync_result table.
 * insertSyncResult writes the record with INSERT OR REPLACE inside a transaction. querySyncResult
 * reads the table with no filter and returns the first row as a SyncResultBean, or null when the
 * table is empty.
 */
package conversation;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanix.msg.msg_common.database.bean.SyncResultBean;

public final class SyncResultDaoImpl implements SyncResultDao {
    public final RoomDatabase __db;

    /**
     * Reused for every insert; it binds the bean's id and then first to the two placeholders in
     * column order.
     */
    public final EntityInsertionAdapter<SyncResultBean> __insertionAdapterOfSyncResultBean;

    public SyncResultDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSyncResultBean = new EntityInsertionAdapter<SyncResultBean>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sync_result` (`id`,`first`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SyncResultBean value) {
                // A null id is bound as SQL NULL through bindNull rather than passed to
                // bindString.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                // first comes from a primitive int and is bound as a long, so it is never stored
                // as NULL here.
                statement.bindLong(2, value.getFirst());
            }
        };
    }

    @Override
    public void insertSyncResult(SyncResultBean result) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSyncResultBean.insert(result);
            // Marks the insert successful so endTransaction commits; if insert throws,
            // endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public SyncResultBean querySyncResult() {
        // The query has no WHERE and no ORDER BY, so when the table holds several rows, SQLite
        // decides which one comes first.
        final String _sql = "select * from sync_result";
        // Declares zero arguments because the query has no placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
            final SyncResultBean _result;
            // Only the first row is mapped, and an empty table yields null rather than an empty
            // bean.
            if (_cursor.moveToFirst()) {
                _result = new SyncResultBean();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpFirst;
                _tmpFirst = _cursor.getInt(_cursorIndexOfFirst);
                _result.setFirst(_tmpFirst);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the query returns
            // to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

}
