package com.daltavia.apm.core.tools.dispatcher.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.daltavia.apm.core.tools.dispatcher.storage.entity.LocalDataEntity

/**
 * Callers pass DataType.value strings, not the enum, to the type-filtered queries.
 */
@Dao
interface LocalDataDao {

    /**
     * Insert local data entities
     * @param data The data entities to insert
     */
    @Insert
    fun insert(vararg data: LocalDataEntity)

    /**
     * Update existing local data entities
     * @param data List of entities to update
     * @return Number of updated rows
     */
    @Update
    fun update(data: List<LocalDataEntity>): Int

    /**
     * Get local data entities by type with limit
     * @param type The data type string value to filter by
     * @param limit Maximum number of entities to return
     * @return List of matching data entities
     */
    @Query("SELECT * FROM LocalDataEntity WHERE type = :type ORDER BY timestamp ASC LIMIT :limit")
    fun get(type: String, limit: Int = 100): List<LocalDataEntity>

    /**
     * Get local data entities by upload status
     * @param uploaded Upload status to filter by
     * @param limit Maximum number of entities to return
     * @return List of matching data entities
     */
    @Query("SELECT * FROM LocalDataEntity WHERE uploaded = :uploaded ORDER BY timestamp ASC LIMIT :limit")
    fun getByStatus(uploaded: Int, limit: Int = 100): List<LocalDataEntity>

    /**
     * Delete all data entities with specific type
     * @param type The data type string value to delete
     * @return Number of deleted rows
     */
    @Query("DELETE FROM LocalDataEntity WHERE type = :type")
    fun deleteByType(type: String): Int

    /**
     * Get all entities with optional limit
     * @param limit Maximum number of entities to return
     * @return List of all entities
     */
    @Query("SELECT * FROM LocalDataEntity ORDER BY timestamp ASC LIMIT :limit")
    fun getAll(limit: Int = 100): List<LocalDataEntity>

    /**
     * Clean up old data
     * @param deadline Timestamp bound for the cleanup
     * @return Number of deleted rows
     */
    @Query("DELETE FROM LocalDataEntity WHERE timestamp < :deadline AND uploaded = 1")
    fun cleanup(deadline: Long): Int

    /**
     * Delete the given data entities
     * @param entities List of entities to delete
     * @return Number of deleted rows
     */
    @Delete
    fun delete(entities: List<LocalDataEntity>): Int
}
