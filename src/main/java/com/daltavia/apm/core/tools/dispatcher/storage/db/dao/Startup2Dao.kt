/*
 * Declares Room access to the startup2 table for StartupEntity2 rows. It pages rows by descending
 * cost_time and deletes them by age or by id rank.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.daltavia.apm.core.tools.dispatcher.storage.entity.StartupEntity2

@Dao
interface Startup2Dao {
    @Query("select * from startup2")
    fun getAll(): List<StartupEntity2>

    @Query("select * from startup2 order by cost_time desc limit :limit offset :offset")
    fun getByRange(offset: Int, limit: Int): List<StartupEntity2>

    @Insert
    fun insert(vararg msg: StartupEntity2)

    @Update
    fun update(vararg msg: StartupEntity2)

    @Delete
    fun delete(vararg msg: StartupEntity2)

    @Query("delete from startup2 where record_time < :time")
    fun deleteBefore(time: Long)

    /**
     * Chooses victims in a subquery that ranks ids highest first; with ids 1 to 5, offset 1 and
     * limit 2, ids 4 and 3 are deleted and 5 is kept.
     */
    @Query("delete from startup2 where id in (select id from startup2 order by id desc limit :limit offset :offset)")
    fun deleteByRange(offset: Int, limit: Int)
}
