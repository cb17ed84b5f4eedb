/*
 * Reads and writes chat member rows in the member table of a Room database. The constructor builds
 * one insertion adapter and four reusable update statements. Each write method acquires one of
 * them, binds its arguments, runs it inside a transaction and releases it afterwards. insertMember
 * replaces whole rows, while the other write methods change single columns of the row whose id
 * matches: online status, avatar URL, avatar_open, or avatar URL together with nickname.
 * queryMember turns the first matching row back into a MessageMemberBean, converting icon status
 * through the shared IconStatusConverter and avatar_open between Boolean and integer.
 */
package conversation;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean;

import app.message.data.IconStatusConverter;

import java.util.List;

public final class MemberDaoImpl implements MessageMemberDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<MessageMemberBean> __insertionAdapterOfMessageMemberBean;

    /**
     * Used by both the insert and the query, so icon status is written and read back through the
     * same string mapping.
     */
    public final IconStatusConverter iconStatusConverter = new IconStatusConverter();

    /**
     * Each shared statement compiles its update once and hands it out through acquire; every
     * caller here gives it back through release in a finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateAvatarUrl;

    public final SharedSQLiteStatement __preparedStmtOfUpdateAvatarOpen;

    public final SharedSQLiteStatement __preparedStmtOfUpdateOnline;

    public final SharedSQLiteStatement __preparedStmtOfUpdateAvatarUrlAndNickName;

    public MemberDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageMemberBean = new EntityInsertionAdapter<MessageMemberBean>(__db) {
            @Override
            public String createQuery() {
                // Bind positions follow this column list, from 1 for id to 10 for hall_type, so
                // bind below must keep the same order.
                return "INSERT OR REPLACE INTO `member` (`id`,`member_id`,`nick_name`,`sex`,`age`,`avatar_url`,`icon_status`,`avatar_open`,`online`,`hall_type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageMemberBean value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                // member_id, sex, age and online come from primitive getters and are bound
                // directly, so rows written here never hold NULL in those columns.
                statement.bindLong(2, value.getMember_id());
                if (value.getNick_name() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getNick_name());
                }
                statement.bindLong(4, value.getSex());
                statement.bindLong(5, value.getAge());
                if (value.getAvatar_url() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAvatar_url());
                }
                final String _tmp;
                // The converter decides the stored text for icon status; if it returns null,
                // column 7 gets NULL.
                _tmp = iconStatusConverter.fromIconStatus(value.getIcon_status());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                // The nullable Boolean is stored as 1, 0 or NULL
                final Integer _tmp_1;
                if (value.getAvatar_open() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getAvatar_open() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_1);
                }
                statement.bindLong(9, value.getOnline());
                // hall_type is a nullable Integer, so null stays NULL in the table and queryMember
                // reads it back as null.
                if (value.getHall_type() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getHall_type());
                }
            }
        };
        // Each update below writes only the columns it names and leaves the rest of the row
        // unchanged.
        this.__preparedStmtOfUpdateAvatarUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update member set avatar_url = ? where id=?";
            }
        };
        this.__preparedStmtOfUpdateAvatarOpen = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update member set avatar_open = ? where id=?";
            }
        };
        this.__preparedStmtOfUpdateOnline = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update member set online = ? where id=?";
            }
        };
        this.__preparedStmtOfUpdateAvatarUrlAndNickName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update member set avatar_url = ?, nick_name = ? where id=?";
            }
        };
    }

    @Override
    public void insertMember(List<MessageMemberBean> member) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts every bean in the list within one transaction, so a failure part way through
            // rolls back the whole list; an empty list writes nothing.
            __insertionAdapterOfMessageMemberBean.insert(member);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateStatus(String id, int online) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnline.acquire();
        // Binding happens before the transaction begins, with the value first and the id second,
        // matching the placeholder order in the SQL.
        _stmt.bindLong(1, online);
        // A null id binds NULL, which matches no row, so the update changes nothing.
        if (id == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, id);
        }
        __db.beginTransaction();
        try {
            // The count of changed rows is discarded, so an unknown id updates nothing and raises
            // no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction inside finally, so the shared statement goes back to
            // its holder even when the update throws.
            __preparedStmtOfUpdateOnline.release(_stmt);
        }
    }

    @Override
    public void deleteMember(String uuid, String avatarUrl, String nickName) {
        __db.assertNotSuspendingTransaction();
        // Overwrites avatar_url and nick_name of the row whose id equals uuid and removes no row;
        // for example, deleteMember("u1", null, null) sets both columns of row u1 to NULL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatarUrlAndNickName.acquire();
        if (avatarUrl == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, avatarUrl);
        }
        if (nickName == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, nickName);
        }
        if (uuid == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, uuid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAvatarUrlAndNickName.release(_stmt);
        }
    }

    @Override
    public void deleteMemberList(String uuid, String avatarOpen) {
        __db.assertNotSuspendingTransaction();
        // Writes avatarOpen as text into avatar_open for the row whose id equals uuid; a null
        // avatarOpen stores NULL, which queryMember reads back as a null Boolean.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatarOpen.acquire();
        if (avatarOpen == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, avatarOpen);
        }
        if (uuid == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, uuid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAvatarOpen.release(_stmt);
        }
    }

    @Override
    public MessageMemberBean queryMember(String id) {
        final String _sql = "SELECT * FROM member WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // Column indexes are looked up once by name, and a missing column makes
        // getColumnIndexOrThrow throw before any row is read.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfIconStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_status");
            final int _cursorIndexOfAvatarOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_open");
            final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
            final int _cursorIndexOfHallType = CursorUtil.getColumnIndexOrThrow(_cursor, "hall_type");
            final MessageMemberBean _result;
            // Only the first matching row becomes a bean; with no match the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new MessageMemberBean();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpMember_id;
                _tmpMember_id = _cursor.getInt(_cursorIndexOfMemberId);
                _result.setMember_id(_tmpMember_id);
                final String _tmpNick_name;
                _tmpNick_name = _cursor.getString(_cursorIndexOfNickName);
                _result.setNick_name(_tmpNick_name);
                final int _tmpSex;
                _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                _result.setSex(_tmpSex);
                final int _tmpAge;
                _tmpAge = _cursor.getInt(_cursorIndexOfAge);
                _result.setAge(_tmpAge);
                final String _tmpAvatar_url;
                _tmpAvatar_url = _cursor.getString(_cursorIndexOfAvatarUrl);
                _result.setAvatar_url(_tmpAvatar_url);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfIconStatus);
                _result.setIcon_status(iconStatusConverter.toIconStatus(_tmp));
                final Integer _tmp_1;
                // The isNull check keeps NULL as a null Boolean; otherwise 0 becomes false and any
                // other number, such as 1 or 2, becomes true.
                if (_cursor.isNull(_cursorIndexOfAvatarOpen)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfAvatarOpen);
                }
                _result.setAvatar_open(_tmp_1 == null ? null : _tmp_1 != 0);
                final int _tmpOnline;
                _tmpOnline = _cursor.getInt(_cursorIndexOfOnline);
                _result.setOnline(_tmpOnline);
                final Integer _tmpHall_type;
                // Reads hall_type the same way, so a NULL column gives null rather than 0.
                if (_cursor.isNull(_cursorIndexOfHallType)) {
                    _tmpHall_type = null;
                } else {
                    _tmpHall_type = _cursor.getInt(_cursorIndexOfHallType);
                }
                _result.setHall_type(_tmpHall_type);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and returns the pooled query even if mapping a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateAvatar(String id, String avatarUrl) {
        __db.assertNotSuspendingTransaction();
        // Changes only avatar_url; unlike deleteMember, it leaves nick_name as it is.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatarUrl.acquire();
        if (avatarUrl == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, avatarUrl);
        }
        if (id == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAvatarUrl.release(_stmt);
        }
    }
}
