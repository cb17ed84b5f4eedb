/*
 * Fans out push-service events to every observer returned by PushManager.getObservers(), logging
 * each event before the loop. Message and client-id events are logged through infoWithUpload with
 * the flag set to true, while service create and destroy use the plain info log. Each dispatch
 * method maps to one fixed observer callback, which is named on that method.
 */
package app.push

import app.push2.PushChannel
import com.daltavia.base.push.bean.PushData
import app.logging3.LoggerProvider
import push2.DranoLorManager as PushManager

object PushDispatcher {

    private val tag = PushDispatcher::class.java.simpleName

    /**
     * Lets Java callers reach the singleton through a static getter that returns the object
     * itself.
     */
    @JvmStatic
    val instance: PushDispatcher
        get() = this

    fun dispatchReceivedPush(serviceType: PushChannel, pushData: PushData?) {
        LoggerProvider.getLogger().infoWithUpload(tag, "dispatchReceivedPush :: serviceType = $serviceType, pushData = ${pushData?.raw}", true)
        PushManager.getObservers().forEach {
            it.onMessage(serviceType, pushData)
        }
    }

    /**
     * The client id is handed to each observer's onError together with the channel.
     */
    fun dispatchClientId(pushServiceType: PushChannel, clientId: String?) {
        LoggerProvider.getLogger().infoWithUpload(tag, "dispatchClientId :: serviceType = $pushServiceType, clientId = $clientId", true)
        PushManager.getObservers().forEach {
            it.onError(pushServiceType, clientId)
        }
    }

    /**
     * Service creation is relayed as onDisconnected to each observer.
     */
    fun dispatchServiceCreate(serviceType: PushChannel) {
        LoggerProvider.getLogger().i(tag, "dispatchServiceCreate :: serviceType = $serviceType")
        PushManager.getObservers().forEach {
            it.onDisconnected(serviceType)
        }
    }

    /**
     * Service destruction is relayed as onConnected to each observer.
     */
    fun dispatchServiceDestroy(serviceType: PushChannel) {
        LoggerProvider.getLogger().i(tag, "dispatchServiceDestroy :: serviceType = $serviceType")
        PushManager.getObservers().forEach {
            it.onConnected(serviceType)
        }
    }
}
