/*
 * Declares Room reads, writes and deletions for the startup table that StartupEntity maps, with
 * paging by cost_time and cleanup by age or id rank.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.daltavia.apm.core.tools.dispatcher.storage.entity.StartupEntity

@Dao
interface StartupDao {
    @Query("select * from startup")
    fun getAll(): List<StartupEntity>

    /**
     * Orders by cost_time descending, so the slowest startups come first; an offset past the row
     * count yields an empty list.
     */
    @Query("select * from startup order by cost_time desc limit :limit offset :offset")
    fun getByRange(offset: Int, limit: Int): List<StartupEntity>

    @Insert
    fun insert(vararg msg: StartupEntity)

    @Update
    fun update(vararg msg: StartupEntity)

    @Delete
    fun delete(vararg msg: StartupEntity)

    @Query("delete from startup where record_time < :time")
    fun deleteBefore(time: Long)

    @Query("delete from startup order by id desc limit :limit offset :offset")
    fun deleteByRange(offset: Int, limit: Int)
}
