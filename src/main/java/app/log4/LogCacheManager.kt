/*
 * Process-wide log store setup. It holds a LogConfig, a weak Context and an optional log callback.
 * initialize lets the caller edit the config first, then checks whether database logging applies
 * to this process. If it does, initialize sets initialized and starts one background thread that
 * deletes old rows from LogDb. The trim only runs when the config is set before it starts.
 */
package app.log4

import android.content.Context
import app.log6.ProcessInfo
import app.logging7.LogConfig
import com.daltavia.base.log.db.LogDb
import java.lang.ref.WeakReference

object LogCacheManager {
    /**
     * This returns the object itself, so Java callers can write LogCacheManager.getInstance().
     */
    val instance: LogCacheManager get() = this

    /**
     * Only initialize sets this, and only to true. Volatile makes that write visible to reader
     * threads.
     */
    @Volatile
    var initialized = false
        private set

    val context: Context?
        get() = contextRef?.get()

    fun log(level: String, tag: String, log: String) {
        // Copying the field once means the null check and the invoke see the same callback.
        val logCallback = logCallback
        logCallback?.invoke(level, tag, log)
    }

    @JvmStatic
    private fun stripDatabase() {
        LogHolder.logger.i(logTag, "stripDatabase()")
        // This check is stricter than the one in initialize. A secondary process allowed by
        // enableDbForMultiProcess still becomes initialized, but its rows are never trimmed.
        if (!ProcessInfo.isMainProcess() || !config.writeToDb) {
            LogHolder.logger.i(
                logTag, "stripDatabase :: database is disabled or not in Main-Process"
            )
            return
        }
        // The trim runs off the calling thread, so initialize returns without waiting for database
        // work.
        val stripDatabaseThread = Thread(StripLogsTask)
        stripDatabaseThread.start()
    }

    private object StripLogsTask : Runnable {
        override fun run() {
            try {
                LogDb.runInTransaction {
                    val first = it.logDao().getFirst()
                    val firstId = if (first == null) 0L else first.id
                    LogHolder.logger.i(logTag, "stripDatabase :: first id = $firstId")
                    // Keep only the newest maxDbLineCount rows
                    val expiredId = firstId - config.maxDbLineCount
                    // With firstId 5000 and maxDbLineCount 2000, expiredId is 3000, so ids up to
                    // 3000 go. An empty table gives firstId 0, the value is negative and nothing
                    // is deleted.
                    if (expiredId > 0) {
                        LogHolder.logger.i(
                            logTag, "stripDatabase :: deleting id <= $expiredId"
                        )
                        it.logDao().deleteUpTo(expiredId)
                    }
                    LogHolder.logger.i(logTag, "stripDatabase :: finished")
                }
            } catch (e: Exception) {
                LogHolder.logger.e(logTag, "stripDatabase :: failed with exception")
                e.printStackTrace()
            }
        }
    }

    private val logTag = LogCacheManager::class.java.simpleName

    /**
     * The weak reference lets the Context be collected, after which the context getter returns
     * null.
     */
    private var contextRef: WeakReference<Context?>? = null

    private var logCallback: ((String, String, String) -> Unit)? = null

    val config = LogConfig()

    @JvmStatic
    fun initialize(
        context: Context?, configCallback: (LogConfig.() -> Unit)?
    ) {
        // A null context keeps any reference stored by an earlier call.
        if (context != null) {
            contextRef = WeakReference(context)
        }
        if (configCallback != null) {
            // The callback edits the shared config before the checks below, so those checks see
            // the caller's settings.
            configCallback.invoke(config)
        }

        if (!config.writeToDb) {
            LogHolder.logger.i(
                logTag, "initialize :: database is disabled, skipped"
            )
            return
        }

        if (!ProcessInfo.isMainProcess() && !config.enableDbForMultiProcess) {
            LogHolder.logger.i(
                logTag, "initialize :: multi-process database is disabled, skipped"
            )
            return
        }
        initialized = true
        LogHolder.logger.i(logTag, "initialize()")
        stripDatabase()
        LogHolder.logger.i(logTag, "initialize :: finished")
    }
}
