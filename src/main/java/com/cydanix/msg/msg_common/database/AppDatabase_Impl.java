/*
 * Defines a Room database at schema version 5 with five tables (msg, conversation, member, LastMsg
 * and sync_result) and hands out lazily built DAO instances for them. createOpenHelper wraps a
 * RoomOpenHelper delegate in the configured SQLite helper factory. On first creation the delegate
 * runs createAllTables, which also stores the identity hash in room_master_table. During upgrades
 * the delegate's onValidateSchema compares every live table against the expected columns and
 * indices. onOpen publishes the database and starts invalidation tracking over the tables listed
 * in createInvalidationTracker. Each DAO getter builds its DAO once, under the instance lock, and
 * then reuses the cached copy.
 */
package com.cydanix.msg.msg_common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import conversation.ConversationDao;
import conversation.ConversationDaoImpl;
import conversation.LastMsgIdDao;
import conversation.LastMsgIdDaoImpl;
import conversation.MemberDaoImpl;
import conversation.MessageMemberDao;
import conversation.MsgDao;
import conversation.MsgDaoImpl;
import conversation.SyncResultDao;
import conversation.SyncResultDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Caches the MessageMemberDao returned by getMemberDao. It is volatile so the unlocked first
   * read there sees only a fully constructed DAO.
   */
  public volatile MessageMemberDao msgDao;

  /**
   * Caches the ConversationDao returned by getConversationDao, and is volatile for the same
   * unlocked read.
   */
  public volatile ConversationDao syncResultDao;

  /**
   * Caches the LastMsgIdDao returned by getLastMsgIdDao.
   */
  public volatile LastMsgIdDao lastMsgDao;

  /**
   * Caches the SyncResultDao returned by getSyncResultDao.
   */
  public volatile SyncResultDao memberDao;

  /**
   * Caches the MsgDao returned by getMsgDao.
   */
  public volatile MsgDao conversationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 given to the Delegate is the schema version. The first hash string passed after the
    // delegate must equal the one written into room_master_table in createAllTables, or Room
    // treats the stored schema as a different one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The unique index on id repeats the primary key's uniqueness. onValidateSchema expects
        // exactly this index, so it must be changed in both places together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg` (`id` TEXT NOT NULL, `seq_id` TEXT NOT NULL, `conversation_id` TEXT, `member_id` TEXT, `created_at` TEXT, `meta_type` TEXT, `content` TEXT, `msg_status` TEXT, `encryption_type` TEXT, `msg_lock` INTEGER, `add_integral` TEXT, `msg_source` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_msg_id` ON `msg` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `rank` INTEGER NOT NULL, `hide_flag` INTEGER, `conversation_type` TEXT, `target_read_at` TEXT, `member_read_at` TEXT, `create_timestamp` TEXT, `last_msg_time` TEXT, `msg_preview` TEXT, `unreadCount` INTEGER NOT NULL, `valid_rounds` INTEGER NOT NULL, `content` TEXT, `encryption_type` TEXT, `chat_source` INTEGER, `parent` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_conversation_id` ON `conversation` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member` (`id` TEXT NOT NULL, `member_id` INTEGER NOT NULL, `nick_name` TEXT, `sex` INTEGER NOT NULL, `age` INTEGER NOT NULL, `avatar_url` TEXT, `icon_status` TEXT, `avatar_open` INTEGER, `online` INTEGER NOT NULL, `hall_type` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_member_id` ON `member` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LastMsg` (`id` TEXT NOT NULL, `lastId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_result` (`id` TEXT NOT NULL, `first` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds a single row, id 42, with the identity hash. INSERT OR REPLACE
        // keeps it at one row when tables are recreated after a destructive drop.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca221a2375568fd37d496fb9c44509f0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when it falls back to destructive migration. room_master_table is left
        // in place and its row is overwritten by the next createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `msg`");
        _db.execSQL("DROP TABLE IF EXISTS `conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `member`");
        _db.execSQL("DROP TABLE IF EXISTS `LastMsg`");
        _db.execSQL("DROP TABLE IF EXISTS `sync_result`");
        // mCallbacks is null when no callback was registered on the database builder, so each loop
        // here and below is skipped.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i ++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i ++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned before internalInitInvalidationTracker, which installs
        // tracking on this connection. Callbacks therefore observe a database that is already
        // being tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i ++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Runs after migrations and before validation, clearing any Room FTS sync triggers that
        // migrations left behind.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, primary key position (1 for id, 0
        // for every other column), default value (none), and the created-from marker. The map
        // capacity equals the column count, 12 here.
        final HashMap<String, TableInfo.Column> _columnsMsg = new HashMap<String, TableInfo.Column>(12);
        _columnsMsg.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMsg.put("seq_id", new TableInfo.Column("seq_id", "TEXT", true, 0, null, 1));
        _columnsMsg.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", false, 0, null, 1));
        _columnsMsg.put("member_id", new TableInfo.Column("member_id", "TEXT", false, 0, null, 1));
        _columnsMsg.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsMsg.put("meta_type", new TableInfo.Column("meta_type", "TEXT", false, 0, null, 1));
        _columnsMsg.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsMsg.put("msg_status", new TableInfo.Column("msg_status", "TEXT", false, 0, null, 1));
        _columnsMsg.put("encryption_type", new TableInfo.Column("encryption_type", "TEXT", false, 0, null, 1));
        _columnsMsg.put("msg_lock", new TableInfo.Column("msg_lock", "INTEGER", false, 0, null, 1));
        _columnsMsg.put("add_integral", new TableInfo.Column("add_integral", "TEXT", false, 0, null, 1));
        _columnsMsg.put("msg_source", new TableInfo.Column("msg_source", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsg = new HashSet<TableInfo.Index>(1);
        _indicesMsg.add(new TableInfo.Index("index_msg_id", true, Arrays.asList("id")));
        final TableInfo _infoMsg = new TableInfo("msg", _columnsMsg, _foreignKeysMsg, _indicesMsg);
        // TableInfo.read inspects the live table. equals compares the name, columns, foreign keys
        // and indices, so a single differing column type or not-null flag fails. The first
        // mismatching table returns a failure carrying both descriptions, which Room reports as an
        // invalid migration.
        final TableInfo _existingMsg = TableInfo.read(_db, "msg");
        if (! _infoMsg.equals(_existingMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "msg(com.cydanix.msg.msg_common.msg.bean.MsgBean).\n"
                  + " Expected:\n" + _infoMsg + "\n"
                  + " Found:\n" + _existingMsg);
        }
        // The same check for conversation, whose 16 columns must mirror createAllTables exactly,
        // including NOT NULL on user_id, rank, unreadCount and valid_rounds.
        final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(16);
        _columnsConversation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsConversation.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsConversation.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        _columnsConversation.put("hide_flag", new TableInfo.Column("hide_flag", "INTEGER", false, 0, null, 1));
        _columnsConversation.put("conversation_type", new TableInfo.Column("conversation_type", "TEXT", false, 0, null, 1));
        _columnsConversation.put("target_read_at", new TableInfo.Column("target_read_at", "TEXT", false, 0, null, 1));
        _columnsConversation.put("member_read_at", new TableInfo.Column("member_read_at", "TEXT", false, 0, null, 1));
        _columnsConversation.put("create_timestamp", new TableInfo.Column("create_timestamp", "TEXT", false, 0, null, 1));
        _columnsConversation.put("last_msg_time", new TableInfo.Column("last_msg_time", "TEXT", false, 0, null, 1));
        _columnsConversation.put("msg_preview", new TableInfo.Column("msg_preview", "TEXT", false, 0, null, 1));
        _columnsConversation.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsConversation.put("valid_rounds", new TableInfo.Column("valid_rounds", "INTEGER", true, 0, null, 1));
        _columnsConversation.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsConversation.put("encryption_type", new TableInfo.Column("encryption_type", "TEXT", false, 0, null, 1));
        _columnsConversation.put("chat_source", new TableInfo.Column("chat_source", "INTEGER", false, 0, null, 1));
        _columnsConversation.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversation = new HashSet<TableInfo.Index>(1);
        _indicesConversation.add(new TableInfo.Index("index_conversation_id", true, Arrays.asList("id")));
        final TableInfo _infoConversation = new TableInfo("conversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
        final TableInfo _existingConversation = TableInfo.read(_db, "conversation");
        if (! _infoConversation.equals(_existingConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation(com.cydanix.msg.msg_common.msg.bean.ConversationBean).\n"
                  + " Expected:\n" + _infoConversation + "\n"
                  + " Found:\n" + _existingConversation);
        }
        // For member, NOT NULL is expected on id, member_id, sex, age and online only, matching
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMember = new HashMap<String, TableInfo.Column>(10);
        _columnsMember.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMember.put("member_id", new TableInfo.Column("member_id", "INTEGER", true, 0, null, 1));
        _columnsMember.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, 1));
        _columnsMember.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, 1));
        _columnsMember.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, 1));
        _columnsMember.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1));
        _columnsMember.put("icon_status", new TableInfo.Column("icon_status", "TEXT", false, 0, null, 1));
        _columnsMember.put("avatar_open", new TableInfo.Column("avatar_open", "INTEGER", false, 0, null, 1));
        _columnsMember.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, 1));
        _columnsMember.put("hall_type", new TableInfo.Column("hall_type", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMember = new HashSet<TableInfo.Index>(1);
        _indicesMember.add(new TableInfo.Index("index_member_id", true, Arrays.asList("id")));
        final TableInfo _infoMember = new TableInfo("member", _columnsMember, _foreignKeysMember, _indicesMember);
        final TableInfo _existingMember = TableInfo.read(_db, "member");
        if (! _infoMember.equals(_existingMember)) {
          return new RoomOpenHelper.ValidationResult(false, "member(com.cydanix.msg.msg_common.msg.bean.MessageMemberBean).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        final HashMap<String, TableInfo.Column> _columnsLastMsg = new HashMap<String, TableInfo.Column>(2);
        _columnsLastMsg.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLastMsg.put("lastId", new TableInfo.Column("lastId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastMsg = new HashSet<TableInfo.ForeignKey>(0);
        // LastMsg and sync_result declare no index, so their index sets are empty. Adding one to
        // createAllTables without adding it here would fail validation.
        final HashSet<TableInfo.Index> _indicesLastMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastMsg = new TableInfo("LastMsg", _columnsLastMsg, _foreignKeysLastMsg, _indicesLastMsg);
        final TableInfo _existingLastMsg = TableInfo.read(_db, "LastMsg");
        if (! _infoLastMsg.equals(_existingLastMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "LastMsg(com.cydanix.msg.msg_common.database.bean.LastMsgIdBean).\n"
                  + " Expected:\n" + _infoLastMsg + "\n"
                  + " Found:\n" + _existingLastMsg);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncResult = new HashMap<String, TableInfo.Column>(2);
        _columnsSyncResult.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSyncResult.put("first", new TableInfo.Column("first", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncResult = new TableInfo("sync_result", _columnsSyncResult, _foreignKeysSyncResult, _indicesSyncResult);
        final TableInfo _existingSyncResult = TableInfo.read(_db, "sync_result");
        if (! _infoSyncResult.equals(_existingSyncResult)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_result(com.cydanix.msg.msg_common.database.bean.SyncResultBean).\n"
                  + " Expected:\n" + _infoSyncResult + "\n"
                  + " Found:\n" + _existingSyncResult);
        }
        // Reached only when all five tables match, which lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ca221a2375568fd37d496fb9c44509f0", "0ae74d20a1b7aa5cf66568d9f9876e84");
    // The helper opens the file named in configuration.name (a null name gives an in-memory
    // database), and _openCallback drives creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database may open it first, which runs the create, migrate and open
    // callbacks above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. If any statement throws, the transaction is never
      // marked successful and endTransaction rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `msg`");
      _db.execSQL("DELETE FROM `conversation`");
      _db.execSQL("DELETE FROM `member`");
      _db.execSQL("DELETE FROM `LastMsg`");
      _db.execSQL("DELETE FROM `sync_result`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the logged changes into the main
      // file, and the cursor from the query is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty. Writes to any of the five named
    // tables notify observers of that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "msg","conversation","member","LastMsg","sync_result");
  }

  @Override
  public MessageMemberDao getMemberDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock stops two threads from each building one.
    if (msgDao != null) {
      return msgDao;
    } else {
      synchronized(this) {
        if(msgDao == null) {
          msgDao = new MemberDaoImpl(this);
        }
        return msgDao;
      }
    }
  }

  @Override
  public SyncResultDao getSyncResultDao() {
    // Same double-checked creation, storing the SyncResultDaoImpl in memberDao.
    if (memberDao != null) {
      return memberDao;
    } else {
      synchronized(this) {
        if(memberDao == null) {
          memberDao = new SyncResultDaoImpl(this);
        }
        return memberDao;
      }
    }
  }

  @Override
  public MsgDao getMsgDao() {
    // Same pattern, storing the MsgDaoImpl in conversationDao.
    if (conversationDao != null) {
      return conversationDao;
    } else {
      synchronized(this) {
        if(conversationDao == null) {
          conversationDao = new MsgDaoImpl(this);
        }
        return conversationDao;
      }
    }
  }

  @Override
  public ConversationDao getConversationDao() {
    // Same pattern, storing the ConversationDaoImpl in syncResultDao.
    if (syncResultDao != null) {
      return syncResultDao;
    } else {
      synchronized(this) {
        if(syncResultDao == null) {
          syncResultDao = new ConversationDaoImpl(this);
        }
        return syncResultDao;
      }
    }
  }

  @Override
  public LastMsgIdDao getLastMsgIdDao() {
    // Same pattern for lastMsgDao. Every getter locks on this instance, so the first creation of
    // one DAO briefly blocks the first creation of the others.
    if (lastMsgDao != null) {
      return lastMsgDao;
    } else {
      synchronized(this) {
        if(lastMsgDao == null) {
          lastMsgDao = new LastMsgIdDaoImpl(this);
        }
        return lastMsgDao;
      }
    }
  }
}
