package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.daltavia.apm.core.tools.dispatcher.storage.entity.DBEntity

/**
 * Room DAO for the "db" table (database operation records), as DBDao_Impl implements it; every call
 * runs synchronously on the caller's thread.
 */
@Dao
interface DBDao {
    @Query("SELECT * FROM db ORDER BY id DESC")
    fun getAll(): List<DBEntity>

    @Query("SELECT * FROM db LIMIT :count OFFSET :position")
    fun getByRange(position: Int, count: Int): List<DBEntity>

    @Insert
    fun insert(vararg values: DBEntity)

    @Update
    fun update(vararg values: DBEntity)

    @Delete
    fun delete(vararg values: DBEntity)

    @Query("DELETE FROM db WHERE recordTime < :beforeMillis")
    fun deleteBefore(beforeMillis: Long)

    @Query("DELETE FROM db WHERE id in (SELECT id from db LIMIT :count OFFSET :position)")
    fun deleteByRange(position: Int, count: Int)
}
