/*
 * Defines the Room database holding the thirteen monitoring tables and hands out one lazily built
 * shared instance. getInstance creates it under double-checked locking. It registers four
 * migrations that step the schema from version 1 to 5, plus destructive fallbacks that wipe stored
 * records on any upgrade path they do not cover and on any downgrade. Each migration catches and
 * prints SQLiteException, after which Room still validates the schema against the entities.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db

import android.content.Context
import android.database.sqlite.SQLiteException

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.ActionDao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.BlockDao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.DBDao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.EventDao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.FpsDao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.FunctionDao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.InflateDao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.OkHttp2Dao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.OkHttp3Dao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.OkHttpDao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.RenderDao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.Startup2Dao
import com.daltavia.apm.core.tools.dispatcher.storage.db.dao.StartupDao
import com.daltavia.apm.core.tools.monitor.jobs.activity.inflate.InflateData
import com.daltavia.apm.core.tools.monitor.jobs.activity.render.RenderData
import com.daltavia.apm.core.tools.monitor.jobs.activity.startup.StartupData
import com.daltavia.apm.core.tools.monitor.jobs.activity.startup2.StartupData2
import com.daltavia.apm.core.tools.monitor.jobs.block.BlockData
import com.daltavia.apm.core.tools.monitor.jobs.db.DBData
import com.daltavia.apm.core.tools.monitor.jobs.event.EventData
import com.daltavia.apm.core.tools.monitor.jobs.fps.FpsData
import com.daltavia.apm.core.tools.monitor.jobs.function.FunctionData
import com.daltavia.apm.core.tools.monitor.jobs.okhttp.OkHttpData
import com.daltavia.apm.core.tools.monitor.jobs.okhttp.OkHttpData2
import com.daltavia.apm.core.tools.monitor.jobs.okhttp.OkHttpData3
import com.daltavia.apm.core.tools.monitor.jobs.useraction.ActionData

/**
 * Version 5 is the end point of the last migration; raising it without adding a Migration from 5
 * makes the destructive fallback drop every table's data.
 */
@Database(
    entities = [
        OkHttpData::class,
        OkHttpData2::class,
        OkHttpData3::class,
        DBData::class,
        BlockData::class,
        FpsData::class,
        StartupData::class,
        StartupData2::class,
        RenderData::class,
        InflateData::class,
        ActionData::class,
        FunctionData::class,
        EventData::class
    ], version = 5, exportSchema = false
)
abstract class APMDatabase : RoomDatabase() {
    companion object {
        /**
         * Changing this name makes Room open a new empty database and leaves the old file on disk.
         */
        private val databaseName = "telnolio_apm_database.db"
        /**
         * Volatile so the unlocked first null check in getInstance sees a fully published
         * instance.
         */
        @Volatile
        private var instance: APMDatabase? = null
        /**
         * Adds a nullable exJson column to ten tables; db and event get it later in their CREATE
         * statements, and function never does.
         */
        private val migration1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE fps ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE okhttp ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE okhttp2 ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE okhttp3 ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE block ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE startup ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE startup2 ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE render ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE inflate ADD COLUMN exJson TEXT DEFAULT NULL")
                    // action is backquoted because ACTION is an SQLite keyword.
                    database.execSQL("ALTER TABLE `action` ADD COLUMN exJson TEXT DEFAULT NULL")
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }
            }
        }


        private val migration2_3: Migration = object : Migration(2,3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // There is no IF NOT EXISTS here, so an already present function table raises
                    // SQLiteException, which is caught and printed.
                    database.execSQL("CREATE TABLE 'function' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'recordTime' INTEGER NOT NULL, 'clsName' TEXT, 'funcName' TEXT, 'cost' INTEGER NOT NULL)")
                } catch (e:SQLiteException){
                    e.printStackTrace()
                }
            }
        }

        private val migration3_4: Migration = object: Migration(3,4){
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // Room compares this table with the DBData entity after migrating, so names,
                    // types and NOT NULL flags must stay in step with that class; IF NOT EXISTS
                    // makes the step a no-op when the table exists.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `dbName` TEXT, `version` INTEGER NOT NULL, `tableName` TEXT, `sql` TEXT, `parameters` TEXT, `costTime` REAL NOT NULL, `resultCount` INTEGER NOT NULL, `stackInfo` TEXT, `exJson` TEXT DEFAULT NULL)")
                }catch (e:SQLiteException){
                    e.printStackTrace()
                }
            }

        }

        private val migration4_5:Migration = object :Migration(4,5){
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // exJson has no DEFAULT clause here, which in SQLite still means it defaults
                    // to NULL, as in the other tables.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `event` TEXT, `exJson` TEXT)")
                }catch (e:SQLiteException){
                    e.printStackTrace()
                }
            }

        }


        /**
         * Only the first caller's context reaches the builder; later calls get the same object
         * whatever context they pass. If build() throws, instance stays null and the next call
         * retries.
         */
        @JvmStatic
        fun getInstance(context: Context): APMDatabase {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        // allowMainThreadQueries lets DAO calls run on the UI thread. AUTOMATIC
                        // lets Room pick WAL unless the device is low on RAM. Multi-instance
                        // invalidation notifies other processes using the same file when tables
                        // change.
                        instance = Room.databaseBuilder(
                            context,
                            APMDatabase::class.java,
                            databaseName
                        ).addMigrations(migration1_2,migration2_3,migration3_4,migration4_5).allowMainThreadQueries().fallbackToDestructiveMigration().fallbackToDestructiveMigrationOnDowngrade()
                            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                            .enableMultiInstanceInvalidation().build()
                    }
                }
            }
            // Non-null here because the block above either assigned instance or threw.
            return instance!!
        }
    }

    abstract fun okHttpDao(): OkHttpDao

    abstract fun okHttp2Dao(): OkHttp2Dao

    abstract fun okHttp3Dao(): OkHttp3Dao

    abstract fun dbDao(): DBDao

    abstract fun blockDao(): BlockDao

    abstract fun fpsDao(): FpsDao

    abstract fun startupDao(): StartupDao

    abstract fun startupDao2(): Startup2Dao

    abstract fun renderDao(): RenderDao

    abstract fun inflateDao(): InflateDao

    abstract fun actionDao(): ActionDao

    abstract fun functionData(): FunctionDao

    abstract fun eventDao(): EventDao

}
