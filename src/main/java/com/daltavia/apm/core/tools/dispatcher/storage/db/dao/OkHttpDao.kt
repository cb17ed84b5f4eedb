/*
 * Declares Room reads, writes and deletions on the okhttp table for OkHttpEntity rows. Pages are
 * sorted by cost_time descending, and cleanup goes by record_time or by id rank.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity

@Dao
interface OkHttpDao {
    @Query("select * from okhttp")
    fun getAll(): List<OkHttpEntity>

    @Query("select * from okhttp order by cost_time desc limit :limit offset :offset")
    fun getByRange(offset: Int, limit: Int): List<OkHttpEntity>

    @Insert
    fun insert(vararg msg: OkHttpEntity)

    @Update
    fun update(vararg msg: OkHttpEntity)

    @Delete
    fun delete(vararg msg: OkHttpEntity)

    /**
     * Strict comparison: deleteBefore(t) keeps rows with record_time equal to t.
     */
    @Query("delete from okhttp where record_time < :time")
    fun deleteBefore(time: Long)

    @Query("delete from okhttp order by id desc limit :limit offset :offset")
    fun deleteByRange(offset: Int, limit: Int)
}
