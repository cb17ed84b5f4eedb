package app.log5

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

/**
 * Leaving id at 0 lets Room assign the key on insert.
 */
@Entity
@TypeConverters
data class LogEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo
    var id: Long = 0,
    @ColumnInfo
    var time: Date? = Date(),
    @ColumnInfo
    var level: String? = null,
    @ColumnInfo
    var type: String? = null,
    @ColumnInfo
    var message: String? = null,
    @ColumnInfo
    var process: String? = null,
    @ColumnInfo
    var thread: String? = null,
)
