package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 方法耗时表
 */
@Entity
data class FunctionEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val recordTime: Long, // 采集时间
    @ColumnInfo
    val clsName: String?,
    @ColumnInfo
    val funcName: String?,
    @ColumnInfo
    val cost: Long,
)
