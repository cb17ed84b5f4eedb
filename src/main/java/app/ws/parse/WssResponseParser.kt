package app.ws.parse

import app.proto.WssProtocol.Envelope
import app.util.JsonUtils
import app.wss.model.TimedMessage
import com.daltavia.core.wss.bean.WssResponseMessage

/**
 * Turns the websocket's frames into WssResponseMessage: text frames are its JSON, binary frames an
 * Envelope (app.proto.WssProtocol). Returns null for a frame that can't be read.
 */
class WssResponseParser {

    fun parseJson(text: String): WssResponseMessage? {
        return try {
            JsonUtils.fromJson(text, WssResponseMessage::class.java)?.apply {
                receive_timestrap = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            null
        }
    }

    fun parseBinary(message: TimedMessage<ByteArray>): WssResponseMessage? {
        val envelope = try {
            Envelope.parseFrom(message.msg)
        } catch (e: Exception) {
            return null
        }
        val msgType = envelope.msgType
        return WssResponseMessage().apply {
            pb_type_name = msgType?.name
            pb_type_value = msgType?.number
            // Acks carry no type of their own: they are known by the envelope's message type.
            type = envelope.type.takeUnless { it.isNullOrEmpty() } ?: msgType?.name
            uniqueId = envelope.uniqueId.takeUnless { it.isNullOrEmpty() }
            data = envelope.data
            room_ids = envelope.roomIdsList
            belong_room_id = envelope.belongRoomId
            send_timestrap = envelope.sendTimestamp
            receive_timestrap = message.receiveTime
        }
    }
}
