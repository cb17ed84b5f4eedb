/*
 * Stores APM measurement records in a thirteen-table SQLite database through the Room runtime.
 * createOpenHelper wires a delegate whose callbacks create, drop, open and validate those tables.
 * onOpen stores the live connection and starts change tracking, so DAOs and clearAllTables only
 * work once the helper has opened the file. The table list must stay identical in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables; a table added to
 * only some of them makes validation fail, escapes change notifications or keeps its rows after a
 * clear. One DAO per table is built lazily on first request and then reused, with every accessor
 * locking on this database instance.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.ActionDao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.ActionDao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.BlockDao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.BlockDao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.DBDao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.DBDao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.EventDao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.EventDao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.FpsDao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.FpsDao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.FunctionDao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.FunctionDao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.InflateDao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.InflateDao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.OkHttp2Dao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.OkHttp2Dao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.OkHttp3Dao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.OkHttp3Dao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.OkHttpDao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.OkHttpDao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.RenderDao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.RenderDao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.Startup2Dao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.Startup2Dao_Impl;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.StartupDao;
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.StartupDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of APMDatabase: it fills in the inherited hooks for opening, tracking and
 * clearing and the abstract DAO accessors. Each DAO is handed this instance, so all of them share
 * one connection, one transaction state and one invalidation tracker.
 */
@SuppressWarnings("unchecked")
public final class APMDatabase_Impl extends APMDatabase {
  /**
   * Cache for fpsDao(); null until first requested. It is volatile so the unlocked null check in
   * the accessor sees a fully built DAO that another thread stored inside the synchronized block,
   * never a half-built one. The twelve fields below follow the same rule for their own accessors.
   */
  private volatile FpsDao _fpsDao;

  private volatile EventDao _eventDao;

  private volatile OkHttpDao _okHttpDao;

  private volatile OkHttp2Dao _okHttp2Dao;

  private volatile OkHttp3Dao _okHttp3Dao;

  private volatile BlockDao _blockDao;

  private volatile StartupDao _startupDao;

  /**
   * Served by startupDao2(), whose name puts the digit after "Dao" rather than after "startup".
   */
  private volatile Startup2Dao _startup2Dao;

  private volatile RenderDao _renderDao;

  private volatile InflateDao _inflateDao;

  private volatile ActionDao _actionDao;

  /**
   * Served by functionData(), the only accessor here whose name does not end in "Dao".
   */
  private volatile FunctionDao _functionDao;

  /**
   * Served by dbDao(); holds the DAO for the `db` table.
   */
  private volatile DBDao _dBDao;

  /**
   * Builds the open helper the inherited getOpenHelper() returns. Nothing is opened here: the
   * helper opens the file on its first getWritableDatabase() call, and that is when the delegate
   * callbacks below run.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 5 is the schema version. RoomOpenHelper compares it with the file's stored version and runs
    // the configured migrations, or, if destructive fallback is allowed, dropAllTables followed by
    // createAllTables. The two strings passed after the delegate are the identity hash and a
    // legacy hash. On open, the hash stored in room_master_table must match one of them, or the
    // open fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs on a brand-new file and after a destructive migration. Every column definition here
      // must agree in name, type, NOT NULL and primary key with the TableInfo built in
      // onValidateSchema. For example, fps declares 8 columns, and validation expects the same 8
      // with id as primary key position 1.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite hand out ever-increasing ids and never
        // reuse the id of a deleted row; the high-water mark lives in sqlite_sequence. TEXT
        // columns without NOT NULL accept null, while the INTEGER and REAL ones reject it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `fps` INTEGER NOT NULL, `duration` REAL NOT NULL, `stackInfo` TEXT, `currentActivityName` TEXT, `currentFragmentName` TEXT, `exJson` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `okhttp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `url` TEXT, `requestSize` INTEGER NOT NULL, `responseSize` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `costTime` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, `exJson` TEXT)");
        // hostName and ipList are NOT NULL with no default, so an insert that leaves either null
        // fails with a constraint error, unlike url and method.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `okhttp2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `url` TEXT, `requestSize` INTEGER NOT NULL, `responseSize` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `costTime` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, `method` TEXT, `hostName` TEXT NOT NULL, `ipList` TEXT NOT NULL, `dnsCost` INTEGER NOT NULL, `tcpCost` INTEGER NOT NULL, `tlsCost` INTEGER NOT NULL, `firstPackageCost` INTEGER NOT NULL, `exJson` TEXT)");
        // Stores each phase as separate start and end columns instead of the precomputed cost
        // columns of okhttp2, giving 20 columns in all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `okhttp3` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `url` TEXT, `method` TEXT, `requestSize` INTEGER NOT NULL, `responseSize` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, `hostName` TEXT NOT NULL, `ipList` TEXT NOT NULL, `startAt` INTEGER NOT NULL, `dnsStartAt` INTEGER NOT NULL, `dnsEndAt` INTEGER NOT NULL, `tcpStartAt` INTEGER NOT NULL, `tcpEndAt` INTEGER NOT NULL, `tlsStartAt` INTEGER NOT NULL, `tlsEndAt` INTEGER NOT NULL, `firstPackageStartAt` INTEGER NOT NULL, `firstPackageEndAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, `exJson` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `block` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `blockCost` INTEGER NOT NULL, `stackInfo` TEXT, `currentActivityName` TEXT, `currentFragmentName` TEXT, `exJson` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `startup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `startAt` INTEGER NOT NULL, `costTime` INTEGER NOT NULL, `startType` INTEGER NOT NULL, `entryMap` TEXT, `exJson` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `startup2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `startType` INTEGER NOT NULL, `functionMap` TEXT, `firstShownActivity` TEXT, `applicationStartAt` INTEGER NOT NULL, `applicationOnCreateStartAt` INTEGER NOT NULL, `applicationOnCreateEndAt` INTEGER NOT NULL, `applicationEndAt` INTEGER NOT NULL, `launchActivityStartAt` INTEGER NOT NULL, `launchActivityRenderStartAt` INTEGER NOT NULL, `firstScreenAt` INTEGER NOT NULL, `exJson` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `render` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `activityName` TEXT, `loadCost` INTEGER NOT NULL, `renderCost` INTEGER NOT NULL, `isFirstRender` INTEGER NOT NULL, `exJson` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inflate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `pageName` TEXT, `pageType` TEXT, `inflateCost` INTEGER NOT NULL, `isFirstInflate` INTEGER NOT NULL, `exJson` TEXT)");
        // Backquoting every identifier lets names such as action, which is also an SQL keyword, be
        // used as table and column names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `action` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `actionType` TEXT, `actionName` TEXT, `actionValue` TEXT, `exJson` TEXT)");
        // The only table without an exJson column, so code that reads or writes exJson across all
        // record types must skip this one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `function` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `clsName` TEXT, `funcName` TEXT, `cost` INTEGER NOT NULL)");
        // costTime is REAL here, while okhttp, okhttp2 and startup store costTime as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `dbName` TEXT, `version` INTEGER NOT NULL, `tableName` TEXT, `sql` TEXT, `parameters` TEXT, `costTime` REAL NOT NULL, `resultCount` INTEGER NOT NULL, `stackInfo` TEXT, `exJson` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `event` TEXT, `exJson` TEXT)");
        // Single-row bookkeeping table that RoomOpenHelper reads on open to compare the stored
        // identity hash with the expected one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed key RoomOpenHelper looks up. INSERT OR REPLACE keeps exactly one
        // row on reruns. The literal must equal the first hash passed to RoomOpenHelper, or the
        // next open throws.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5dd04977db9905e8be9d3f209afc88c')");
      }

      // Used by destructive migration before createAllTables rebuilds everything. Drop order does
      // not matter because validation declares no foreign keys between these tables. Every row in
      // every table is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `fps`");
        _db.execSQL("DROP TABLE IF EXISTS `okhttp`");
        _db.execSQL("DROP TABLE IF EXISTS `okhttp2`");
        _db.execSQL("DROP TABLE IF EXISTS `okhttp3`");
        _db.execSQL("DROP TABLE IF EXISTS `block`");
        _db.execSQL("DROP TABLE IF EXISTS `startup`");
        _db.execSQL("DROP TABLE IF EXISTS `startup2`");
        _db.execSQL("DROP TABLE IF EXISTS `render`");
        _db.execSQL("DROP TABLE IF EXISTS `inflate`");
        _db.execSQL("DROP TABLE IF EXISTS `action`");
        _db.execSQL("DROP TABLE IF EXISTS `function`");
        _db.execSQL("DROP TABLE IF EXISTS `db`");
        _db.execSQL("DROP TABLE IF EXISTS `event`");
        // mCallbacks is null when no callbacks were registered; callbacks are told only after all
        // thirteen drops have run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, right after createAllTables on a fresh file; this class only forwards the event
      // to registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. mDatabase is set first so base-class transaction and query helpers
      // have a connection, and tracking is set up next, so callbacks that write during onOpen
      // already produce change notifications.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS content-sync triggers before migrations run; none of these tables are
      // FTS tables, so it finds only what an older schema may have left behind.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrations; validation follows separately.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the live file against the expected schema after migrations. For each table it
      // builds the expected TableInfo, reads the actual one and returns at the first difference.
      // RoomOpenHelper turns a false result into an exception with this message, so a migration
      // that forgets a column or an index fails the open. Tables are checked in the order below,
      // so a broken later table only shows up once earlier ones match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity equals the column count, 8, matching the eight puts that follow.
        final HashMap<String, TableInfo.Column> _columnsFps = new HashMap<String, TableInfo.Column>(8);
        // Arguments are name, type affinity, notNull, primary key position (1 for id, 0 for all
        // other columns), default value (none) and where the definition came from. notNull true
        // here matches the NOT NULL on id in the DDL.
        _columnsFps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFps.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFps.put("fps", new TableInfo.Column("fps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFps.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFps.put("stackInfo", new TableInfo.Column("stackInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFps.put("currentActivityName", new TableInfo.Column("currentActivityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFps.put("currentFragmentName", new TableInfo.Column("currentFragmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFps.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty: these tables have no foreign keys or indices. An index added by a
        // migration would make validation fail unless it is also added here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFps = new TableInfo("fps", _columnsFps, _foreignKeysFps, _indicesFps);
        // Reads the table's real columns, foreign keys and indices from the open connection; a
        // missing table reads back with no columns and so never equals the expected info.
        final TableInfo _existingFps = TableInfo.read(_db, "fps");
        if (! _infoFps.equals(_existingFps)) {
          // The message names the table and its entity class, then prints both definitions so the
          // differing column is visible in the crash text.
          return new RoomOpenHelper.ValidationResult(false, "fps(com.daltavia.apm.core.tools.dispatcher.storage.entity.FpsEntity).\n"
                  + " Expected:\n" + _infoFps + "\n"
                  + " Found:\n" + _existingFps);
        }
        // okhttp expects 9 columns; only url and exJson may hold null.
        final HashMap<String, TableInfo.Column> _columnsOkhttp = new HashMap<String, TableInfo.Column>(9);
        _columnsOkhttp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp.put("requestSize", new TableInfo.Column("requestSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp.put("responseSize", new TableInfo.Column("responseSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp.put("costTime", new TableInfo.Column("costTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOkhttp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOkhttp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOkhttp = new TableInfo("okhttp", _columnsOkhttp, _foreignKeysOkhttp, _indicesOkhttp);
        final TableInfo _existingOkhttp = TableInfo.read(_db, "okhttp");
        if (! _infoOkhttp.equals(_existingOkhttp)) {
          return new RoomOpenHelper.ValidationResult(false, "okhttp(com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity).\n"
                  + " Expected:\n" + _infoOkhttp + "\n"
                  + " Found:\n" + _existingOkhttp);
        }
        // okhttp2 expects 16 columns. hostName and ipList are notNull true here, matching their
        // NOT NULL in createAllTables; changing one side alone breaks validation.
        final HashMap<String, TableInfo.Column> _columnsOkhttp2 = new HashMap<String, TableInfo.Column>(16);
        _columnsOkhttp2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("requestSize", new TableInfo.Column("requestSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("responseSize", new TableInfo.Column("responseSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("costTime", new TableInfo.Column("costTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("hostName", new TableInfo.Column("hostName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("ipList", new TableInfo.Column("ipList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("dnsCost", new TableInfo.Column("dnsCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("tcpCost", new TableInfo.Column("tcpCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("tlsCost", new TableInfo.Column("tlsCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("firstPackageCost", new TableInfo.Column("firstPackageCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp2.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOkhttp2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOkhttp2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOkhttp2 = new TableInfo("okhttp2", _columnsOkhttp2, _foreignKeysOkhttp2, _indicesOkhttp2);
        final TableInfo _existingOkhttp2 = TableInfo.read(_db, "okhttp2");
        if (! _infoOkhttp2.equals(_existingOkhttp2)) {
          return new RoomOpenHelper.ValidationResult(false, "okhttp2(com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity2).\n"
                  + " Expected:\n" + _infoOkhttp2 + "\n"
                  + " Found:\n" + _existingOkhttp2);
        }
        // okhttp3 expects 20 columns, with every start and end timestamp notNull.
        final HashMap<String, TableInfo.Column> _columnsOkhttp3 = new HashMap<String, TableInfo.Column>(20);
        _columnsOkhttp3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("requestSize", new TableInfo.Column("requestSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("responseSize", new TableInfo.Column("responseSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("hostName", new TableInfo.Column("hostName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("ipList", new TableInfo.Column("ipList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("dnsStartAt", new TableInfo.Column("dnsStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("dnsEndAt", new TableInfo.Column("dnsEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("tcpStartAt", new TableInfo.Column("tcpStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("tcpEndAt", new TableInfo.Column("tcpEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("tlsStartAt", new TableInfo.Column("tlsStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("tlsEndAt", new TableInfo.Column("tlsEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("firstPackageStartAt", new TableInfo.Column("firstPackageStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("firstPackageEndAt", new TableInfo.Column("firstPackageEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("endAt", new TableInfo.Column("endAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOkhttp3.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOkhttp3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOkhttp3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOkhttp3 = new TableInfo("okhttp3", _columnsOkhttp3, _foreignKeysOkhttp3, _indicesOkhttp3);
        final TableInfo _existingOkhttp3 = TableInfo.read(_db, "okhttp3");
        if (! _infoOkhttp3.equals(_existingOkhttp3)) {
          return new RoomOpenHelper.ValidationResult(false, "okhttp3(com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity3).\n"
                  + " Expected:\n" + _infoOkhttp3 + "\n"
                  + " Found:\n" + _existingOkhttp3);
        }
        // block expects 7 columns and shares stackInfo and the two current-name columns with fps.
        final HashMap<String, TableInfo.Column> _columnsBlock = new HashMap<String, TableInfo.Column>(7);
        _columnsBlock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlock.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlock.put("blockCost", new TableInfo.Column("blockCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlock.put("stackInfo", new TableInfo.Column("stackInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlock.put("currentActivityName", new TableInfo.Column("currentActivityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlock.put("currentFragmentName", new TableInfo.Column("currentFragmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlock.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlock = new TableInfo("block", _columnsBlock, _foreignKeysBlock, _indicesBlock);
        final TableInfo _existingBlock = TableInfo.read(_db, "block");
        if (! _infoBlock.equals(_existingBlock)) {
          return new RoomOpenHelper.ValidationResult(false, "block(com.daltavia.apm.core.tools.dispatcher.storage.entity.BlockEntity).\n"
                  + " Expected:\n" + _infoBlock + "\n"
                  + " Found:\n" + _existingBlock);
        }
        // startup expects 7 columns; entryMap is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsStartup = new HashMap<String, TableInfo.Column>(7);
        _columnsStartup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("costTime", new TableInfo.Column("costTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("startType", new TableInfo.Column("startType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("entryMap", new TableInfo.Column("entryMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStartup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStartup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStartup = new TableInfo("startup", _columnsStartup, _foreignKeysStartup, _indicesStartup);
        final TableInfo _existingStartup = TableInfo.read(_db, "startup");
        if (! _infoStartup.equals(_existingStartup)) {
          return new RoomOpenHelper.ValidationResult(false, "startup(com.daltavia.apm.core.tools.dispatcher.storage.entity.StartupEntity).\n"
                  + " Expected:\n" + _infoStartup + "\n"
                  + " Found:\n" + _existingStartup);
        }
        // startup2 expects 13 columns: eight notNull INTEGER timestamps plus the id, recordTime
        // and startType integers, and nullable functionMap, firstShownActivity and exJson.
        final HashMap<String, TableInfo.Column> _columnsStartup2 = new HashMap<String, TableInfo.Column>(13);
        _columnsStartup2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("startType", new TableInfo.Column("startType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("functionMap", new TableInfo.Column("functionMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("firstShownActivity", new TableInfo.Column("firstShownActivity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("applicationStartAt", new TableInfo.Column("applicationStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("applicationOnCreateStartAt", new TableInfo.Column("applicationOnCreateStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("applicationOnCreateEndAt", new TableInfo.Column("applicationOnCreateEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("applicationEndAt", new TableInfo.Column("applicationEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("launchActivityStartAt", new TableInfo.Column("launchActivityStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("launchActivityRenderStartAt", new TableInfo.Column("launchActivityRenderStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("firstScreenAt", new TableInfo.Column("firstScreenAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup2.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStartup2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStartup2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStartup2 = new TableInfo("startup2", _columnsStartup2, _foreignKeysStartup2, _indicesStartup2);
        final TableInfo _existingStartup2 = TableInfo.read(_db, "startup2");
        if (! _infoStartup2.equals(_existingStartup2)) {
          return new RoomOpenHelper.ValidationResult(false, "startup2(com.daltavia.apm.core.tools.dispatcher.storage.entity.StartupEntity2).\n"
                  + " Expected:\n" + _infoStartup2 + "\n"
                  + " Found:\n" + _existingStartup2);
        }
        // render expects 7 columns; isFirstRender is stored as a notNull INTEGER.
        final HashMap<String, TableInfo.Column> _columnsRender = new HashMap<String, TableInfo.Column>(7);
        _columnsRender.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRender.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRender.put("activityName", new TableInfo.Column("activityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRender.put("loadCost", new TableInfo.Column("loadCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRender.put("renderCost", new TableInfo.Column("renderCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRender.put("isFirstRender", new TableInfo.Column("isFirstRender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRender.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRender = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRender = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRender = new TableInfo("render", _columnsRender, _foreignKeysRender, _indicesRender);
        final TableInfo _existingRender = TableInfo.read(_db, "render");
        if (! _infoRender.equals(_existingRender)) {
          return new RoomOpenHelper.ValidationResult(false, "render(com.daltavia.apm.core.tools.dispatcher.storage.entity.RenderEntity).\n"
                  + " Expected:\n" + _infoRender + "\n"
                  + " Found:\n" + _existingRender);
        }
        // inflate expects 7 columns; isFirstInflate is a notNull INTEGER like isFirstRender.
        final HashMap<String, TableInfo.Column> _columnsInflate = new HashMap<String, TableInfo.Column>(7);
        _columnsInflate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInflate.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInflate.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInflate.put("pageType", new TableInfo.Column("pageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInflate.put("inflateCost", new TableInfo.Column("inflateCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInflate.put("isFirstInflate", new TableInfo.Column("isFirstInflate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInflate.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInflate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInflate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInflate = new TableInfo("inflate", _columnsInflate, _foreignKeysInflate, _indicesInflate);
        final TableInfo _existingInflate = TableInfo.read(_db, "inflate");
        if (! _infoInflate.equals(_existingInflate)) {
          return new RoomOpenHelper.ValidationResult(false, "inflate(com.daltavia.apm.core.tools.dispatcher.storage.entity.InflateEntity).\n"
                  + " Expected:\n" + _infoInflate + "\n"
                  + " Found:\n" + _existingInflate);
        }
        // action expects 6 columns; all three action fields are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsAction = new HashMap<String, TableInfo.Column>(6);
        _columnsAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("actionName", new TableInfo.Column("actionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("actionValue", new TableInfo.Column("actionValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAction = new TableInfo("action", _columnsAction, _foreignKeysAction, _indicesAction);
        final TableInfo _existingAction = TableInfo.read(_db, "action");
        if (! _infoAction.equals(_existingAction)) {
          return new RoomOpenHelper.ValidationResult(false, "action(com.daltavia.apm.core.tools.dispatcher.storage.entity.ActionEntity).\n"
                  + " Expected:\n" + _infoAction + "\n"
                  + " Found:\n" + _existingAction);
        }
        // function expects 5 columns and, matching its DDL, has no exJson entry.
        final HashMap<String, TableInfo.Column> _columnsFunction = new HashMap<String, TableInfo.Column>(5);
        _columnsFunction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunction.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunction.put("clsName", new TableInfo.Column("clsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunction.put("funcName", new TableInfo.Column("funcName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFunction.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFunction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFunction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFunction = new TableInfo("function", _columnsFunction, _foreignKeysFunction, _indicesFunction);
        final TableInfo _existingFunction = TableInfo.read(_db, "function");
        if (! _infoFunction.equals(_existingFunction)) {
          return new RoomOpenHelper.ValidationResult(false, "function(com.daltavia.apm.core.tools.dispatcher.storage.entity.FunctionEntity).\n"
                  + " Expected:\n" + _infoFunction + "\n"
                  + " Found:\n" + _existingFunction);
        }
        // db expects 11 columns; costTime must read back as REAL, not INTEGER.
        final HashMap<String, TableInfo.Column> _columnsDb = new HashMap<String, TableInfo.Column>(11);
        _columnsDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDb.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDb.put("dbName", new TableInfo.Column("dbName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDb.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDb.put("tableName", new TableInfo.Column("tableName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDb.put("sql", new TableInfo.Column("sql", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDb.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDb.put("costTime", new TableInfo.Column("costTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDb.put("resultCount", new TableInfo.Column("resultCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDb.put("stackInfo", new TableInfo.Column("stackInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDb.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDb = new TableInfo("db", _columnsDb, _foreignKeysDb, _indicesDb);
        final TableInfo _existingDb = TableInfo.read(_db, "db");
        if (! _infoDb.equals(_existingDb)) {
          return new RoomOpenHelper.ValidationResult(false, "db(com.daltavia.apm.core.tools.dispatcher.storage.entity.DBEntity).\n"
                  + " Expected:\n" + _infoDb + "\n"
                  + " Found:\n" + _existingDb);
        }
        // event expects 4 columns, the smallest table here.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(4);
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "event");
        if (! _infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "event(com.daltavia.apm.core.tools.dispatcher.storage.entity.EventEntity).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Reached only when all thirteen tables matched; null means there is no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f5dd04977db9905e8be9d3f209afc88c", "c2ae901ad35ec18a1b2bf852877179fd");
    // Gives the helper the context, the file name and the callback above. A null name makes the
    // platform open an in-memory database, while a non-null one refers to a file in the app's
    // database directory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so a custom factory set on the builder, such as an
    // encrypting one, receives this same callback.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Observers and live queries can subscribe only to the tables named here, so the list must match
   * the tables created above. Both maps are empty because there are no FTS shadow tables and no
   * views.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fps","okhttp","okhttp2","okhttp3","block","startup","startup2","render","inflate","action","function","db","event");
  }

  /**
   * Empties every table but keeps the schema. It must not run on the main thread, where the
   * assertion throws unless the builder allows main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Opening for write may trigger createAllTables, migration and validation if the helper has
    // not opened the file yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through super instead of _db lets the invalidation tracker sync before the
      // transaction and notify observers of the deleted rows when it ends.
      super.beginTransaction();
      // DELETE leaves sqlite_sequence untouched, so ids keep counting up: if fps held ids up to
      // 120, the next row inserted after a clear gets 121, not 1.
      _db.execSQL("DELETE FROM `fps`");
      _db.execSQL("DELETE FROM `okhttp`");
      _db.execSQL("DELETE FROM `okhttp2`");
      _db.execSQL("DELETE FROM `okhttp3`");
      _db.execSQL("DELETE FROM `block`");
      _db.execSQL("DELETE FROM `startup`");
      _db.execSQL("DELETE FROM `startup2`");
      _db.execSQL("DELETE FROM `render`");
      _db.execSQL("DELETE FROM `inflate`");
      _db.execSQL("DELETE FROM `action`");
      _db.execSQL("DELETE FROM `function`");
      _db.execSQL("DELETE FROM `db`");
      _db.execSQL("DELETE FROM `event`");
      // All thirteen deletes commit together. If any one throws, this line is skipped and
      // endTransaction rolls the whole clear back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed and the cleanup below
      // still runs.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file so the next step can
      // shrink it; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, which happens when the caller called
      // clearAllTables within its own outer transaction; then the file is left at its current
      // size.
      if (!_db.inTransaction()) {
        // Rebuilds the file so pages freed by the deletes are returned to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The first check skips locking once the DAO exists. The second
   * check, under the lock on this instance, stops two racing threads from each building one. All
   * thirteen accessors share that lock, so first-time creation of different DAOs is serialized,
   * while later calls take no lock at all.
   */
  @Override
  public FpsDao fpsDao() {
    if (_fpsDao != null) {
      return _fpsDao;
    } else {
      synchronized(this) {
        if(_fpsDao == null) {
          _fpsDao = new FpsDao_Impl(this);
        }
        return _fpsDao;
      }
    }
  }

  /**
   * Same lazy pattern; the DAO for the event table.
   */
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  /**
   * Same lazy pattern; the DAO for the okhttp table.
   */
  @Override
  public OkHttpDao okHttpDao() {
    if (_okHttpDao != null) {
      return _okHttpDao;
    } else {
      synchronized(this) {
        if(_okHttpDao == null) {
          _okHttpDao = new OkHttpDao_Impl(this);
        }
        return _okHttpDao;
      }
    }
  }

  /**
   * Same lazy pattern; the DAO for the okhttp2 table.
   */
  @Override
  public OkHttp2Dao okHttp2Dao() {
    if (_okHttp2Dao != null) {
      return _okHttp2Dao;
    } else {
      synchronized(this) {
        if(_okHttp2Dao == null) {
          _okHttp2Dao = new OkHttp2Dao_Impl(this);
        }
        return _okHttp2Dao;
      }
    }
  }

  /**
   * Same lazy pattern; the DAO for the okhttp3 table.
   */
  @Override
  public OkHttp3Dao okHttp3Dao() {
    if (_okHttp3Dao != null) {
      return _okHttp3Dao;
    } else {
      synchronized(this) {
        if(_okHttp3Dao == null) {
          _okHttp3Dao = new OkHttp3Dao_Impl(this);
        }
        return _okHttp3Dao;
      }
    }
  }

  /**
   * Same lazy pattern; the DAO for the block table.
   */
  @Override
  public BlockDao blockDao() {
    if (_blockDao != null) {
      return _blockDao;
    } else {
      synchronized(this) {
        if(_blockDao == null) {
          _blockDao = new BlockDao_Impl(this);
        }
        return _blockDao;
      }
    }
  }

  /**
   * Same lazy pattern; the DAO for the startup table, distinct from the startup2 table served by
   * startupDao2().
   */
  @Override
  public StartupDao startupDao() {
    if (_startupDao != null) {
      return _startupDao;
    } else {
      synchronized(this) {
        if(_startupDao == null) {
          _startupDao = new StartupDao_Impl(this);
        }
        return _startupDao;
      }
    }
  }

  /**
   * Same lazy pattern; callers must use this name, not startup2Dao, to reach the startup2 table.
   */
  @Override
  public Startup2Dao startupDao2() {
    if (_startup2Dao != null) {
      return _startup2Dao;
    } else {
      synchronized(this) {
        if(_startup2Dao == null) {
          _startup2Dao = new Startup2Dao_Impl(this);
        }
        return _startup2Dao;
      }
    }
  }

  /**
   * Same lazy pattern; the DAO for the render table.
   */
  @Override
  public RenderDao renderDao() {
    if (_renderDao != null) {
      return _renderDao;
    } else {
      synchronized(this) {
        if(_renderDao == null) {
          _renderDao = new RenderDao_Impl(this);
        }
        return _renderDao;
      }
    }
  }

  /**
   * Same lazy pattern; the DAO for the inflate table.
   */
  @Override
  public InflateDao inflateDao() {
    if (_inflateDao != null) {
      return _inflateDao;
    } else {
      synchronized(this) {
        if(_inflateDao == null) {
          _inflateDao = new InflateDao_Impl(this);
        }
        return _inflateDao;
      }
    }
  }

  /**
   * Same lazy pattern; the DAO for the action table.
   */
  @Override
  public ActionDao actionDao() {
    if (_actionDao != null) {
      return _actionDao;
    } else {
      synchronized(this) {
        if(_actionDao == null) {
          _actionDao = new ActionDao_Impl(this);
        }
        return _actionDao;
      }
    }
  }

  /**
   * Same lazy pattern under a differently styled name; the DAO for the function table.
   */
  @Override
  public FunctionDao functionData() {
    if (_functionDao != null) {
      return _functionDao;
    } else {
      synchronized(this) {
        if(_functionDao == null) {
          _functionDao = new FunctionDao_Impl(this);
        }
        return _functionDao;
      }
    }
  }

  /**
   * Same lazy pattern; the DAO for the db table.
   */
  @Override
  public DBDao dbDao() {
    if (_dBDao != null) {
      return _dBDao;
    } else {
      synchronized(this) {
        if(_dBDao == null) {
          _dBDao = new DBDao_Impl(this);
        }
        return _dBDao;
      }
    }
  }
}
