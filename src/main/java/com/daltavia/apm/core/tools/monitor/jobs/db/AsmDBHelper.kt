/*
 * Collects timing data for Room queries reported by bytecode instrumentation. recordQueryFunction
 * reads the database name, version, cursor row count and SQL on the calling thread, then passes
 * them to processData. processData hands the work to a TaskScheduler task. That task builds a
 * DBData, derives table names through SqlUtil and computes the cost. It forwards the record to
 * MonitorManager only when the cost passes the configured minimum and the database and table
 * filters both match.
 */
package com.daltavia.apm.core.tools.monitor.jobs.db

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import apm.sdk.ApmLogs
import apm.sdk.ApmSdk
import com.daltavia.apm.core.tools.base.utils.TaskScheduler
import com.daltavia.apm.core.tools.monitor.MonitorManager

object AsmDBHelper {

    private const val TAG = "AsmDbHelper"

    private fun processData(
        dbName: String?,
        version: Int,
        resultCount: Int,
        sql: String?,
        supportSQLiteQuery: SupportSQLiteQuery,
        endTime: Long,
        startTime: Long
    ) {
        // Table parsing and config checks run off the query thread. Bind arguments are read here,
        // because the query object may be reused once the instrumented call returns; a failure to
        // read them is still raised on the background task, not on the query thread.
        val parameters = runCatching { SqlUtil.getParameters(supportSQLiteQuery) }
        TaskScheduler.execute {
            DBData().apply {
                this.dbName = dbName
                this.version = version
                this.resultCount = resultCount.toLong()
                this.sql = sql
                tableName = SqlUtil.getTableName(sql)
                this.costTime = (endTime - startTime).toFloat()

                val dbConfig = ApmSdk.config.collect.dbConfig
                // Only slow queries are kept, for example startTime 1000 and endTime 1250 give
                // costTime 250f, which passes a minTime of 200 and fails a minTime of 250.
                if (costTime > dbConfig.minTime) {
                    // The database filter is a substring test on the string form of the configured
                    // list, after every ".db" is removed from the name, so "orders.db" is checked
                    // as "orders".
                    if (!(dbConfig.databases.toString().contains(this.dbName.orEmpty().replace(Regex("\\.db"), "")))) {
                        return@execute
                    }
                    // tableName is the stripped output of getTableName, so a join yields a value
                    // such as "a,b", and that exact text must appear in the configured tables
                    // string.
                    if (!(dbConfig.tables.toString().contains(this.tableName.orEmpty()))) {
                        return@execute
                    }

                    this.parameters = parameters.getOrThrow()
                    ApmLogs.logger.d(TAG, "data = $this")
                    MonitorManager.arrangeData(this)
                }

            }
        }
    }

    /**
     * 通过字节码插桩拿到query方法的执行耗时、cursor结果数、db名、表名等属性
     */
    @Suppress("UNUSED")
    @JvmStatic
    fun recordQueryFunction(
        startTime: Long,
        endTime: Long,
        db: RoomDatabase,
        cursor: Cursor,
        sqLiteQuery: SupportSQLiteQuery
    ) {
        val databaseName = db.openHelper.databaseName
        // The version is read through writableDatabase, which opens the database for writing if it
        // is not already open.
        val version = db.openHelper.writableDatabase.version
        val resultCount = cursor.count
        val sql = sqLiteQuery.sql

        processData(databaseName, version, resultCount, sql, sqLiteQuery, endTime, startTime)
    }
}
