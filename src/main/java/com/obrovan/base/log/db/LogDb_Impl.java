/*
 * Implements the Room database for one log table, `app_log`, at schema version 1.
 * `createOpenHelper` wraps an anonymous `RoomOpenHelper.Delegate` in a `RoomOpenHelper` and hands
 * it to the configured SQLite open-helper factory. The delegate creates the table and its indexes,
 * drops the table when a destructive migration is needed, forwards create, open and
 * destructive-migration events to any registered `RoomDatabase.Callback`s, and checks the on-disk
 * schema against the expected one. The table's shape is spelled out twice, once as DDL and once as
 * `TableInfo`, plus an identity hash. All three must change together.
 */
package com.obrovan.base.log.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import logdao.ConstructorAccessTag;
import logdao.FileUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LogDb_Impl extends LogDb {
    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The first empty map is the shadow-table map and the second is the view-to-tables map, so
        // only `app_log` itself is tracked for invalidation.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "app_log");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to the delegate is the schema version this helper creates and validates.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `app_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER, `level` TEXT, `type` TEXT, `message` TEXT, `process` TEXT, `thread` TEXT)");
                // This unique index repeats the uniqueness the primary key already gives. It is
                // still required, because validation expects `index_app_log_id` to exist.
                supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_log_id` ON `app_log` (`id`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_app_log_time` ON `app_log` (`time`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_app_log_level` ON `app_log` (`level`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_app_log_type` ON `app_log` (`type`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_app_log_message` ON `app_log` (`message`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_app_log_process` ON `app_log` (`process`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_app_log_thread` ON `app_log` (`thread`)");
                // Room reads the fixed row with id 42 when opening. The stored hash must equal the
                // identity hash passed to `RoomOpenHelper` below, or opening reports a schema
                // mismatch.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8356cc40c119ed1cb8ad98656706ec9')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The table is dropped before the callbacks are told, so each
                // `onDestructiveMigration` sees a database that has no `app_log`.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `app_log`");
                if (LogDb_Impl.this.mCallbacks != null) {
                    // The callback count is read once before the loop, so callbacks are invoked by
                    // index in registration order.
                    int size = LogDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LogDb_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (LogDb_Impl.this.mCallbacks != null) {
                    int size = LogDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LogDb_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // `mDatabase` is set and the invalidation tracker is initialised before any user
                // `onOpen` callback runs. Callbacks can therefore already query through this
                // database.
                LogDb_Impl.this.mDatabase = supportSQLiteDatabase;
                LogDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (LogDb_Impl.this.mCallbacks != null) {
                    int size = LogDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LogDb_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs after every migration step. It only drops Room's FTS sync triggers from the
                // opened database.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The expected columns follow the `TableInfo.Column` argument order: name, type,
                // not-null flag, primary-key position (0 means not in the key), default value, and
                // created-from marker. For example, `id` is declared not null and is the first and
                // only key column.
                HashMap hashMap = new HashMap(7);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
                hashMap.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                hashMap.put("process", new TableInfo.Column("process", "TEXT", false, 0, null, 1));
                hashMap.put("thread", new TableInfo.Column("thread", "TEXT", false, 0, null, 1));
                // This empty set means the table is expected to have no foreign keys.
                HashSet hashSet = new HashSet(0);
                // Every index is expected to cover one column in ascending order. Only
                // `index_app_log_id` is unique.
                HashSet hashSet2 = new HashSet(7);
                hashSet2.add(new TableInfo.Index("index_app_log_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("index_app_log_time", false, Arrays.asList("time"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("index_app_log_level", false, Arrays.asList("level"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("index_app_log_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("index_app_log_message", false, Arrays.asList("message"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("index_app_log_process", false, Arrays.asList("process"), Arrays.asList("ASC")));
                hashSet2.add(new TableInfo.Index("index_app_log_thread", false, Arrays.asList("thread"), Arrays.asList("ASC")));
                TableInfo tableInfo = new TableInfo("app_log", hashMap, hashSet, hashSet2);
                TableInfo existingTableInfo = TableInfo.read(supportSQLiteDatabase, "app_log");
                // `TableInfo.equals` compares columns, foreign keys and indexes. Any extra or
                // missing index in the file fails validation, and the message shows both the
                // expected and found descriptions.
                if (!tableInfo.equals(existingTableInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_log(com.obrovan.base.log.db.entity.LogEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTableInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e8356cc40c119ed1cb8ad98656706ec9", "e807ab8546f2b419eecb530e4adb466e");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        // The file name and context come straight from the `DatabaseConfiguration`. This method
        // adds only the Room callback.
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so any version change depends on migrations supplied
        // through the configuration.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Declares that `ConstructorAccessTag` needs whatever converter classes
        // `FileUtils.getRequiredConverters()` returns, so Room can check they were supplied when
        // building the database.
        hashMap.put(ConstructorAccessTag.class, FileUtils.getRequiredConverters());
        return hashMap;
    }
}
