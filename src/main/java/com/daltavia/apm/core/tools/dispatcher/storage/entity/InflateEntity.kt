package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 页面初始化表
 */
@Entity
data class InflateEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val recordTime: Long, // 采集时间
    @ColumnInfo
    val pageName: String?, // 页面名称
    @ColumnInfo
    val pageType: String?, // 页面类型
    @ColumnInfo
    val inflateCost: Long, // 初始化耗时
    @ColumnInfo
    val isFirstInflate: Boolean, // 是否首次初始化
    @ColumnInfo
    var exJson: String?, // 附加数据
)
