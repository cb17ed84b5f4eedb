/*
 * Takes wss frames of type IntimateRoom, parses each JSON body into a DranoLorRoomMsg, fills any
 * missing message type or owning room id from the wrapper, stamps it with the wrapper's send and
 * receive times, and passes it to DoubleGameHandler.dispatchRoomMessage.
 */
package dranolor.room2

import app.util.JsonUtils
import com.cydanix.core.wss.msg.WssMsgWrapper
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import wss.WssMessageHandler

/**
 * The room's wss message handler: the room messages (type IntimateRoom) are parsed and handed to
 * the room's message dispatcher (DoubleGameHandler.dispatchRoomMessage).
 */
internal class MicStateListener(private val handler: DoubleGameHandler) : WssMessageHandler {
    override fun matches(type: String?, msgType: String?): Boolean = type == "IntimateRoom"

    override fun getName(): String = "DoubleGameHandler"

    override fun onMessage(json: String?, wrapper: WssMsgWrapper?) {
        // A null parse result drops the frame without dispatching.
        val msg = JsonUtils.fromJson(json, DranoLorRoomMsg::class.java) ?: return
        if (msg.msgType == null) {
            msg.msgType = wrapper?.msgType
        }
        if (msg.belong_room_id == null) {
            msg.belong_room_id = wrapper?.belong_room_id
        }
        // Unlike the two fields above, the timestamps are always overwritten whenever a wrapper is
        // present.
        wrapper?.let {
            msg.send_timestrap = it.send_timestrap
            msg.receive_timestrap = it.receive_timestrap
        }
        handler.dispatchRoomMessage(msg)
    }
}
