package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * OkHttp 任务保存实体
 * Entity 裏面會自動通过 room 來在 sqlite 給建出個相對應的表
 */
@Entity
data class OkHttpEntity2(
    @PrimaryKey val id: Int,
    @ColumnInfo val recordTime: Long,
    @ColumnInfo val url: String? = null,
    @ColumnInfo val requestSize: Long,
    @ColumnInfo val responseSize: Long,
    @ColumnInfo val startTime: Long,
    @ColumnInfo val costTime: Long,
    @ColumnInfo val responseCode: Int,
    @ColumnInfo val method: String?,
    @ColumnInfo val hostName: String,
    @ColumnInfo val ipList: String,
    @ColumnInfo val dnsCost: Long,
    @ColumnInfo val tcpCost: Long,
    @ColumnInfo val tlsCost: Long,
    @ColumnInfo val firstPackageCost: Long,
    @ColumnInfo var exJson: String?,
)
