package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 画面渲染表
 */
@Entity
data class FpsEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo
    val recordTime: Long, // 采集时间
    @ColumnInfo
    val fps: Int,
    @ColumnInfo
    val duration: Float,
    @ColumnInfo
    val stackInfo: String?, // 堆栈信息
    @ColumnInfo
    val currentActivityName: String?,
    @ColumnInfo
    val currentFragmentName: String?,
    @ColumnInfo
    var exJson: String?, // 附加数据
)
