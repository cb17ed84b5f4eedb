/*
 * Delivers room messages to a single listener on the main thread, each 200 ms after dispatch.
 * While buffering is on, messages queue in pendingMsgs, and flushBuffer replays them in order.
 */
package dranolor.room2

import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import app.scheduling.MainDispatcher

/**
 * 房间消息分发器
 */
object RoomMsgDispatcher {
    private var listener: ((DranoLorRoomMsg) -> Unit)? = null

    /**
     * 是否暂停发送
     */
    private var buffering: Boolean = false
    private val pendingMsgs = mutableListOf<DranoLorRoomMsg>()

    fun attachListener(listener: (msg: DranoLorRoomMsg) -> Unit) {
        this.listener = listener
    }

    fun reset() {
        MainDispatcher.post {
            buffering = false
            listener = null
            pendingMsgs.clear()
        }
    }

    fun enableBuffering() {
        MainDispatcher.post {
            buffering = true
        }
    }

    fun flushBuffer() {
        MainDispatcher.post {
            buffering = false
            // With no listener attached, flushed messages are dropped.
            pendingMsgs.forEach { listener?.invoke(it) }
            pendingMsgs.clear()
        }
    }

    fun dispatch(msg: DranoLorRoomMsg) {
        MainDispatcher.postDelayed(delay = 200) {
            // Checked when the delayed task runs, not at dispatch, so a message sent just before
            // enableBuffering is still queued.
            if (buffering) {
                pendingMsgs.add(msg)
            } else {
                listener?.invoke(msg)
            }
        }
    }
}
