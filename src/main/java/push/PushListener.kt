package push

import com.daltavia.base.push.bean.PushData
import app.push2.PushChannel

/**
 * 功能说明: Push 监听器
 */
interface PushListener {
    /**
     * 推送消息回调
     */
    fun onMessage(serviceType: PushChannel, data: PushData?) {
    }

    /**
     * 推送服务连接成功回调
     */
    fun onConnected(serviceType: PushChannel) {
    }

    /**
     * 推送服务连接断开回调
     */
    fun onDisconnected(serviceType: PushChannel) {
    }

    /**
     * 推送服务异常回调
     */
    fun onError(serviceType: PushChannel, message: String?) {
    }
}
