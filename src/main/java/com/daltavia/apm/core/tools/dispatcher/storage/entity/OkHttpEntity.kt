package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 网络请求表
 */
@Entity
data class OkHttpEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val recordTime: Long, // 采集时间
    @ColumnInfo
    val url: String? = null,
    @ColumnInfo
    val requestSize: Long,
    @ColumnInfo
    val responseSize: Long,
    @ColumnInfo
    val startTime: Long,
    @ColumnInfo
    val costTime: Long, // 整个ok请求的花费时间
    @ColumnInfo
    val responseCode: Int,
    @ColumnInfo
    var exJson: String?, // 附加数据
)
