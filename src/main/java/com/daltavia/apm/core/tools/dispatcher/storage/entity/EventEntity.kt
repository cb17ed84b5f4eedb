package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 事件表
 */
@Entity
data class EventEntity(
    @PrimaryKey
    var id: Int,
    @ColumnInfo
    val recordTime: Long, // 采集时间
    @ColumnInfo
    var event: String?, // 采集数据
    @ColumnInfo
    var exJson: String?, // 附加数据
)
