package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 *@Description: 冷/热启动数据存储表，包含启动类型、各阶段开始及结束时间、额外信息
 */
@Entity
data class StartupEntity2(
        @PrimaryKey val id: Int,
        @ColumnInfo val recordTime: Long,//记录时间
        @ColumnInfo val startType: Int,
        @ColumnInfo var functionMap: String?,
        @ColumnInfo val firstShownActivity: String?,//第一次显示的页面
        @ColumnInfo val applicationStartAt: Long,
        @ColumnInfo val applicationOnCreateStartAt: Long,//app.onCreated start
        @ColumnInfo val applicationOnCreateEndAt: Long,//app.onCreated end
        @ColumnInfo val applicationEndAt: Long,//application 启动结束
        @ColumnInfo val launchActivityStartAt: Long,//activity.onStart
        @ColumnInfo val launchActivityRenderStartAt: Long,//activity.onWindowFocusChanged(true)
        @ColumnInfo val firstScreenAt: Long,//首屏渲染完成时间
        @ColumnInfo var exJson: String?//额外信息
)
