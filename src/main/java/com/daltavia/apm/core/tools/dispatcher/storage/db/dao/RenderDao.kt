/*
 * Declares Room access to the render table for RenderEntity rows. It pages rows by cost_time,
 * largest first, and trims old rows by record_time or by id rank.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.daltavia.apm.core.tools.dispatcher.storage.entity.RenderEntity

@Dao
interface RenderDao {
    @Query("select * from render")
    fun getAll(): List<RenderEntity>

    /**
     * offset counts rows to skip and limit caps the page size; offset 0 with limit 10 gives the
     * ten costliest renders.
     */
    @Query("select * from render order by cost_time desc limit :limit offset :offset")
    fun getByRange(offset: Int, limit: Int): List<RenderEntity>

    @Insert
    fun insert(vararg msg: RenderEntity)

    @Update
    fun update(vararg msg: RenderEntity)

    @Delete
    fun delete(vararg msg: RenderEntity)

    @Query("delete from render where record_time < :time")
    fun deleteBefore(time: Long)

    @Query("delete from render order by id desc limit :limit offset :offset")
    fun deleteByRange(offset: Int, limit: Int)
}
