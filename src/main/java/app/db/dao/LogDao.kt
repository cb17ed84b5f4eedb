package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.log5.LogEntity

@Dao
interface LogDao {

    /**
     * Room returns the new row id for a Long insert.
     */
    @Insert
    fun insert(log: LogEntity): Long

    @Query
    fun getFirst(): LogEntity?

    @Query
    fun deleteById(id: Long)
}
