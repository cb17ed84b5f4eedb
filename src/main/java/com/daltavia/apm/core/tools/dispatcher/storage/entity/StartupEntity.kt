package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 *@Description:冷/热启动数据存储表，包含启动类型、开始时间、耗时、进入类型、额外信息
 */
@Entity
data class StartupEntity(
        @PrimaryKey val id: Int,
        @ColumnInfo val recordTime: Long,
        @ColumnInfo val startAt: Long,
        @ColumnInfo val costTime: Long,
        @ColumnInfo val startType: Int,
        @ColumnInfo var entry: String?,
        @ColumnInfo var exJson: String?
)
