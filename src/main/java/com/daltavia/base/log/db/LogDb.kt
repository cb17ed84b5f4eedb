/*
 * Room database for ProcessInfo entities that is handed out lazily as a singleton, or as null
 * whenever logging is off, uninitialized, running in a non-main process without multi-process
 * support, or after a failed build. getDatabase checks those conditions, then uses double-checked
 * locking so DatabaseFactory builds the instance at most once, and DatabaseFactory stores it in
 * _instance. runInTransaction wraps a caller block in TransactionTask and runs it inside a Room
 * transaction, or logs and skips the block when no database is available.
 */
package com.daltavia.base.log.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.dao.LogDao
import app.log4.LogCacheManager
import app.log4.LogHolder
import app.log6.ProcessInfo

@Database(
    entities = [ProcessInfo::class],
    version = 6,
    exportSchema = true
)
abstract class LogDb : RoomDatabase() {
    abstract fun logDao(): LogDao

    companion object {

        private val TAG = LogDb::class.java.simpleName

        // 数据库名称(db文件名)
        private val DB_NAME = "app_log"

        fun getDbName(): String {
            return DB_NAME
        }

        @Volatile
        private var _instance: LogDb? = null

        /**
         * Set to true when building throws, which makes _canUseDb false from then on, so no
         * rebuild is tried because DatabaseFactory is reached only while this is false.
         */
        private var _creationFailed: Boolean = false


        /**
         * 返回单例，数据库不可用或创建失败时返回null
         */
        fun getDatabase(): LogDb? {
            // Checked before locking so that callers skip synchronization when the database is
            // disabled.
            if (!_canUseDb()) {
                return null
            }
            var tmp = _instance
            // 双重检查锁
            if (tmp == null) {
                synchronized(this) {
                    // Checked again inside the lock because the conditions are read live and may
                    // have changed while waiting.
                    if (!_canUseDb()) {
                        return null
                    }
                    tmp = _instance
                    if (tmp == null) {
                        // Invokes the object, which also stores the result in _instance, and gives
                        // null when there is no context or building fails.
                        tmp = DatabaseFactory()
                    }
                }
            }
            return tmp
        }

        private object DatabaseFactory : Function0<LogDb?> {
            override fun invoke(): LogDb? {
                var bd: LogDb? = null
                LogCacheManager.instance.context?.let {
                    LogHolder.logger.i(TAG, "getInstance :: creating ${getDbName()}")
                    try {
                        bd = Room.databaseBuilder(
                            it,
                            LogDb::class.java,
                            getDbName(),
                        )
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .setJournalMode(JournalMode.AUTOMATIC)
                            .build()
                        _instance = bd
                        LogHolder.logger.i(TAG, "getInstance :: created database")
                        _creationFailed = false
                    } catch (e: Exception) {
                        LogHolder.logger.e(TAG, "getInstance :: create failed with exception")
                        e.printStackTrace()
                        _creationFailed = true
                    }
                } ?: LogHolder.logger.wtf(TAG, "getInstance :: context is null")
                return bd
            }
        }

        fun runInTransaction(block: ((LogDb) -> Unit)?) {
            // When getDatabase gives null, the block never runs and only a log line records it.
            getDatabase()?.let { it.runInTransaction(TransactionTask(block, it)) }
                ?: LogHolder.logger.wtf(TAG, "inTransaction :: _instance is null")
        }

        private class TransactionTask(
            val block: ((LogDb) -> Unit)?,
            val db: LogDb
        ) : Runnable {
            override fun run() {
                if (LogCacheManager.config.debug) {
                    LogHolder.logger.v(TAG, "inTransaction :: running in transaction")
                }
                block?.invoke(db)
            }
        }

        // 实时读取，有可能发生变化
        private fun _canUseDb(): Boolean {
            return LogCacheManager.instance.initialized
                    && LogCacheManager.config.writeToDb
                    && (ProcessInfo.isMainProcess() || LogCacheManager.config.enableDbForMultiProcess)
                    && !_creationFailed
        }
    }

}
