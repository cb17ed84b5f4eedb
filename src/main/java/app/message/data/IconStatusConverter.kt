/*
 * Room converter that reads IconStatus from stored JSON with JsonUtils and writes it with
 * toString, so a round trip needs toString to produce JSON that fromJson accepts.
 */
package app.message.data

import androidx.room.TypeConverter
import app.util.JsonUtils
import com.cydanix.msg.msg_common.msg.bean.IconStatus

class IconStatusConverter {

    @TypeConverter
    fun toIconStatus(value: String?): IconStatus? {
        return JsonUtils.fromJson(value, IconStatus::class.java)
    }

    @TypeConverter
    fun fromIconStatus(value: IconStatus?): String? {
        return value?.toString()
    }
}
