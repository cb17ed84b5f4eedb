/*
 * Buffers log entities in a bounded queue and writes them to the log database on one background
 * thread. enqueue admits entries only when the cache manager is initialized, database writing is
 * on, and the process is the main one or multi-process writes are enabled. The writer thread
 * starts when this object is first used and inserts each entry in its own transaction.
 */
package app.log6

import app.log4.LogCacheManager
import app.log4.LogHolder
import app.log5.LogEntity
import com.daltavia.base.log.db.LogDb
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

object LogQueue {
    private val TAG = LogQueue::class.java.simpleName
    /**
     * With a capacity of 300, put blocks the calling thread while the queue is full, until the
     * writer takes an entry.
     */
    private val queue: LinkedBlockingQueue<LogEntity> = LinkedBlockingQueue(300)
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        executor.execute(LogWriterTask)
    }

    fun canSaveLog(): Boolean {
        return LogCacheManager.instance.initialized && LogCacheManager.config.writeToDb && (ProcessInfo.mainProcess || LogCacheManager.config.enableDbForMultiProcess)
    }

    fun enqueue(log: LogEntity?) {
        if (!canSaveLog()) {
            if (LogCacheManager.config.debug) {
                LogHolder.logger.v(TAG, "saveLog :: skipped process ${ProcessInfo.processName}")
            }
            return
        }
        if (LogCacheManager.config.debug) {
            LogHolder.logger.v(TAG, "saveLog :: saved in process ${ProcessInfo.processName}")
        }
        // A null log passes the checks and the debug message but is never queued.
        if (log != null) {
            queue.put(log)
        }
    }

    private object LogWriterTask : Runnable {

        override fun run() {
            LogHolder.logger.i(TAG, "QUEUE start")
            // The loop never ends. A failed insert is logged and that entry is lost, and the loop
            // goes on to the next one.
            while (true) {
                // blocks until the next entry is available
                val log = queue.take()
                if (log != null) {
                    try {
                        LogDb.runInTransaction {
                            it.logDao().insert(log)
                        }
                    } catch (ex: Exception) {
                        LogHolder.logger.e(TAG, "write database failed")
                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}
