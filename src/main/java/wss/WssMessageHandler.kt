package wss

import com.cydanix.core.wss.msg.WssMsgWrapper

/**
 * WebSocket 消息处理器
 */
interface WssMessageHandler {
    /**
     * @param msg Wscoekt返回的msgType
     * @param data 服务端返回的消息
     */
    @Throws(Exception::class)
    fun onMessage(msg: String, data: WssMsgWrapper)

    /**
     * @param type Wscoekt返回的msgType
     * @param msgType 服务端发送的msgType
     */
    fun matches(type: String, msgType: String): Boolean

    /**
     * Name used to identify this handler; matches decides whether onMessage is called for a given
     * type pair.
     */
    fun getName(): String
}
