package wss;

import com.cydanix.core.wss.msg.WssMsgWrapper;

/**
 * WebSocket 消息处理器
 */
public interface WssMessageHandler {
    /**
     * @param msg Wscoekt返回的msgType
     * @param data 服务端返回的消息
     */
    void onMessage(String msg, WssMsgWrapper data) throws Exception;

    /**
     * @param type Wscoekt返回的msgType
     * @param msgType 服务端发送的msgType
     */
    boolean matches(String type, String msgType);

    /**
     * Name used to identify this handler; matches decides whether onMessage is called for a given
     * type pair.
     */
    String getName();
}
