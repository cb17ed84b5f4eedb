/*
 * Room DAO for LogEntity: insert returns the new row id, and rows are read newest-first or
 * deleted.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.log5.LogEntity

@Dao
interface LogDao {

    @Insert
    fun insert(log: LogEntity): Long

    // The newest row (highest id).
    @Query("SELECT * FROM LogEntity ORDER BY id DESC LIMIT 1")
    fun getFirst(): LogEntity?

    @Query("DELETE FROM LogEntity WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Removes every row with id at most the argument, e.g. 5 removes ids 3, 4, 5 but keeps 6.
     */
    @Query("DELETE FROM LogEntity WHERE id <= :id")
    fun deleteUpTo(id: Long)
}
