/*
 * Manages a single shared connection to WssService by binding it, optionally starting it, and
 * routing room and socket commands to it. `init` must run first: it stores the member id, config
 * and state listener, creates the coroutine scope and binds. The bound service reference arrives
 * later through `WssServiceConnection`; until then, and whenever `enableStartService` is set,
 * commands travel as `startService` intents. Outgoing game messages go through `gameMessageFlow`
 * and state updates through `wssStateFlow`, while response observers sit in copy-on-write sets.
 * `destroy` stops and unbinds the service, cancels the scope and clears the shared state.
 */
package app.listener2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import app.coroutine2.Globals.AppContext
import app.services.ServiceLocator
import app.log4.Logger2
import app.logging2.LogWriter
import app.moment.tracking.MomentTracker
import app.text.isNullish
import app.tracking3.TrackEvent
import app.wss.model.EventCallback
import app.wss.model.WssState
import apm.sdk.ApmSdk
import com.cydanix.core.wss.msg.WssCoreModule
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.core.wss.bean.WssC2SGameMessage
import com.daltavia.core.wss.bean.WssConfig
import com.daltavia.core.wss.bean.WssParams
import com.daltavia.core.wss.bean.WssResponseMessage
import com.daltavia.core.wss.service.WssService
import core.log.LogManager
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import wss.WssChannels
import wss.WssMessageHandler

object WssClient {
    private const val TAG: String = "WssClient"

    /**
     * Fields are assigned before `startWssService` because it reads `config.enableStartService`
     * and tracks with `memberId`; the scope is created only when null, so a repeated init keeps it
     * and an init after `destroy` makes a new one.
     */
    fun init(context: Context, memberId: String?, pConfig: WssConfig, listener: WssStateListener?) {
        this.memberId = memberId
        config = pConfig
        wssStateListener = listener
        if (scope == null) {
            scope = MainScope()
        }
        startWssService(context)
    }

    /**
     * The same connection object is reused for every bind, so the single `unbindService` in
     * `destroy` matches it; with `enableStartService` the service is also started with the same
     * intent.
     */
    fun startWssService(context: Context) {
        try {
            val t = Intent(context, WssService::class.java).apply {
                putExtra("action", "start")
                putExtra("action_source", "startWssService")
            }
            (serviceConnection ?: WssServiceConnection()).let {
                serviceConnection = it
                context.bindService(t, it, Context.BIND_AUTO_CREATE)
            }
            // This only records that `bindService` did not throw; the actual binding is reported
            // later through `onServiceConnected`.
            isConnected = true
            if (config.enableStartService) {
                context.startService(t)
            }
        } catch (exception: Exception) {
            Logger2.info(TAG, "startWssService :: exception $exception")
            ServiceLocator.find(MomentTracker::class.java)?.track(
                TrackEvent("app_wss_event").apply {
                    put("member_id", memberId.orEmpty())
                    put("exception_log", "$exception")
                    put("os_version", DeviceUtil.getRelease())
                    put("brand", DeviceUtil.getBrand())
                }
            )
            isConnected = false
        }
    }

    /**
     * A null state, as before any update or after `destroy`, gives false.
     */
    fun isWssStateReady() = wssState == 1

    /**
     * A fresh state is built by the receiver lambda, and nothing is emitted when
     * `enableWssStateShow` is off; `GlobalScope` is used, so emission still works after `destroy`
     * cancels `scope`.
     */
    fun changeWssState(init: WssState.() -> Unit) {
        if (config.enableWssStateShow) {
            val wssState = WssState()
            init.invoke(wssState)
            GlobalScope.launch {
                stateFlow.emit(wssState)
            }
        }
    }

    /**
     * Mutates the current config's params in place, so values set before `init` are lost when
     * `init` replaces `config`.
     */
    fun configParams(init: WssParams.() -> Unit) {
        init.invoke(config.params)
    }

    /**
     * With `enableMsgReceiver`, the passed observer is ignored: the core module's
     * `responseListener` is added once, on the first registration, and the handler is registered
     * with `WssCoreModule`; otherwise the observer itself is added, and duplicates collapse in the
     * set.
     */
    fun registerMessageObserver(observer: EventCallback<WssResponseMessage>, msgReceiver: WssMessageHandler?) {
        WssChannels.coreChannel.i(TAG, "registerMessageObserver, enalbe : ${config.enableMsgReceiver},size : ${msgObservers.size}, msgReceiver: ${msgReceiver?.name}")
        if (config.enableMsgReceiver) {
            if (msgObservers.isEmpty()) {
                msgObservers.add(WssCoreModule.responseListener)
            }
            WssCoreModule.registerReceiver(msgReceiver)
        } else {
            msgObservers.add(observer)
        }
    }
    /**
     * The shared `responseListener` is removed only once `WssCoreModule` has no receivers left,
     * mirroring how registration added it.
     */
    fun unregisterMessageObserver(observer: EventCallback<WssResponseMessage>, msgReceiver: WssMessageHandler?) {
        if (config.enableMsgReceiver) {
            WssCoreModule.unregisterReceiver(msgReceiver)
            if (WssCoreModule.receivers.isEmpty()) {
                msgObservers.remove(WssCoreModule.responseListener)
            }
        } else {
            msgObservers.remove(observer)
        }
        WssChannels.coreChannel.i(TAG, "registerMessageObserver, enalbe : ${config.enableMsgReceiver},size : ${msgObservers.size}, msgReceiver: ${msgReceiver?.name}")
    }

    /**
     * Null messages are dropped, and so are messages sent before `init` or after `destroy`, when
     * `scope` is null; with no collector, the default `MutableSharedFlow` also discards the
     * emitted value.
     */
    fun sendC2SGameMessage(msg: WssC2SGameMessage?) {
        msg ?: return
        scope?.launch {
            gameMessageFlow.emit(msg)
        }
    }

    /**
     * Stop comes before unbind, and an exception from either only logs, skipping whatever remains;
     * the state reset below always runs. `service` is cleared here because an explicit unbind does
     * not trigger `onServiceDisconnected`.
     */
    fun destroy(context: Context) {
        try {
            val intent = Intent(context, WssService::class.java).apply {
                putExtra("action", "stop")
            }
            context.stopService(intent)
            serviceConnection?.let { context.unbindService(it) }
        } catch (exception: Exception) {
            Logger2.info(TAG, "destroy :: WssService exception")
        }
        wssState = null
        isConnected = false
        scope?.cancel()
        scope = null
        this.service = null
    }

    /**
     * Only one `messageListener` is kept, so each registration replaces it, and any removal clears
     * it even if another observer is still registered.
     */
    fun registerObserver(observer: EventCallback<WssResponseMessage>, listener: WssStateListener?) {
        wssObservers.add(observer)
        this.messageListener = listener
    }

    fun removeObserver(observer: EventCallback<WssResponseMessage>) {
        wssObservers.remove(observer)
        this.messageListener = null
    }

    fun logDebug(log: String?) {
        LogManager.findService(LogWriter::class.java)?.i(TAG, "$log")
    }

    /**
     * The bound service is called directly only when `enableStartService` is off and the binding
     * has completed; otherwise a `join_room` intent carries the room name under `room_Name`.
     * Exceptions are logged and tracked, while other Throwables are rethrown wrapped in a
     * RuntimeException.
     */
    fun joinRoom(context: Context, roomName: String) {
        try {
            if (AppContext.isInitialized) {
                if (config.enableStartService.not() && service != null) {
                    service?.handleAction("join_room", roomName, null)
                } else {
                    val intent = Intent(context, WssService::class.java).apply {
                        putExtra("action", "join_room")
                        putExtra("room_Name", roomName)
                    }
                    context.startService(intent)
                }
            } else {
                logDebug("joinRoom :: join fail,app not visible")
                WssClient.trackFailEvent("joinRoom", "join fail,app not visible")
            }
        } catch (t: Throwable) {
            logDebug("joinRoom :: join fail,t:${t.message}")
            WssClient.trackFailEvent("joinRoom", "join fail,t:${t.message}")
            val map: MutableMap<String, String> = LinkedHashMap()
            if (t is Exception) {
                map["type"] = "exception"
            } else {
                map["type"] = "error"
                throw RuntimeException("WssClient joinRoom failed:", t)
            }
        }
    }

    /**
     * Follows the same routing and failure handling as `joinRoom`, using the `leave_room` action.
     */
    fun leaveRoom(context: Context, roomName: String) {
        try {
            if (AppContext.isInitialized) {
                if (config.enableStartService.not() && service != null) {
                    service?.handleAction("leave_room", roomName, null)
                } else {
                    val intent = Intent(context, WssService::class.java).apply {
                        putExtra("action", "leave_room")
                        putExtra("room_Name", roomName)
                    }
                    context.startService(intent)
                }
            } else {
                logDebug("leaveRoom :: leave fail,app not visible")
                trackFailEvent("leaveRoom", "leave fail,app not visible")
            }
        } catch (t: Throwable) {
            logDebug("leaveRoom :: leave fail,t:${t.message}")
            trackFailEvent("leaveRoom", "leave fail,t:${t.message}")
            val map: MutableMap<String, String> = LinkedHashMap()
            if (t is Exception) {
                map["type"] = "exception"
            } else {
                map["type"] = "error"
                throw RuntimeException("WssClient leaveRoom failed:", t)
            }
        }
    }

    /**
     * The direct path passes an empty room name and `from` as the source; the intent path sends
     * `from` under `action_source`. The full stack trace is also written to the core channel.
     */
    fun recreateSocket(context: Context, from: String) {
        try {
            if (AppContext.isInitialized) {
                if (config.enableStartService.not() && service != null) {
                    service?.handleAction("recreate_socket", "", from)
                } else {
                    val intent = Intent(context, WssService::class.java).apply {
                        putExtra("action", "recreate_socket")
                        putExtra("action_source", from)
                    }
                    context.startService(intent)
                }
            } else {
                logDebug("recreateSocket :: recreate fail,app not visible")
                trackFailEvent("recreateSocket", "recreateSocket fail,app not visible")
            }
        } catch (t: Throwable) {
            logDebug("recreateSocket :: recreate fail, t:${t.message}")
            trackFailEvent("recreateSocket", "recreateSocket fail,t:${t.message}")
            WssChannels.coreChannel.e(TAG, "WssClient recreateSocket failed:${Log.getStackTraceString(t)}")
            val map: MutableMap<String, String> = LinkedHashMap()
            if (t is Exception) {
                map["type"] = "exception"
            } else {
                map["type"] = "error"
                throw RuntimeException("WssClient recreateSocket failed:", t)
            }
        }
    }

    /**
     * For example, `trackFailEvent("joinRoom", m)` reports to `/core/wss/fail_event/joinRoom`, and
     * `msg` is attached only when `isNullish` is false.
     */
    fun trackFailEvent(eventName: String, msg: String?) {
        ApmSdk.getCollector().track("/core/wss/fail_event/$eventName") {
            if (msg.isNullish().not()) {
                put("msg", msg ?: "")
            }
        }
    }


    /**
     * Set only by the connection callbacks and cleared by `destroy`; while it is non-null,
     * commands may bypass intents.
     */
    private var service: WssService? = null
    private var memberId: String? = null
    var isConnected: Boolean = false
    var stateCallback: StateListener? = null
    var config: WssConfig = WssConfig()
        private set
    var wssStateListener: WssStateListener? = null
        private set
    var messageListener: WssStateListener? = null
        private set
    /**
     * Integer code written from outside; `isWssStateReady` treats exactly 1 as ready.
     */
    var wssState: Int? = null

    /**
     * Copy-on-write sets let iteration run over a snapshot while observers are added or removed.
     */
    var msgObservers = CopyOnWriteArraySet<EventCallback<WssResponseMessage>>()
        private set
    var wssObservers = CopyOnWriteArraySet<EventCallback<WssResponseMessage>>()
        private set

    private var scope: CoroutineScope? = null
    val gameMessageFlow: MutableSharedFlow<WssC2SGameMessage> = MutableSharedFlow()
    val wssStateFlow: MutableStateFlow<WssState> = MutableStateFlow(WssState())
    /**
     * Aliases `wssStateFlow`, so states emitted by `changeWssState` reach its collectors.
     */
    private var stateFlow: MutableStateFlow<WssState> = wssStateFlow

    private var serviceConnection: ServiceConnection? = null

    /**
     * A binder that is not a `WssService.LocalBinder` leaves `service` null, so commands keep
     * using intents.
     */
    class WssServiceConnection : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, binder: IBinder?) {
            Logger2.info(TAG, "onServiceConnected")
            val service = (binder as? WssService.LocalBinder)?.service
            WssClient.service = service
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            Logger2.info(TAG, "onServiceDisconnected")
            WssClient.service = null
        }
    }
}
