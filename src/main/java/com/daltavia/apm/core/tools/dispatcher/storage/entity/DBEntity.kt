/*
 * Describes one database operation as a row: the database name and version, the target table, the
 * SQL text with its parameters, a Float cost_time, a result count and stack info.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName given, Room names the table after the class, DBEntity, and resultCount keeps
 * its camel-case column name.
 */
@Entity
data class DBEntity(
    @PrimaryKey
    var id: Int,
    @ColumnInfo(name = "record_time")
    val recordTime: Long,
    @ColumnInfo(name = "db_name")
    var dbName: String?,
    @ColumnInfo(name = "version")
    var version: Int,
    @ColumnInfo(name = "table_name")
    var tableName: String?,
    @ColumnInfo(name = "sql")
    var sql: String?,
    @ColumnInfo(name = "parameters")
    var parameters: String?,
    @ColumnInfo(name = "cost_time")
    var costTime: Float,
    @ColumnInfo(name = "resultCount")
    var resultCount: Long,
    @ColumnInfo(name = "stack_info")
    var stackInfo: String?,
    @ColumnInfo
    var exJson: String?
)
