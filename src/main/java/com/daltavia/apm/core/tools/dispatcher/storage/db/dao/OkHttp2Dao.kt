/*
 * Declares Room access to the okhttp2 table for OkHttpEntity2 rows. Besides paging by cost_time
 * and trimming by age or id rank, it lets a caller first list the request URLs and then load every
 * row for one chosen URL.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity2

@Dao
interface OkHttp2Dao {
    @Query("select * from okhttp2")
    fun getAll(): List<OkHttpEntity2>

    @Query("select * from okhttp2 order by cost_time desc limit :limit offset :offset")
    fun getByRange(offset: Int, limit: Int): List<OkHttpEntity2>

    /**
     * Returns each distinct req_url once, the most requested URL first.
     */
    @Query("select req_url from okhttp2 group by req_url order by count(req_url) desc")
    fun getUrls(): List<String>

    /**
     * Matches req_url exactly and returns the slowest requests first, with no paging, so every
     * matching row is loaded.
     */
    @Query("select * from okhttp2 where req_url=:url order by cost_time desc")
    fun getByUrl(url: String): List<OkHttpEntity2>

    @Insert
    fun insert(vararg msg: OkHttpEntity2)

    @Update
    fun update(vararg msg: OkHttpEntity2)

    @Delete
    fun delete(vararg msg: OkHttpEntity2)

    @Query("delete from okhttp2 where record_time < :time")
    fun deleteBefore(time: Long)

    @Query("delete from okhttp2 where id in (select id from okhttp2 order by id desc limit :limit offset :offset)")
    fun deleteByRange(offset: Int, limit: Int)
}
