/*
 * Reads and writes conversation rows through Room's low-level API. Every write runs in its own
 * transaction, either through the INSERT OR REPLACE adapter built in the constructor or through
 * execute. Row reads acquire a RoomSQLiteQuery and run it with DBUtil. They map each row by column
 * name through the null-tolerant getters into a ConversationBean or ConversationMemberBean, then
 * release the statement in finally. Parameters that take a list are expanded into one placeholder
 * per element, and a null list is treated as empty.
 */
package conversation;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanix.msg.msg_common.msg.bean.ConversationBean;
import com.cydanix.msg.msg_common.msg.bean.ConversationMemberBean;

import app.message.data.IconStatusConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation table's DAO (the `conversation` table of AppDatabase, joined with `member` on
 * conversation.user_id = member.id for the list and search queries). Every value is bound as a
 * parameter.
 */
public final class ConversationDaoImpl implements ConversationDao {
  /**
   * The join takes conversation.* first, so the "id" and "user_id" columns the readers see are the
   * conversation's own, because member.id is not selected. The member columns are NULL when no
   * member row matches the left join.
   */
  private static final String MEMBER_COLUMNS =
      "conversation.*, member.member_id, member.nick_name, member.sex, member.age, "
          + "member.avatar_url, member.icon_status, member.hall_type";

  // List order of the conversation tab: pinned (higher rank) first, then the newest message.
  private static final String ORDER =
      " order by conversation.rank desc, cast(conversation.last_msg_time as integer) desc";

  /**
   * The database that every statement compiles against and whose transactions wrap each write.
   */
  public final RoomDatabase __db;

  /**
   * Turns the stored icon_status text back into the bean's icon status when readConversationMember
   * reads a joined row.
   */
  public final IconStatusConverter __iconStatusConverter = new IconStatusConverter();

  /**
   * Built once in the constructor and reused for both the single and the list insert.
   */
  public final EntityInsertionAdapter<ConversationBean> __insertionAdapterOfConversationBean;

  public ConversationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // A conversation is written again whenever its rank or preview changes, so an existing row is
    // replaced.
    this.__insertionAdapterOfConversationBean = new EntityInsertionAdapter<ConversationBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 16 used in bind, so a new column must
        // be added to both in the same position.
        return "INSERT OR REPLACE INTO `conversation` (`id`,`user_id`,`rank`,`hide_flag`,`conversation_type`,`target_read_at`,`member_read_at`,`create_timestamp`,`last_msg_time`,`msg_preview`,`unreadCount`,`valid_rounds`,`content`,`encryption_type`,`chat_source`,`parent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationBean value) {
        bindString(stmt, 1, value.getId());
        bindString(stmt, 2, value.getUser_id());
        stmt.bindLong(3, value.getRank());
        // hide_flag has three states: null is stored as NULL, true as 1 and false as 0. The
        // queries read it through ifnull(hide_flag, 0), so a NULL flag counts as not hidden.
        Boolean hide = value.getHide_flag();
        if (hide == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, hide ? 1 : 0);
        }
        bindString(stmt, 5, value.getConversation_type());
        bindString(stmt, 6, value.getTarget_read_at());
        bindString(stmt, 7, value.getMember_read_at());
        bindString(stmt, 8, value.getCreate_timestamp());
        bindString(stmt, 9, value.getLast_msg_time());
        bindString(stmt, 10, value.getMsg_preview());
        stmt.bindLong(11, value.getUnreadCount());
        stmt.bindLong(12, value.getValid_rounds());
        bindString(stmt, 13, value.getContent());
        bindString(stmt, 14, value.getEncryption_type());
        // chat_source is bound as NULL rather than 0 when absent, and readConversation reads it
        // back with getInteger, so null survives a round trip.
        if (value.getChat_source() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getChat_source());
        }
        bindString(stmt, 16, value.getParent());
      }
    };
  }

  /**
   * The overload for compiled write statements: a null value becomes SQL NULL instead of a string.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * The same null mapping for the pooled read queries, which are a different type from write
   * statements.
   */
  private static void bindString(RoomSQLiteQuery query, int index, String value) {
    if (value == null) {
      query.bindNull(index);
    } else {
      query.bindString(index, value);
    }
  }

  /**
   * A null list becomes empty, which gives zero placeholders and an "in ()" clause. SQLite accepts
   * an empty list, so "in ()" matches no row and "not in ()" matches every row.
   */
  private static List<String> orEmpty(List<String> list) {
    return list == null ? Collections.<String>emptyList() : list;
  }

  /** Runs an update/delete whose arguments are given in order (String, Integer or null). */
  private void execute(String sql, Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = __db.compileStatement(sql);
    // Arguments bind 1-based in the order given. A Number binds as a long, so an int rank of 3 is
    // stored as the integer 3; anything else binds as its toString text.
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg == null) {
        stmt.bindNull(i + 1);
      } else if (arg instanceof Number) {
        stmt.bindLong(i + 1, ((Number) arg).longValue());
      } else {
        stmt.bindString(i + 1, arg.toString());
      }
    }
    // The statement is compiled before the transaction opens. The change is kept only if
    // executeUpdateDelete returns normally; otherwise endTransaction ends it without marking it
    // successful.
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Columns are found by name, and a missing column (index -1) reads like a NULL. This lets the
   * same readers serve both "select *" and the joined column list.
   */
  private static String getString(Cursor c, String column) {
    int i = c.getColumnIndex(column);
    return i < 0 || c.isNull(i) ? null : c.getString(i);
  }

  private static Integer getInteger(Cursor c, String column) {
    int i = c.getColumnIndex(column);
    return i < 0 || c.isNull(i) ? null : c.getInt(i);
  }

  /**
   * Example: a NULL sex column with fallback -1 yields -1, and a stored 2 yields 2.
   */
  private static int getInt(Cursor c, String column, int fallback) {
    Integer value = getInteger(c, column);
    return value == null ? fallback : value;
  }

  /**
   * Any nonzero integer reads as true (a stored 2 gives true), 0 gives false, and NULL gives null.
   */
  private static Boolean getBoolean(Cursor c, String column) {
    Integer value = getInteger(c, column);
    return value == null ? null : value != 0;
  }

  /**
   * id and user_id are set only when present, leaving the bean's own defaults otherwise; every
   * other field is set even when the column is null.
   */
  private static ConversationBean readConversation(Cursor c) {
    ConversationBean bean = new ConversationBean();
    String id = getString(c, "id");
    if (id != null) {
      bean.setId(id);
    }
    String userId = getString(c, "user_id");
    if (userId != null) {
      bean.setUser_id(userId);
    }
    bean.setRank(getInt(c, "rank", 0));
    bean.setHide_flag(getBoolean(c, "hide_flag"));
    bean.setConversation_type(getString(c, "conversation_type"));
    bean.setTarget_read_at(getString(c, "target_read_at"));
    bean.setMember_read_at(getString(c, "member_read_at"));
    bean.setCreate_timestamp(getString(c, "create_timestamp"));
    bean.setLast_msg_time(getString(c, "last_msg_time"));
    bean.setMsg_preview(getString(c, "msg_preview"));
    bean.setUnreadCount(getInt(c, "unreadCount", 0));
    bean.setValid_rounds(getInt(c, "valid_rounds", 0));
    bean.setContent(getString(c, "content"));
    bean.setEncryption_type(getString(c, "encryption_type"));
    bean.setChat_source(getInteger(c, "chat_source"));
    bean.setParent(getString(c, "parent"));
    return bean;
  }

  /**
   * A conversation with no matching member row gets member_id -1, sex -1, age 0 and null names and
   * avatar from the fallbacks.
   */
  private ConversationMemberBean readConversationMember(Cursor c) {
    ConversationMemberBean bean = new ConversationMemberBean();
    String id = getString(c, "id");
    if (id != null) {
      bean.setId(id);
    }
    String userId = getString(c, "user_id");
    if (userId != null) {
      bean.setUser_id(userId);
    }
    bean.setAge(getInt(c, "age", 0));
    bean.setAvatar_url(getString(c, "avatar_url"));
    bean.setMember_id(getInt(c, "member_id", -1));
    bean.setNick_name(getString(c, "nick_name"));
    bean.setSex(getInt(c, "sex", -1));
    bean.setIcon_status(__iconStatusConverter.toIconStatus(getString(c, "icon_status")));
    bean.setChat_source(getInteger(c, "chat_source"));
    bean.setContent(getString(c, "content"));
    bean.setConversation_type(getString(c, "conversation_type"));
    bean.setCreate_timestamp(getString(c, "create_timestamp"));
    bean.setHide_flag(getBoolean(c, "hide_flag"));
    bean.setLast_msg_time(getString(c, "last_msg_time"));
    bean.setMember_read_at(getString(c, "member_read_at"));
    bean.setMsg_preview(getString(c, "msg_preview"));
    bean.setRank(getInt(c, "rank", 0));
    bean.setTarget_read_at(getString(c, "target_read_at"));
    bean.setUnreadCount(getInt(c, "unreadCount", 0));
    bean.setValid_rounds(getInt(c, "valid_rounds", 0));
    bean.setEncryption_type(getString(c, "encryption_type"));
    bean.setHall_type(getInteger(c, "hall_type"));
    return bean;
  }

  /**
   * The list is presized to the cursor's count. The cursor is closed and the statement released
   * even when mapping throws; after release the statement goes back to Room's pool and must not be
   * reused.
   */
  private List<ConversationMemberBean> queryConversationMembers(RoomSQLiteQuery statement) {
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      final List<ConversationMemberBean> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(readConversationMember(cursor));
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  /**
   * Returns the first column of the first row, or 0 when there is no row or the value is NULL.
   */
  private int queryInt(RoomSQLiteQuery statement) {
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  /**
   * A null bean is ignored without opening a transaction.
   */
  @Override
  public void insertConversation(ConversationBean bean) {
    if (bean == null) {
      return;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction, so a failure part way keeps none of it; a null
   * list is ignored.
   */
  @Override
  public void insertConversations(List<ConversationBean> list) {
    if (list == null) {
      return;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * is_hide 0 returns visible rows, including those with a NULL flag, and 1 returns hidden rows.
   * The cast in ORDER makes last_msg_time "10" sort above "9", which text order would reverse.
   * pageSize 20 with offset 40 returns the third page.
   */
  @Override
  public List<ConversationMemberBean> queryConversationListMemberPage(int is_hide, int pageSize, int offset) {
    final String sql = "select " + MEMBER_COLUMNS
        + " from conversation left join member on conversation.user_id = member.id"
        + " where ifnull(conversation.hide_flag, 0) = ?" + ORDER + " limit ? offset ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
    statement.bindLong(1, is_hide);
    statement.bindLong(2, pageSize);
    statement.bindLong(3, offset);
    return queryConversationMembers(statement);
  }

  /**
   * Returns null when no row matches; a null id binds NULL, which "id = ?" never equals.
   */
  @Override
  public ConversationBean getConversationOne(String id) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from conversation where id = ?", 1);
    bindString(statement, 1, id);
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      return cursor.moveToFirst() ? readConversation(cursor) : null;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  /**
   * The unread total over non-hidden conversations; ifnull turns the NULL sum of an empty table
   * into 0.
   */
  @Override
  public int queryConversationCount() {
    return queryInt(RoomSQLiteQuery.acquire(
        "select ifnull(sum(unreadCount), 0) from conversation where ifnull(hide_flag, 0) = 0", 0));
  }

  @Override
  public void deleteConversation(String id) {
    execute("delete from conversation where id = ?", id);
  }

  /**
   * Ids ["a","b"] become "in (?,?)", while a null or empty list becomes "in ()" and deletes
   * nothing.
   */
  @Override
  public void delete(List<String> listIds) {
    final List<String> ids = orEmpty(listIds);
    StringBuilder sql = StringUtil.newStringBuilder();
    sql.append("delete from conversation where id in (");
    StringUtil.appendPlaceholders(sql, ids.size());
    sql.append(")");
    execute(sql.toString(), ids.toArray());
  }

  /**
   * Changes every conversation whose user_id matches, not one row.
   */
  @Override
  public void updateName(String content, String userId) {
    execute("update conversation set content = ? where user_id = ?", content, userId);
  }

  /**
   * Sets unreadCount to status on all rows whose type is outside types; args[0] is status and the
   * types follow. Example: status 0 with ["x"] clears every count except type x. A NULL type
   * compares as '', so it is spared only when '' is listed.
   */
  @Override
  public void update(int status, List<String> types) {
    final List<String> excluded = orEmpty(types);
    StringBuilder sql = StringUtil.newStringBuilder();
    sql.append("update conversation set unreadCount = ? where ifnull(conversation_type, '') not in (");
    StringUtil.appendPlaceholders(sql, excluded.size());
    sql.append(")");
    Object[] args = new Object[excluded.size() + 1];
    args[0] = status;
    for (int i = 0; i < excluded.size(); i++) {
      args[i + 1] = excluded.get(i);
    }
    execute(sql.toString(), args);
  }

  @Override
  public void updateConversationData(String id, int rank, String targetReadAt) {
    // Arguments follow the placeholders: rank, then targetReadAt, then id.
    execute("update conversation set rank = ?, target_read_at = ? where id = ?", rank, targetReadAt, id);
  }

  /**
   * A null type binds NULL, which "conversation_type = ?" never equals, so the result is 0.
   */
  @Override
  public int queryCountByType(String conversationType) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
        "select ifnull(sum(unreadCount), 0) from conversation where ifnull(hide_flag, 0) = 0 and conversation_type = ?", 1);
    bindString(statement, 1, conversationType);
    return queryInt(statement);
  }

  /**
   * With a null or empty list, "not in ()" keeps every non-hidden row, giving the same total as
   * queryConversationCount.
   */
  @Override
  public int queryCountByTypes(List<String> conversationTypes) {
    final List<String> excluded = orEmpty(conversationTypes);
    StringBuilder sql = StringUtil.newStringBuilder();
    sql.append("select ifnull(sum(unreadCount), 0) from conversation where ifnull(hide_flag, 0) = 0");
    sql.append(" and ifnull(conversation_type, '') not in (");
    StringUtil.appendPlaceholders(sql, excluded.size());
    sql.append(")");
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql.toString(), excluded.size());
    for (int i = 0; i < excluded.size(); i++) {
      bindString(statement, i + 1, excluded.get(i));
    }
    return queryInt(statement);
  }

  @Override
  public void updateHide(String id, int hide) {
    // Stores the int as given; getBoolean later reads any nonzero value as hidden.
    execute("update conversation set hide_flag = ? where id = ?", hide, id);
  }

  @Override
  public void updateFlag(String id, int flag) {
    // Writes flag into the row's unreadCount column.
    execute("update conversation set unreadCount = ? where id = ?", flag, id);
  }

  /**
   * A null keyword binds '', so the pattern '%%' matches every non-null nick_name. Rows without a
   * member have a NULL nick_name and never match.
   */
  @Override
  public List<ConversationMemberBean> queryConversationMemberList(String keywords, List<String> extMemberList) {
    final List<String> excluded = orEmpty(extMemberList);
    StringBuilder sql = StringUtil.newStringBuilder();
    sql.append("select ").append(MEMBER_COLUMNS);
    sql.append(" from conversation left join member on conversation.user_id = member.id");
    sql.append(" where member.nick_name like '%' || ? || '%' and conversation.id not in (");
    StringUtil.appendPlaceholders(sql, excluded.size());
    sql.append(")").append(ORDER);
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql.toString(), 1 + excluded.size());
    // The keyword is placeholder 1 and the excluded conversation ids take 2 onward.
    bindString(statement, 1, keywords == null ? "" : keywords);
    for (int i = 0; i < excluded.size(); i++) {
      bindString(statement, i + 2, excluded.get(i));
    }
    return queryConversationMembers(statement);
  }

  /**
   * A row qualifies when its nick_name contains the keyword or its user_id is in mirrorUserList,
   * and its id is not excluded. With an empty mirror list "in ()" is false, so only the nickname
   * test remains.
   */
  @Override
  public List<ConversationMemberBean> queryConversationMirrorMemberList(
      String keywords1, List<String> mirrorUserList, List<String> extMemberList) {
    final List<String> users = orEmpty(mirrorUserList);
    final List<String> excluded = orEmpty(extMemberList);
    StringBuilder sql = StringUtil.newStringBuilder();
    sql.append("select ").append(MEMBER_COLUMNS);
    sql.append(" from conversation left join member on conversation.user_id = member.id");
    sql.append(" where (member.nick_name like '%' || ? || '%' or conversation.user_id in (");
    StringUtil.appendPlaceholders(sql, users.size());
    sql.append(")) and conversation.id not in (");
    StringUtil.appendPlaceholders(sql, excluded.size());
    sql.append(")").append(ORDER);
    final RoomSQLiteQuery statement =
        RoomSQLiteQuery.acquire(sql.toString(), 1 + users.size() + excluded.size());
    // Indexes must follow the placeholder order: keyword, then users, then excluded. Example: 2
    // users and 1 excluded id bind indexes 1 to 4.
    int index = 1;
    bindString(statement, index++, keywords1 == null ? "" : keywords1);
    for (String user : users) {
      bindString(statement, index++, user);
    }
    for (String id : excluded) {
      bindString(statement, index++, id);
    }
    return queryConversationMembers(statement);
  }

  /**
   * Returns the conversation's user_id, or null when the row is missing or its user_id is NULL.
   */
  @Override
  public String queryTargetId(String conversationId) {
    final RoomSQLiteQuery statement =
        RoomSQLiteQuery.acquire("select user_id from conversation where id = ?", 1);
    bindString(statement, 1, conversationId);
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
    } finally {
      cursor.close();
      statement.release();
    }
  }
}
