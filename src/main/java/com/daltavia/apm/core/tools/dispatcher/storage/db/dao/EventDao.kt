/*
 * Declares Room access to the event table for EventEntity rows. It pages rows in descending
 * cost_time, and cleanup deletes rows by record_time or by id rank.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.daltavia.apm.core.tools.dispatcher.storage.entity.EventEntity

@Dao
interface EventDao {
    @Query("select * from event")
    fun getAll(): List<EventEntity>

    @Query("select * from event order by cost_time desc limit :limit offset :offset")
    fun getByRange(offset: Int, limit: Int): List<EventEntity>

    @Insert
    fun insert(vararg msg: EventEntity)

    @Update
    fun update(vararg msg: EventEntity)

    @Delete
    fun delete(vararg msg: EventEntity)

    /**
     * Removes only rows whose record_time is strictly below time; a row recorded exactly at time
     * stays.
     */
    @Query("delete from event where record_time < :time")
    fun deleteBefore(time: Long)

    @Query("delete from event order by id desc limit :limit offset :offset")
    fun deleteByRange(offset: Int, limit: Int)
}
