/*
 * Maps one row of the action table, keyed by id. action_type and action_name are the columns
 * ActionDao groups and sorts by, and the unnamed exJson column keeps its property name.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "action")
data class ActionEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "record_time")
    val recordTime: Long,
    @ColumnInfo(name = "action_type")
    val actionType: String?,
    @ColumnInfo(name = "action_name")
    val actionName: String?,
    @ColumnInfo(name = "action_value")
    val actionValue: String?,
    @ColumnInfo
    var exJson: String?
)
