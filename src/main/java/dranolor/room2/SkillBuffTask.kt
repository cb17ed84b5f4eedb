package dranolor.room2

import app.scheduling.MainDispatcher
import app.util.JsonUtils
import app.wss.model.EventCallback
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.daltavia.core.wss.bean.WssResponseMessage

/**
 * The room's wss observer for frames that come as bytes (type IntimateRoom): each is parsed as a
 * room message and handed to the room's message dispatcher on the main thread.
 */
internal class SkillBuffTask(private val handler: DoubleGameHandler) : EventCallback<WssResponseMessage> {
    override fun onEvent(t: WssResponseMessage) {
        val data = t.data as? ByteArray ?: return
        if (t.type != "IntimateRoom") return
        val msg = runCatching {
            JsonUtils.fromJson(String(data, Charsets.UTF_8), DranoLorRoomMsg::class.java)
        }.getOrNull() ?: return
        if (msg.belong_room_id == null) {
            msg.belong_room_id = t.belong_room_id
        }
        msg.send_timestrap = t.send_timestrap
        msg.receive_timestrap = t.receive_timestrap
        MainDispatcher.post { handler.dispatchRoomMessage(msg) }
    }
}
