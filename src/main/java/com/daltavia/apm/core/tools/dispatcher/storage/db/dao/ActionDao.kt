/*
 * Declares the Room queries for the action table, whose rows ActionEntity maps. Readers either
 * page through rows newest first by record_time or filter by action_type. Cleanup trims rows by
 * age or by id rank. Room generates the implementation, and each call runs synchronously on the
 * calling thread.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.daltavia.apm.core.tools.dispatcher.storage.entity.ActionEntity

@Dao
interface ActionDao {
    @Query("select * from action")
    fun getAll(): List<ActionEntity>

    /**
     * Returns each distinct action_type once, with the most frequent type first; types with equal
     * counts come in no fixed order.
     */
    @Query("select action_type from action group by action_type order by count(action_type) desc")
    fun getTypes(): List<String>

    @Query("select * from action where action_type=:type order by action_name desc")
    fun getByType(type: String): List<ActionEntity>

    @Query("select * from action where action_type=:type order by action_name desc limit :limit offset :offset")
    fun getByRangeAndType(type: String, offset: Int, limit: Int): List<ActionEntity>

    @Query("select * from action order by record_time desc limit :limit offset :offset")
    fun getByRange(offset: Int, limit: Int): List<ActionEntity>

    @Insert
    fun insert(vararg msg: ActionEntity)

    @Update
    fun update(vararg msg: ActionEntity)

    @Delete
    fun delete(vararg msg: ActionEntity)

    @Query("delete from action where record_time < :time")
    fun deleteBefore(time: Long)

    /**
     * Ranks rows by id, highest first, skips offset of them and deletes the next limit; with ids 1
     * to 10, offset 3 and limit 5, ids 7 down to 3 are removed.
     */
    @Query("delete from action where id in (select id from action order by id desc limit :limit offset :offset)")
    fun deleteByRange(offset: Int, limit: Int)

    @Query("delete from action where id in (select id from action where action_type=:type order by id desc limit :limit offset :offset)")
    fun deleteByRangeAndType(type: String, offset: Int, limit: Int)
}
