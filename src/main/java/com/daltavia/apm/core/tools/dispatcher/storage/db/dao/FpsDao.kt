/*
 * Reads, writes and prunes stored frame-rate rows through Room, which generates the implementation
 * from these annotations. getByRange and deleteByRange page with LIMIT and OFFSET but no ORDER BY,
 * so their rows come in whatever order SQLite returns, unlike getAll, which returns the newest id
 * first.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.daltavia.apm.core.tools.dispatcher.storage.entity.FpsEntity

/**
 * Room DAO for the "fps" table, as FpsDao_Impl implements it; every call runs synchronously on the
 * caller's thread.
 */
@Dao
interface FpsDao {
    @Query("SELECT * FROM fps ORDER BY id DESC")
    fun getAll(): List<FpsEntity>

    @Query("SELECT * FROM fps LIMIT :limit OFFSET :offset")
    fun getByRange(offset: Int, limit: Int): List<FpsEntity>

    @Insert
    fun insert(vararg user: FpsEntity)

    @Update
    fun update(vararg user: FpsEntity)

    @Delete
    fun delete(vararg user: FpsEntity)

    @Query("DELETE FROM fps WHERE recordTime < :recordTime")
    fun deleteBefore(recordTime: Long)

    @Query("DELETE FROM fps WHERE id in (SELECT id from fps LIMIT :limit OFFSET :offset)")
    fun deleteByRange(offset: Int, limit: Int)
}
