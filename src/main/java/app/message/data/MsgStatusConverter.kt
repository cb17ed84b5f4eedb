/*
 * Room converter that reads MsgStatus from stored JSON with JsonUtils and writes it with toString,
 * so a round trip needs toString to produce JSON that fromJson accepts.
 */
package app.message.data

import androidx.room.TypeConverter
import app.util.JsonUtils
import com.cydanix.msg.msg_common.msg.bean.MsgStatus

class MsgStatusConverter {

    @TypeConverter
    fun toMsgStatus(value: String?): MsgStatus? {
        return JsonUtils.fromJson(value, MsgStatus::class.java)
    }

    @TypeConverter
    fun fromMsgStatus(value: MsgStatus?): String? {
        return value?.toString()
    }
}
