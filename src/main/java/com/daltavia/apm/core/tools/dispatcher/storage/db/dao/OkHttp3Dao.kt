/*
 * Declares Room access to the okhttp3 table for OkHttpEntity3 rows. getUrls supplies the distinct
 * request URLs, and getByUrl loads all rows for one of them. Paging is by cost_time, and deletion
 * by age or by id rank.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity3

@Dao
interface OkHttp3Dao {
    @Query("select * from okhttp3")
    fun getAll(): List<OkHttpEntity3>

    @Query("select * from okhttp3 order by cost_time desc limit :limit offset :offset")
    fun getByRange(offset: Int, limit: Int): List<OkHttpEntity3>

    /**
     * Groups rows by req_url and orders the groups by row count, so the URL seen most often comes
     * first.
     */
    @Query("select req_url from okhttp3 group by req_url order by count(req_url) desc")
    fun getUrls(): List<String>

    @Query("select * from okhttp3 where req_url=:url order by cost_time desc")
    fun getByUrl(url: String): List<OkHttpEntity3>

    @Insert
    fun insert(vararg msg: OkHttpEntity3)

    @Update
    fun update(vararg msg: OkHttpEntity3)

    @Delete
    fun delete(vararg msg: OkHttpEntity3)

    @Query("delete from okhttp3 where record_time < :time")
    fun deleteBefore(time: Long)

    /**
     * Picks ids through a subquery ranked highest first; in SQLite a limit of -1 means no limit,
     * so offset 100 with limit -1 keeps only the 100 newest ids.
     */
    @Query("delete from okhttp3 where id in (select id from okhttp3 order by id desc limit :limit offset :offset)")
    fun deleteByRange(offset: Int, limit: Int)
}
