/*
 * Stores and reads rows of the msg table through Room. Writes go through one insert-or-replace
 * adapter, pooled update and delete statements built in the constructor, and two statements
 * compiled per call. Every write runs inside its own transaction, which commits only if execution
 * returns normally. Reads bind their arguments into pooled RoomSQLiteQuery objects and copy cursor
 * rows into MsgBean, or into MsgMemberBean when joined with the member table. msg_status is
 * encoded on insert and decoded on read through one shared converter, while icon_status is only
 * read. All methods but updateMsgMemberId assert that they are not running on the main thread.
 */
package conversation;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanix.msg.msg_common.msg.bean.MsgBean;
import com.cydanix.msg.msg_common.msg.bean.MsgMemberBean;

import app.message.data.IconStatusConverter;
import app.message.data.MsgStatusConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MsgDao over one RoomDatabase. All statements and converters are created once per
 * instance and reused across calls, so an instance is tied to the database it was built with.
 */
public final class MsgDaoImpl implements MsgDao {
  /**
   * Encodes msg_status to a string in the insert adapter and decodes it in every read that maps
   * msg rows, so both directions must agree for a value to round-trip.
   */
  public final MsgStatusConverter __msgStatusConverter = new MsgStatusConverter();

  /**
   * Used only on reads, to decode the icon_status column that comes from the joined member table;
   * no method here writes that column.
   */
  public final IconStatusConverter __iconStatusConverter = new IconStatusConverter();

  /**
   * Database that every statement, query and transaction in this class runs against.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole MsgBean rows; its twelve placeholders are filled in column order by bind below.
   */
  public final EntityInsertionAdapter<MsgBean> __insertionAdapterOfMsgBean;

  /**
   * Pooled statement that deletes every message of one conversation; it is acquired before binding
   * and released afterwards, as deleteMessageList does.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByConversation;

  /**
   * Pooled statement that rewrites the content of one message by id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateContent;

  /**
   * Pooled delete by id, used by deleteLastMessage.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Pooled msg_lock update by id, used by updateMessage.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateMsgLock;

  /**
   * Pooled add_integral update by id, used by the two-string deleteMessage overload.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateIntegral;

  /**
   * Builds the adapter and the pooled statements. Each only supplies its SQL here, and Room
   * compiles it when the statement is first acquired.
   */
  public MsgDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgBean = new EntityInsertionAdapter<MsgBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a primary or unique key is removed and the new
        // one inserted instead of raising a conflict, so storing a message that is already present
        // overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `msg` (`id`,`seq_id`,`conversation_id`,`member_id`,`created_at`,`meta_type`,`content`,`msg_status`,`encryption_type`,`msg_lock`,`add_integral`,`msg_source`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSeq_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeq_id());
        }
        if (value.getConversation_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConversation_id());
        }
        if (value.getMember_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMember_id());
        }
        if (value.getCreated_at() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreated_at());
        }
        if (value.getMeta_type() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMeta_type());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        // The status is converted first, and the converter's result, including null, decides
        // between binding NULL and binding a string.
        final String _tmp = __msgStatusConverter.fromMsgStatus(value.getMsg_status());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getEncryption_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEncryption_type());
        }
        // msg_lock and msg_source are Integer values bound with bindLong through unboxing, so the
        // null check must come first or a null would throw.
        if (value.getMsg_lock() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMsg_lock());
        }
        if (value.getAdd_integral() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAdd_integral());
        }
        if (value.getMsg_source() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getMsg_source());
        }
      }
    };
    this.__preparedStmtOfDeleteByConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from msg where conversation_id=?";
      }
    };
    this.__preparedStmtOfUpdateContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update msg set content = ? where id = ?";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from msg where id=?";
      }
    };
    this.__preparedStmtOfUpdateMsgLock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update msg set msg_lock = ? where id=?";
      }
    };
    this.__preparedStmtOfUpdateIntegral = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update msg set add_integral = ? where id=?";
      }
    };
  }

  @Override
  public void insertMessageList(List<MsgBean> bean) {
    // Throws on the main thread unless the database permits main-thread queries, before any work
    // is done.
    __db.assertNotMainThread();
    // The whole list is inserted in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of this call.
    // Example: in a list of three where the third insert fails, none of the three is stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessage(MsgBean bean) {
    // Same transaction pattern for a single bean; the adapter's OR REPLACE decides what happens to
    // an existing row.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessageList(String conversation) {
    // Removes every message whose conversation_id equals the argument. A null argument binds NULL,
    // which equals nothing in SQL, so no row is deleted.
    __db.assertNotMainThread();
    // acquire borrows the shared compiled statement. The finally block gives it back, so later
    // calls can reuse it even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConversation.acquire();
    int _argIndex = 1;
    if (conversation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversation);
    }
    // Binding happens before the transaction opens and only the execute sits inside it. If the
    // execute throws, setTransactionSuccessful is skipped and the delete is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByConversation.release(_stmt);
    }
  }

  // Sets add_integral of the message with the given id.
  @Override
  public void deleteMessage(String id, String int_add) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIntegral.acquire();
    // int_add fills the SET placeholder and id fills the WHERE placeholder, the reverse of the
    // parameter order. A null id matches no row, so nothing changes.
    int _argIndex = 1;
    if (int_add == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, int_add);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIntegral.release(_stmt);
    }
  }

  @Override
  public void deleteMessage(List<String> ids) {
    __db.assertNotMainThread();
    // Builds the IN list on each call because its length depends on ids. For three ids the SQL
    // ends in "in (?,?,?)" and the items bind to positions 1, 2 and 3 in list order. Rows are
    // matched on conversation_id, so each string removes every message of that conversation. A
    // null list throws at size(), and null items match nothing.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from msg where conversation_id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly rather than taken from a pool, because the SQL text changes with the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessage(int msgLock, String id) {
    __db.assertNotMainThread();
    // msgLock is a primitive int, so it is bound without a null check and never writes NULL. A
    // null id matches no row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgLock.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, msgLock);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMsgLock.release(_stmt);
    }
  }

  @Override
  public MsgBean queryLastMessage(String conversation) {
    // Sorts by created_at descending and takes one row, so this returns the newest message. It
    // returns null when the conversation has no messages or conversation is null.
    final String _sql = "select * from msg where conversation_id=? order by created_at desc limit 1";
    // Borrows a pooled query with one argument slot. The slot count must match the placeholders,
    // and the release in finally returns the query to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversation);
    }
    // The check runs after binding but before the query, so a main-thread call throws without
    // touching the database.
    __db.assertNotMainThread();
    // No cancellation signal is passed, so nothing outside can stop this query once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before mapping. getColumnIndexOrThrow fails
      // immediately if the result lacks any of the twelve columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfMsgLock = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_lock");
      final int _cursorIndexOfAddIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "add_integral");
      final int _cursorIndexOfMsgSource = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_source");
      final MsgBean _result;
      // Only the first row is mapped; with LIMIT 1 there is at most one.
      if(_cursor.moveToFirst()) {
        _result = new MsgBean();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setSeq_id(_cursor.getString(_cursorIndexOfSeqId));
        _result.setConversation_id(_cursor.getString(_cursorIndexOfConversationId));
        _result.setMember_id(_cursor.getString(_cursorIndexOfMemberId));
        _result.setCreated_at(_cursor.getString(_cursorIndexOfCreatedAt));
        _result.setMeta_type(_cursor.getString(_cursorIndexOfMetaType));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        // Read as a raw string and decoded by the same converter the insert adapter uses to encode
        // it.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMsgStatus);
        _result.setMsg_status(__msgStatusConverter.toMsgStatus(_tmp));
        _result.setEncryption_type(_cursor.getString(_cursorIndexOfEncryptionType));
        final Integer _tmpMsg_lock;
        // isNull is checked first so that a NULL column stays null in the Integer field instead of
        // becoming a number through getInt.
        if (_cursor.isNull(_cursorIndexOfMsgLock)) {
          _tmpMsg_lock = null;
        } else {
          _tmpMsg_lock = _cursor.getInt(_cursorIndexOfMsgLock);
        }
        _result.setMsg_lock(_tmpMsg_lock);
        _result.setAdd_integral(_cursor.getString(_cursorIndexOfAddIntegral));
        final Integer _tmpMsg_source;
        if (_cursor.isNull(_cursorIndexOfMsgSource)) {
          _tmpMsg_source = null;
        } else {
          _tmpMsg_source = _cursor.getInt(_cursorIndexOfMsgSource);
        }
        _result.setMsg_source(_tmpMsg_source);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including exceptions thrown
      // while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MsgBean queryMessage(String id) {
    // Matches id exactly. Only moveToFirst is mapped, so any further rows with the same id are
    // ignored, and an unknown id returns null.
    final String _sql = "select * from msg where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfMsgLock = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_lock");
      final int _cursorIndexOfAddIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "add_integral");
      final int _cursorIndexOfMsgSource = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_source");
      final MsgBean _result;
      if(_cursor.moveToFirst()) {
        _result = new MsgBean();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setSeq_id(_cursor.getString(_cursorIndexOfSeqId));
        _result.setConversation_id(_cursor.getString(_cursorIndexOfConversationId));
        _result.setMember_id(_cursor.getString(_cursorIndexOfMemberId));
        _result.setCreated_at(_cursor.getString(_cursorIndexOfCreatedAt));
        _result.setMeta_type(_cursor.getString(_cursorIndexOfMetaType));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMsgStatus);
        // Decoded with the shared converter, the counterpart of what bind stores in position 8.
        _result.setMsg_status(__msgStatusConverter.toMsgStatus(_tmp));
        _result.setEncryption_type(_cursor.getString(_cursorIndexOfEncryptionType));
        final Integer _tmpMsg_lock;
        if (_cursor.isNull(_cursorIndexOfMsgLock)) {
          _tmpMsg_lock = null;
        } else {
          _tmpMsg_lock = _cursor.getInt(_cursorIndexOfMsgLock);
        }
        _result.setMsg_lock(_tmpMsg_lock);
        _result.setAdd_integral(_cursor.getString(_cursorIndexOfAddIntegral));
        final Integer _tmpMsg_source;
        if (_cursor.isNull(_cursorIndexOfMsgSource)) {
          _tmpMsg_source = null;
        } else {
          _tmpMsg_source = _cursor.getInt(_cursorIndexOfMsgSource);
        }
        _result.setMsg_source(_tmpMsg_source);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MsgBean> queryMessageByTemp(String meta_type, int msg_source,
      int limit) {
    // There is no ORDER BY, so SQLite decides which matching rows fill the limit. The limit is
    // bound as a number: 0 yields an empty list, and a negative value such as -1 removes the bound
    // in SQLite, returning every row with that meta_type and msg_source.
    final String _sql = "SELECT * FROM msg WHERE meta_type=? and msg_source=? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (meta_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meta_type);
    }
    _argIndex = 2;
    // msg_source is bound as a primitive number, so rows whose msg_source is NULL never match.
    _statement.bindLong(_argIndex, msg_source);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfMsgLock = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_lock");
      final int _cursorIndexOfAddIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "add_integral");
      final int _cursorIndexOfMsgSource = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_source");
      // The list is sized from getCount so it need not grow; each row becomes one MsgBean in
      // cursor order.
      final List<MsgBean> _result = new ArrayList<MsgBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgBean _item;
        _item = new MsgBean();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setSeq_id(_cursor.getString(_cursorIndexOfSeqId));
        _item.setConversation_id(_cursor.getString(_cursorIndexOfConversationId));
        _item.setMember_id(_cursor.getString(_cursorIndexOfMemberId));
        _item.setCreated_at(_cursor.getString(_cursorIndexOfCreatedAt));
        _item.setMeta_type(_cursor.getString(_cursorIndexOfMetaType));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMsgStatus);
        _item.setMsg_status(__msgStatusConverter.toMsgStatus(_tmp));
        _item.setEncryption_type(_cursor.getString(_cursorIndexOfEncryptionType));
        final Integer _tmpMsg_lock;
        if (_cursor.isNull(_cursorIndexOfMsgLock)) {
          _tmpMsg_lock = null;
        } else {
          _tmpMsg_lock = _cursor.getInt(_cursorIndexOfMsgLock);
        }
        _item.setMsg_lock(_tmpMsg_lock);
        _item.setAdd_integral(_cursor.getString(_cursorIndexOfAddIntegral));
        final Integer _tmpMsg_source;
        if (_cursor.isNull(_cursorIndexOfMsgSource)) {
          _tmpMsg_source = null;
        } else {
          _tmpMsg_source = _cursor.getInt(_cursorIndexOfMsgSource);
        }
        _item.setMsg_source(_tmpMsg_source);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MsgMemberBean> queryMemberList(String conversation_id, String id, Integer limit) {
    // Returns up to limit messages of the conversation that are strictly older than the message
    // with the given id, newest first, each with its sender's member columns. The subquery yields
    // that message's created_at. If the id is unknown, the subquery yields NULL, the comparison is
    // never true and the list is empty. Rows whose meta_type is 'Empty' or NULL are left out,
    // since NULL != 'Empty' is not true.
    final String _sql = "SELECT msg.* ,nick_name,sex,age,avatar_url,icon_status FROM msg left join member on msg.member_id = member.id where conversation_id=? and  meta_type != 'Empty' and created_at< (SELECT created_at FROM msg WHERE id = ?) order by created_at desc limit ?";
    // Three slots, bound in placeholder order: conversation_id, anchor id, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversation_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversation_id);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 3;
    // limit is boxed, so a null binds SQL NULL rather than throwing on unboxing.
    if (limit == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, limit);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The select list takes msg.* plus only named member columns, so "id" here resolves to the
      // message id, not member.id.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfMsgLock = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_lock");
      final int _cursorIndexOfAddIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "add_integral");
      final int _cursorIndexOfMsgSource = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_source");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfIconStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_status");
      // The LEFT JOIN keeps messages whose member_id has no member row; for those rows the member
      // columns come back NULL.
      final List<MsgMemberBean> _result = new ArrayList<MsgMemberBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgMemberBean _item;
        _item = new MsgMemberBean();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setSeq_id(_cursor.getString(_cursorIndexOfSeqId));
        _item.setConversation_id(_cursor.getString(_cursorIndexOfConversationId));
        _item.setMember_id(_cursor.getString(_cursorIndexOfMemberId));
        _item.setCreated_at(_cursor.getString(_cursorIndexOfCreatedAt));
        _item.setMeta_type(_cursor.getString(_cursorIndexOfMetaType));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMsgStatus);
        _item.setMsg_status(__msgStatusConverter.toMsgStatus(_tmp));
        _item.setEncryption_type(_cursor.getString(_cursorIndexOfEncryptionType));
        final Integer _tmpMsg_lock;
        if (_cursor.isNull(_cursorIndexOfMsgLock)) {
          _tmpMsg_lock = null;
        } else {
          _tmpMsg_lock = _cursor.getInt(_cursorIndexOfMsgLock);
        }
        _item.setMsg_lock(_tmpMsg_lock);
        _item.setAdd_integral(_cursor.getString(_cursorIndexOfAddIntegral));
        final Integer _tmpMsg_source;
        if (_cursor.isNull(_cursorIndexOfMsgSource)) {
          _tmpMsg_source = null;
        } else {
          _tmpMsg_source = _cursor.getInt(_cursorIndexOfMsgSource);
        }
        _item.setMsg_source(_tmpMsg_source);
        _item.setNick_name(_cursor.getString(_cursorIndexOfNickName));
        // sex and age are read with getInt and no isNull check, unlike msg_lock and msg_source, so
        // these fields cannot hold null even when the member row is missing.
        _item.setSex(_cursor.getInt(_cursorIndexOfSex));
        _item.setAge(_cursor.getInt(_cursorIndexOfAge));
        _item.setAvatar_url(_cursor.getString(_cursorIndexOfAvatarUrl));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIconStatus);
        // Decoded through the icon converter, while the message status above uses the msg
        // converter.
        _item.setIcon_status(__iconStatusConverter.toIconStatus(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MsgMemberBean> queryMemberListByPage(String conversation_id, Integer limit) {
    // Same join and 'Empty' filter as queryMemberList but without an anchor, so it returns the
    // newest limit messages. The two can be chained for paging. With limit 20, this returns the 20
    // newest messages; passing the id of the last (oldest) of them to queryMemberList with 20
    // returns the next 20 older ones. The strict < there skips any other message sharing exactly
    // that row's created_at.
    final String _sql = "select msg.* ,nick_name,sex,age,avatar_url,icon_status from msg left join member on msg.member_id = member.id where conversation_id=? and meta_type != 'Empty' order by created_at desc limit ?";
    // Two slots: conversation_id, then limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversation_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversation_id);
    }
    _argIndex = 2;
    if (limit == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, limit);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfMsgLock = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_lock");
      final int _cursorIndexOfAddIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "add_integral");
      final int _cursorIndexOfMsgSource = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_source");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfIconStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_status");
      // One MsgMemberBean per joined row, kept in the descending created_at order the query
      // returns.
      final List<MsgMemberBean> _result = new ArrayList<MsgMemberBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsgMemberBean _item;
        _item = new MsgMemberBean();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setSeq_id(_cursor.getString(_cursorIndexOfSeqId));
        _item.setConversation_id(_cursor.getString(_cursorIndexOfConversationId));
        _item.setMember_id(_cursor.getString(_cursorIndexOfMemberId));
        _item.setCreated_at(_cursor.getString(_cursorIndexOfCreatedAt));
        _item.setMeta_type(_cursor.getString(_cursorIndexOfMetaType));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMsgStatus);
        _item.setMsg_status(__msgStatusConverter.toMsgStatus(_tmp));
        _item.setEncryption_type(_cursor.getString(_cursorIndexOfEncryptionType));
        final Integer _tmpMsg_lock;
        if (_cursor.isNull(_cursorIndexOfMsgLock)) {
          _tmpMsg_lock = null;
        } else {
          _tmpMsg_lock = _cursor.getInt(_cursorIndexOfMsgLock);
        }
        _item.setMsg_lock(_tmpMsg_lock);
        _item.setAdd_integral(_cursor.getString(_cursorIndexOfAddIntegral));
        final Integer _tmpMsg_source;
        if (_cursor.isNull(_cursorIndexOfMsgSource)) {
          _tmpMsg_source = null;
        } else {
          _tmpMsg_source = _cursor.getInt(_cursorIndexOfMsgSource);
        }
        _item.setMsg_source(_tmpMsg_source);
        _item.setNick_name(_cursor.getString(_cursorIndexOfNickName));
        _item.setSex(_cursor.getInt(_cursorIndexOfSex));
        _item.setAge(_cursor.getInt(_cursorIndexOfAge));
        _item.setAvatar_url(_cursor.getString(_cursorIndexOfAvatarUrl));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIconStatus);
        _item.setIcon_status(__iconStatusConverter.toIconStatus(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so an exception while mapping does not leak the cursor or
      // the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String queryLastMessageId(String conversation_id) {
    // created_at is sorted ascending here, so the id returned belongs to the conversation's
    // earliest message, whereas queryLastMessage sorts descending. The result is null when the
    // conversation has no rows.
    final String _sql = "SELECT id FROM msg WHERE conversation_id =? order by created_at LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversation_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversation_id);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Only the id column is selected, so index 0 is read directly instead of being looked up
        // by name.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteLastMessage(String id) {
    __db.assertNotMainThread();
    // Deletes the row or rows with this exact id, whatever their position in the conversation. A
    // null id deletes nothing, and the pooled statement is released in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public MsgBean queryMessageByParent(String msgId) {
    // Same lookup as queryMessage: msgId is matched against the id column, only the first row is
    // mapped, and the result is null when there is no match.
    final String _sql = "SELECT * FROM msg WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_status");
      final int _cursorIndexOfEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfMsgLock = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_lock");
      final int _cursorIndexOfAddIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "add_integral");
      final int _cursorIndexOfMsgSource = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_source");
      final MsgBean _result;
      if(_cursor.moveToFirst()) {
        _result = new MsgBean();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setSeq_id(_cursor.getString(_cursorIndexOfSeqId));
        _result.setConversation_id(_cursor.getString(_cursorIndexOfConversationId));
        _result.setMember_id(_cursor.getString(_cursorIndexOfMemberId));
        _result.setCreated_at(_cursor.getString(_cursorIndexOfCreatedAt));
        _result.setMeta_type(_cursor.getString(_cursorIndexOfMetaType));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMsgStatus);
        // Decoded with the shared status converter, like every other read in this class.
        _result.setMsg_status(__msgStatusConverter.toMsgStatus(_tmp));
        _result.setEncryption_type(_cursor.getString(_cursorIndexOfEncryptionType));
        final Integer _tmpMsg_lock;
        if (_cursor.isNull(_cursorIndexOfMsgLock)) {
          _tmpMsg_lock = null;
        } else {
          _tmpMsg_lock = _cursor.getInt(_cursorIndexOfMsgLock);
        }
        _result.setMsg_lock(_tmpMsg_lock);
        _result.setAdd_integral(_cursor.getString(_cursorIndexOfAddIntegral));
        final Integer _tmpMsg_source;
        if (_cursor.isNull(_cursorIndexOfMsgSource)) {
          _tmpMsg_source = null;
        } else {
          _tmpMsg_source = _cursor.getInt(_cursorIndexOfMsgSource);
        }
        _result.setMsg_source(_tmpMsg_source);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released on every path, as in the other single-row reads.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateMsgMemberId(String oldMemberId, String newMemberId) {
    // Checks for an open suspending transaction instead of asserting a background thread, so
    // unlike the other methods this one does not reject main-thread calls itself.
    __db.assertNotSuspendingTransaction();
    // Compiled on each call rather than pooled. newMemberId fills the SET placeholder and
    // oldMemberId fills the WHERE placeholder, opposite to the parameter order. Every message with
    // the old member id is reassigned, and a null oldMemberId matches none.
    final SupportSQLiteStatement _stmt = __db.compileStatement("update msg set member_id = ? where member_id = ?");
    if (newMemberId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newMemberId);
    }
    if (oldMemberId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, oldMemberId);
    }
    // Runs in its own transaction, which is rolled back if execution throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
