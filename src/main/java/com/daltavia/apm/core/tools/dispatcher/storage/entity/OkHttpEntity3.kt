package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * OkHttp 任务各阶段时间点保存实体
 * Entity 裏面會自動通过 room 來在 sqlite 給建出個相對應的表
 */
@Entity
data class OkHttpEntity3(
    @PrimaryKey val id: Int,
    @ColumnInfo val recordTime: Long,
    @ColumnInfo val url: String? = null,
    @ColumnInfo val method: String?,
    @ColumnInfo val requestSize: Long,
    @ColumnInfo val responseSize: Long,
    @ColumnInfo val responseCode: Int,
    @ColumnInfo val hostName: String,
    @ColumnInfo val ipList: String,
    @ColumnInfo val startAt: Long,
    @ColumnInfo val dnsStartAt: Long,
    @ColumnInfo val dnsEndAt: Long,
    @ColumnInfo val tcpStartAt: Long,
    @ColumnInfo val tcpEndAt: Long,
    @ColumnInfo val tlsStartAt: Long,
    @ColumnInfo val tlsEndAt: Long,
    @ColumnInfo val firstPackageStartAt: Long,
    @ColumnInfo val firstPackageEndAt: Long,
    @ColumnInfo val endAt: Long,
    @ColumnInfo var exJson: String?,
)
