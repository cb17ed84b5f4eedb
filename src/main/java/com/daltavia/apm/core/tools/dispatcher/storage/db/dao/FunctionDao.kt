/*
 * Declares Room reads, writes and deletions on the function table for FunctionEntity rows. Pages
 * come sorted by cost_time, largest first, and old rows go by age or by id rank.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.daltavia.apm.core.tools.dispatcher.storage.entity.FunctionEntity

@Dao
interface FunctionDao {
    @Query("select * from function")
    fun getAll(): List<FunctionEntity>

    @Query("select * from function order by cost_time desc limit :limit offset :offset")
    fun getByRange(offset: Int, limit: Int): List<FunctionEntity>

    @Insert
    fun insert(vararg msg: FunctionEntity)

    @Update
    fun update(vararg msg: FunctionEntity)

    @Delete
    fun delete(vararg msg: FunctionEntity)

    @Query("delete from function where record_time < :time")
    fun deleteBefore(time: Long)

    /**
     * Leaves the offset rows with the highest ids untouched and deletes up to limit rows after
     * them, going down by id.
     */
    @Query("delete from function order by id desc limit :limit offset :offset")
    fun deleteByRange(offset: Int, limit: Int)
}
