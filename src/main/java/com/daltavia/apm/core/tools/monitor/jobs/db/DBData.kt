/*
 * One timed database operation: database name and version, table, SQL with its parameters as text,
 * a float cost, result count and stack.
 */
package com.daltavia.apm.core.tools.monitor.jobs.db

import com.daltavia.apm.core.tools.monitor.base.BaseData

/**
 * 数据库操作耗时数据
 */
class DBData : BaseData() {
    var dbName: String? = null
    var version = 0
    var tableName: String? = null
    var sql: String? = null
    var parameters: String? = null
    var costTime = 0f
    var resultCount: Long = 0
    var stackInfo: String? = null
}
