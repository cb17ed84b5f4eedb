/*
 * Maps one row of the block table, keyed by id. blockCost is stored as cost_time, which BlockDao
 * sorts by, and exJson keeps its property name as its column name.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "block")
data class BlockEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "record_time")
    val recordTime: Long,
    @ColumnInfo(name = "cost_time")
    val blockCost: Long,
    @ColumnInfo(name = "stack_info")
    val stackInfo: String?,
    @ColumnInfo(name = "curr_activity")
    val currentActivityName: String?,
    @ColumnInfo(name = "curr_fragment")
    val currentFragmentName: String?,
    @ColumnInfo
    var exJson: String?
)
