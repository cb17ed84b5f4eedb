/*
 * Declares Room reads, writes and deletions for the block table that BlockEntity maps. Rows can be
 * paged by cost, and cleanup trims them by age or by id rank.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.daltavia.apm.core.tools.dispatcher.storage.entity.BlockEntity

@Dao
interface BlockDao {
    @Query("select * from block")
    fun getAll(): List<BlockEntity>

    /**
     * Pages rows costliest first by cost_time, so offset 20 with limit 20 yields the 21st to 40th
     * slowest blocks.
     */
    @Query("select * from block order by cost_time desc limit :limit offset :offset")
    fun getByRange(offset: Int, limit: Int): List<BlockEntity>

    @Insert
    fun insert(vararg msg: BlockEntity)

    @Update
    fun update(vararg msg: BlockEntity)

    @Delete
    fun delete(vararg msg: BlockEntity)

    @Query("delete from block where record_time < :time")
    fun deleteBefore(time: Long)

    @Query("delete from block order by id desc limit :limit offset :offset")
    fun deleteByRange(offset: Int, limit: Int)
}
