/*
 * Declares Room access to the inflate table for InflateEntity rows. Reads page by descending
 * cost_time, and cleanup works by record_time cutoff or by id rank.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.daltavia.apm.core.tools.dispatcher.storage.entity.InflateEntity

@Dao
interface InflateDao {
    @Query("select * from inflate")
    fun getAll(): List<InflateEntity>

    @Query("select * from inflate order by cost_time desc limit :limit offset :offset")
    fun getByRange(offset: Int, limit: Int): List<InflateEntity>

    @Insert
    fun insert(vararg msg: InflateEntity)

    /**
     * Room matches each argument to a row by primary key and changes only rows already present;
     * arguments with no matching row are ignored.
     */
    @Update
    fun update(vararg msg: InflateEntity)

    @Delete
    fun delete(vararg msg: InflateEntity)

    @Query("delete from inflate where record_time < :time")
    fun deleteBefore(time: Long)

    @Query("delete from inflate order by id desc limit :limit offset :offset")
    fun deleteByRange(offset: Int, limit: Int)
}
