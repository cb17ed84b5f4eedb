package com.daltavia.apm.core.tools.dispatcher.storage.db

import androidx.room.TypeConverter
import com.daltavia.apm.core.tools.dispatcher.storage.constant.DataType

/**
 * Converts DataType to/from String for Room.
 */
class DataTypeConverter {

    /**
     * Converts a String value to DataType
     * @param type The string value from database
     * @return The corresponding DataType
     */
    @TypeConverter
    fun fromType(type: String): DataType {
        // Reading a stored string relies on DataType.from for the lookup; a value written by
        // toType is expected to map back.
        return DataType.from(type)
    }

    /**
     * Converts a DataType to String for storage
     * @param type The DataType value
     * @return The string representation
     */
    @TypeConverter
    fun toType(type: DataType): String {
        // The stored form is the enum's value string, so queries taking a type string must pass
        // this same value.
        return type.value
    }
}
