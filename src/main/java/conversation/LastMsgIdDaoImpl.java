/*
 * Stores and reads one string per chat id in the LastMsg table through a Room database.
 * insertLastMsgId writes a LastMsgIdBean's id and lastId with INSERT OR REPLACE inside a
 * transaction. queryLastMsgId reads the row whose id matches the given chat id back into a new
 * bean, or returns null when no row matches. Both methods use the database handle passed to the
 * constructor, and every insert reuses the insertion adapter built there.
 */
package conversation;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanix.msg.msg_common.database.bean.LastMsgIdBean;

public final class LastMsgIdDaoImpl implements LastMsgIdDao {
    public final RoomDatabase __db;

    /**
     * Binds each bean's two fields to the placeholders in column order, id first and lastId
     * second, so the bind positions must follow the column list in the query.
     */
    public final EntityInsertionAdapter<LastMsgIdBean> __insertionAdapterOfLastMsgIdBean;

    public LastMsgIdDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLastMsgIdBean = new EntityInsertionAdapter<LastMsgIdBean>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a uniqueness constraint is dropped and
                // the new one written, so saving the same key again overwrites the row instead of
                // failing.
                return "INSERT OR REPLACE INTO `LastMsg` (`id`,`lastId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LastMsgIdBean value) {
                // A null field is bound as SQL NULL through bindNull rather than passed to
                // bindString; lastId below follows the same rule.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getLastId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLastId());
                }
            }
        };
    }

    @Override
    public void insertLastMsgId(LastMsgIdBean lastMsgIdBean) {
        // Rejects a call made from inside a suspending Room transaction before this blocking
        // transaction starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLastMsgIdBean.insert(lastMsgIdBean);
            // Marks the work done so endTransaction commits; if insert throws, this line is
            // skipped and endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LastMsgIdBean queryLastMsgId(String chatId) {
        final String _sql = "select * from LastMsg where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null chatId binds NULL, and because id=NULL is never true in SQL, such a call matches
        // no row and returns null.
        if (chatId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, chatId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastId");
            final LastMsgIdBean _result;
            // Only the first matching row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new LastMsgIdBean();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpLastId;
                _tmpLastId = _cursor.getString(_cursorIndexOfLastId);
                _result.setLastId(_tmpLastId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the pooled query
            // goes back to Room.
            _cursor.close();
            _statement.release();
        }
    }

}
