/*
 * Keeps one Room database per session user and swaps files when that user changes. getDatabase
 * reuses the cached instance when currentDbName matches the resolved user; otherwise it builds a
 * new one under a lock and closes the old one. destroyDatabase clears that cache. executeAsync
 * runs work on the current instance's query executor and sends failures to logError.
 */
package com.cydanix.msg.msg_common.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.message2.MsgCommonHolder
import app.coroutine2.Globals.AppContext
import apm.sdk.ApmSdk
import app.text.isNullish
import com.cydanix.msg.msg_common.database.bean.LastMsgIdBean
import com.cydanix.msg.msg_common.database.bean.SyncResultBean
import com.cydanix.msg.msg_common.database.migration.Migration1To2
import com.cydanix.msg.msg_common.database.migration.Migration2To3
import com.cydanix.msg.msg_common.database.migration.Migration3To4
import com.cydanix.msg.msg_common.database.migration.Migration4To5
import conversation.ConversationDao
import conversation.LastMsgIdDao
import conversation.MessageMemberDao as MemberDao
import conversation.MsgDao
import conversation.SyncResultDao
import app.message.data.IconStatusConverter
import app.message.data.MsgStatusConverter
import com.cydanix.msg.msg_common.msg.bean.ConversationBean as Conversation
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean as Member
import com.cydanix.msg.msg_common.msg.bean.MsgBean as Msg
import session.UserSession
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The version must equal the end version of the last migration (5); when no migration path exists,
 * the builder's destructive fallback drops and recreates the tables.
 */
@Database(
    entities = [Msg::class, Conversation::class, Member::class, LastMsgIdBean::class, SyncResultBean::class],
    version = 5,
    exportSchema = true
)
@TypeConverters(
    value = [MsgStatusConverter::class, IconStatusConverter::class]
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getMsgDao(): MsgDao

    abstract fun getConversationDao(): ConversationDao

    abstract fun getMemberDao(): MemberDao

    abstract fun getLastMsgIdDao(): LastMsgIdDao

    abstract fun getSyncResultDao(): SyncResultDao

    companion object {
        val TAG = AppDatabase::class.java.simpleName
        /**
         * Volatile so that the unlocked fast path in getDatabase sees writes made inside the lock
         * by other threads.
         */
        @Volatile
        private var instance: AppDatabase? = null
        @Volatile
        private var currentDbName: String? = null

        /**
         * Room chains these by start and end version, so a file at version 2 runs 2To3, 3To4 and
         * then 4To5 in a single open.
         */
        private val MIGRATIONS = listOf(
            Migration1To2(),
            Migration2To3(),
            Migration3To4(),
            Migration4To5()
        )

        /**
         * Resolves the database for the current session user first, so after a user switch the
         * work runs against the new user's file.
         */
        fun executeAsync(init: (AppDatabase) -> Any?) {
            val database = getDatabase(AppContext.getApplicationContext())
            database.queryExecutor.execute { runInit(init, database) }
        }

        private fun runInit(init: (AppDatabase) -> Any?, database: AppDatabase) {
            try {
                init.invoke(database)
            } catch (throwable: Throwable) {
                logError(throwable)
            }
        }

        /**
         * The log is tagged 'exception' for Exception subclasses and 'error' for other throwables
         * such as an Error, and carries the full stack trace.
         */
        fun logError(throwable: Throwable) {
            val payload = mutableMapOf<String, Any?>()
            when (throwable) {
                is Exception -> {
                    payload["type"] = "exception"
                }
                else -> {
                    payload["type"] = "error"
                    RuntimeException("AppDatabase execute failed")
                }
            }
            MsgCommonHolder.msg.i(TAG, "execute failed :: $payload ${throwable.stackTraceToString()}")
        }

        /**
         * shutdown lets already queued tasks finish but rejects new ones; the shutdown is skipped
         * when the executor is not a ThreadPoolExecutor.
         */
        private fun closeInstance(database: AppDatabase) {
            database.close()
            (database.queryExecutor as? ThreadPoolExecutor)?.shutdown()
        }

        /**
         * Each user gets a separate database file named after the user, e.g. "alice.db"; with no
         * session user, "cydanix_msg.db" is used.
         */
        fun getDatabase(context: Context): AppDatabase {
            //获取当前用户名称，为空时使用默认库名
            val sessionUserName = UserSession.getUserName()
            val userName = if (!sessionUserName.isNullish()) sessionUserName else "cydanix_msg"
            val cachedDbName = currentDbName
            val oldInstance = instance
            // This reports on every call when there is no session user, and also when the cached
            // name differs, e.g. cached 'alice' with session user 'bob' tracks ('bob', 'alice').
            if (sessionUserName.isNullish() || (!currentDbName.isNullish() && currentDbName != userName)) {
                trackDatabase(userName ?: "", currentDbName)
            }
            // This fast path skips the lock and reuses the instance only if it was built for this
            // same user.
            if (oldInstance != null) {
                if (cachedDbName == userName) {
                    return oldInstance
                }
            }
            // The check is repeated under the lock because another thread may have built or
            // switched the instance after the fast path.
            synchronized(this) {
                val tempInstance = instance
                if (tempInstance != null) {
                    if (currentDbName == userName) {
                        return tempInstance
                    }
                }
                // The executor below has an unbounded queue, so it queues work instead of growing
                // past its four core threads.
                MsgCommonHolder.msg.i(TAG, "create database :: name = $userName.db")
                // A user change replaces the cached instance and closes the previous one.
                val newInstance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "${userName}.db")
                    .addMigrations(*MIGRATIONS.toTypedArray())
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                    .enableMultiInstanceInvalidation()
                    .setQueryExecutor(
                        ThreadPoolExecutor(
                            4,
                            8,
                            60,
                            TimeUnit.MILLISECONDS,
                            LinkedBlockingQueue<Runnable>()
                        )
                    )
                    .build()
                // The new instance is published before the old one is closed, so callers that read
                // instance after this point never receive the closed one.
                instance = newInstance
                currentDbName = userName
                tempInstance?.let { closeInstance(it) }
                return newInstance
            }
        }

        /**
         * Closes and clears the cache; the next getDatabase call builds a new instance for whichever
         * user is current.
         */
        fun destroyDatabase() {
            MsgCommonHolder.msg.i(TAG, "destroy database")
            synchronized(this) {
                // This holds the same lock as getDatabase; because currentDbName is cleared, the
                // next rebuild is tracked only when there is no session user.
                instance?.let { closeInstance(it) }
                instance = null
                currentDbName = null
            }
        }

        /**
         * Sends the new name and the previously cached name, with a null previous name sent as an
         * empty string.
         */
        fun trackDatabase(dbName: String, oldDbName: String?) {
            ApmSdk.collector.track("/core/msg/database") {
                this["db_name"] = dbName
                this["cur_db_name"] = oldDbName ?: ""
            }
        }
    }
}
