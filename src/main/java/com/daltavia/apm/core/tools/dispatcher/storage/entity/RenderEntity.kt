package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 页面加载与渲染耗时的任务保存实体
 * Entity 裏面會自動通过 room 來在 sqlite 給建出個相對應的表
 */
@Entity
data class RenderEntity(
    @PrimaryKey val id: Int,
    @ColumnInfo val recordTime: Long,
    @ColumnInfo val activityName: String?,
    @ColumnInfo val loadCost: Long,
    @ColumnInfo val renderCost: Long,
    @ColumnInfo val isFirstRender: Boolean,
    @ColumnInfo var exJson: String?,
)
