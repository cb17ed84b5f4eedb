package app.log5

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room converters that store a Date as epoch milliseconds and read it back the same way. For
 * example, Date(1500) becomes 1500, and 1500 becomes Date(1500).
 */
class DateConverter {
    /**
     * Date to Long用于存储
     */
    @TypeConverter
    fun toMillis(date: Date): Long = date.time

    /**
     * Long to Date用于读取
     */
    @TypeConverter
    fun toDate(millis: Long): Date = Date(millis)
}
