/*
 * Keeps one OkHttp WebSocket open for the app and relays its traffic between the server and
 * observers registered on WssClient. ConnectThread runs initSocket off the main thread, and
 * socketListener then puts incoming text frames into textQueue and binary frames into bytesQueue.
 * The listeners of those queues parse frames with roomStateStore and dispatch them, while requests
 * that fail to send and ask for a retry are resent through requestQueue. HeartBeatRunnable, first
 * scheduled by initSocket, sends a heartbeat on mainHandler every CONNECT_TIMEOUT and reconnects
 * when the send fails; PONG replies drive respondToHeartbeat, which rejoins configured rooms the
 * server no longer lists. Join and leave requests can be repeated by a coroutine until the binary
 * listener sees a reply whose op and uniqueId match opJoinOrLeaveAck and completes its deferred.
 */
package com.daltavia.core.wss.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import apm.sdk.ApmSdk
import app.base2.EventBus
import app.core2.CoreHolder
import app.coroutine2.Globals.AppContext
import app.domain.DomainUtil
import app.event.WssConnectedEvent
import resolver.HttpDnsResolver
import app.listener2.WssClient
import app.services.ServiceLocator
import app.log4.Logger2
import app.logging2.LogWriter
import app.messagequeue.HandlerMessageQueue
import app.messagequeue.MessageListener
import app.messagequeue.MessageQueue
import app.messagequeue.SingleThreadMessageQueue
import app.moment.tracking.MomentTracker
import app.ws.parse.WssResponseParser
import app.proto.WssProtocol.Envelope
import app.proto.WssProtocol.LeaveRoomBody
import app.proto.WssProtocol.MessageType
import app.proto.WssProtocol.Setting
import app.proto.WssProtocol.StringPair
import app.proto.WssProtocol.StringValue
import app.scheduling.MainDispatcher
import app.text.isNullish
import time.TimeUtils.currentTimeMillis
import app.tracking3.TrackEvent
import app.wss.model.TimedMessage
import app.wss.model.WssJoinOrLeaveRoomAck
import com.daltavia.base.common.utils.NetworkUtil
import com.daltavia.core.wss.bean.WssRequestMessage
import com.daltavia.core.wss.bean.WssResponseMessage
import com.daltavia.core.wss.utils.MessageReportUtil
import core.log.LogManager
import dns.httpdns.AliyunDns
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import com.daltavia.core.wss.bean.WssC2SGameMessage
import java.util.concurrent.TimeUnit

/**
 * Wss服务
 */
class WssService : Service() {

    private val logTag = WssService::class.java.simpleName
    /**
     * Ten seconds. It is both the delay between heartbeat runs and the minimum gap between two
     * heartbeat sends.
     */
    private val CONNECT_TIMEOUT: Long = 10 * 1000

    //最大重试次数
    private val MAX_RETRY_COUNT = 3

    //重试任务延迟时间（ms）
    private val retryDelayMs = 3 * 1000L

    //房间最大重试次数
    private val roomRetryLimit = 10

    private val retryLogTag = "WssRoomRetry"//房间重试tag

    /**
     * Outer coroutine of the current join/leave retry loop; cancelling it ends the loop.
     */
    private var retryJob: Job? = null
    /**
     * Child coroutine of retryJob that waits, with a timeout, for the acknowledgement of the
     * latest attempt.
     */
    private var pendingJob: Job? = null
    /**
     * The room operation awaiting acknowledgement: op 1 is join and op 2 is leave. A reply
     * completes its deferred only if the reply type matches op and its uniqueId equals this one.
     */
    private var opJoinOrLeaveAck: WssJoinOrLeaveRoomAck? = null

    /**
     * Receives raw text frames from socketListener; parsing happens in its listener, not on the
     * OkHttp thread.
     */
    private var textQueue: MessageQueue<String>? = null
    /**
     * Receives binary frames stamped with their arrival time.
     */
    private var bytesQueue: MessageQueue<TimedMessage<ByteArray>>? = null
    /**
     * Holds requests whose send returned false and whose needRetry flag is set.
     */
    private var requestQueue: MessageQueue<WssRequestMessage<Envelope>>? = null
    /**
     * Set from WssClient.config in onCreate before initQueues runs, so it decides which queue
     * implementation all three queues get.
     */
    private var enableNewQueue = false

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for a Service
     * is the main thread; heartbeats run on it.
     */
    private val mainHandler = Handler()

    /**
     * Wall-clock time of the last heartbeat attempt. Starting at 0 means the first heartbeat run
     * always sends.
     */
    private var lastHeartbeatTime: Long = 0L

    /**
     * Mirrors config.params.room_id and is refreshed each time a heartbeat is sent.
     */
    private var roomId: String? = null

    /**
     * Consecutive heartbeat failures passed to onStateChange. It is reset by a successful
     * heartbeat, by onOpen and by onClosed.
     */
    private var retryCount: Int = 0
    /**
     * True from the start of a connect attempt in initSocket until onOpen, onFailure or onClosed
     * runs. While it is set, further initSocket calls are rejected.
     */
    private var isCreating = false
    /**
     * Assigned only in onOpen, so it refers to the last socket that opened, not to one still
     * connecting.
     */
    private var webSocket: WebSocket? = null

    /**
     * Turns both text and binary frames into WssResponseMessage; a null result means the frame is
     * dropped.
     */
    private var roomStateStore = WssResponseParser()

    /**
     * Set by onClosed and onFailure and cleared by onOpen. While it is set, a heartbeat counts as
     * failed even if send returned true.
     */
    private var isSocketClosing = false
    /**
     * Volatile because onDestroy sets it on the main thread while OkHttp callback threads read it.
     */
    @Volatile private var isDestroyed = false
    private var socketKey: String? = null
    /**
     * Counts onFailure calls per socketKey; onOpen resets the count for that key to 0.
     */
    private val failCounts = HashMap<String?, Int>()


    /**
     * Scope of the game-message collector; it is cancelled in onDestroy.
     */
    private var serviceScope = MainScope()

    /**
     * Maps a dispatched message's uniqueId to its dispatch time, so a redelivered binary message
     * with the same id is not dispatched twice.
     */
    @Volatile private var uniqueIdTimestamps: HashMap<String, Long> = HashMap()
    /**
     * Minimum gap between two purges of uniqueIdTimestamps, checked only when a message with a
     * uniqueId is recorded.
     */
    private val CLEAN_INTERVAL_MS = 5000
    /**
     * A purge keeps an entry only if it is younger than this. For example, an id stored at t=1000
     * survives a purge at t=10999 and is dropped by one at t=11000.
     */
    private val UNIQUE_ID_EXPIRE_TIME = 10000
    private var lastCleanTime = 0L

    /**
     * 系统service实例
     */
    private val binder = LocalBinder()

    /**
     * Returned from onBind so that clients in the same process can reach this service instance
     * directly through the service field.
     */
    inner class LocalBinder : Binder() {
        val service = this@WssService
    }

    override fun onBind(intent: Intent): IBinder = binder

    /**
     * enableNewQueue must be read before initQueues so the queues get the configured
     * implementation. The first connect attempt starts here on its own thread, in parallel with
     * queue setup.
     */
    override fun onCreate() {
        super.onCreate()
        val config = WssClient.config
        enableNewQueue = config.enableNewQueue
        Logger2.info(logTag, "enableNewQueue::${enableNewQueue}")
        reportWssEvent("enable_new_queue" to enableNewQueue)
        trackState("createService")
        ConnectThread("onCreate").start()
        initQueues()

        // Picks the first configured number whose decimal text occurs, ignoring case, in memberId.
        // For example, [3, 7] with memberId "u1007" gives 7, and a null memberId gives null.
        var recordConfig = config.ab_wss_record
        var findLastId: Int? = recordConfig?.last_id_number_array?.find {
            WssClient.config.memberId?.contains("$it", true) ?: false
        }
        Logger2.info(
            logTag,
            "MessageReportUtil::config::memberId=${WssClient.config.memberId},abRecord:$recordConfig, findLastId:$findLastId"
        )
        MessageReportUtil.apply {
            setRecord {
                record = recordConfig
                memberLastId = findLastId
            }
            startReport()
        }
        observeGameC2SMessage()

        logDebug("onCreate,config:${WssClient.config}")

        WssClient.changeWssState {
            serviceCreated = true
        }
    }

    /**
     * Stops the queues, the heartbeat and the socket, then publishes the closed state (2) and
     * cancels any room retry.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Set first so that a socket opening during teardown is cancelled in onOpen and a
        // heartbeat run that is already queued returns at once.
        isDestroyed = true
        textQueue?.shutdown()
        bytesQueue?.shutdown()
        requestQueue?.shutdown()
        // Drops the pending heartbeat run and anything else posted to mainHandler.
        mainHandler.removeCallbacksAndMessages(null)
        webSocket?.cancel()
        webSocket = null
        MessageReportUtil.stopReport()
        Logger2.info(logTag, "onDestroy")
        logDebug("onDestroy")
        trackState("stopService")
        serviceScope.cancel()
        WssClient.isConnected = false
        WssClient.wssState = 2
        WssClient.changeWssState {
            serviceCreated = false
            connectState = 2
        }
        cancelRoomRetry()
    }

    /**
     * 取消房间操作的重试任务
     */
    fun cancelRoomRetry() {
        // Cancels the loop, its pending wait and the outstanding deferred, then clears all three
        // so the bytes listener has nothing left to match. When nothing is pending, each step acts
        // on null and does nothing.
        retryJob?.cancel()
        retryJob = null
        pendingJob?.cancel()
        opJoinOrLeaveAck?.deferred?.cancel()
        pendingJob = null
        opJoinOrLeaveAck = null
    }

    /**
     * Handles the same four actions as handleAction but reads the source and room from extras. An
     * unknown or missing action is only tracked. The return value is Service's default.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.getStringExtra("action")
        trackState("startService", source = action)
        when (action) {
            "start" -> {
                // initQueues creates only the queues that are still null, so a repeated "start"
                // keeps the existing ones.
                ConnectThread(intent?.getStringExtra("action_source") ?: "").start()
                initQueues()
            }

            "recreate_socket" -> {
                ConnectThread(intent?.getStringExtra("action_source") ?: "").start()
            }

            "join_room" -> {
                // A missing "room_Name" extra gives an empty room id, which is still passed on.
                val roomId = intent?.getStringExtra("room_Name") ?: ""
                joinRoomOrRetry(roomId)
            }

            "leave_room" -> {
                val roomId = intent?.getStringExtra("room_Name") ?: ""
                leaveRoomOrRetry(roomId)
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * create thread to create socket
     */
    inner class ConnectThread(private val source: String) : Thread() {
        /**
         * Any exception from initSocket is caught here, reported and written to the WssClient
         * state message, so it never ends the thread abnormally.
         */
        override fun run() {
            //initSocket
            try {
                reportSocketEvent(null, "startConnect", "")
                initSocket(source)
                WssClient.changeWssState {
                    serviceCreated = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                reportSocketEvent(null, "startFail", e.message)
                trackState("startInitSocket", success = false, message = e.message)
                WssClient.changeWssState {
                    message = e.message
                }
            }
        }
    }

    /**
     * 消息观察者
     */
    private fun observeGameC2SMessage() {
        // Collects on the main dispatcher for as long as serviceScope lives; null emissions are
        // skipped, and each value goes out through sendRequest.
        serviceScope.launch(Dispatchers.Main) {
            WssClient.gameMessageFlow.collect { condition ->
                if (condition != null) {
                    sendRequest(
                        WssRequestMessage(
                            condition, -1, true
                        )
                    )
                }
            }
        }
    }

    /**
     * 初始化message队列
     */
    fun initQueues() {
        // Each queue is created, given its listener and started only while its field is null, so
        // later calls leave existing queues alone.
        if (textQueue == null) {
            textQueue = if (enableNewQueue)
                SingleThreadMessageQueue()
            else
                HandlerMessageQueue(this, mainHandler, "exit")
            textQueue?.setListener(object : MessageListener<String> {
                override fun onMessage(m: String) {
                    if (m.isNullOrEmpty()) return

                    // Frames that fail to parse are dropped without notifying anyone.
                    val msg = roomStateStore.parseJson(m) ?: return

                    // Text PONG replies also trigger the room check, and then the filter below
                    // stops them.
                    if (msg.type == "PONG") {
                        respondToHeartbeat(msg)
                    }

                    //过滤掉PONG消息
                    if (isPong(msg)) return

                    // Every observer in msgObservers receives each non-PONG text message. The log
                    // records whether delivery runs on the main looper, which depends on the queue
                    // implementation.
                    WssClient.msgObservers.apply {
                        Logger2.info(
                            logTag,
                            "WssService wssObserver :: observer size = ${size}, thread ${Looper.getMainLooper() == Looper.myLooper()}"
                        )
                        if (isEmpty())
                            logDebug("WssService::mTextQueueManager:: wssObserver is null")
                        forEach {
                            it.onEvent(msg)
                        }
                    }
                }
            })
            textQueue?.start()
        }

        if (bytesQueue == null) {
            bytesQueue = if (enableNewQueue)
                SingleThreadMessageQueue()
            else
                HandlerMessageQueue(
                    this,
                    mainHandler,
                    TimedMessage("exit".toByteArray(), 0L)
                )
            bytesQueue?.setListener(object : MessageListener<TimedMessage<ByteArray>> {
                override fun onMessage(m: TimedMessage<ByteArray>) {
                    if (m?.msg == null) {
                        Logger2.info(logTag, "WssService::mBytesQueueManager:: m?.msg == null")
                        return
                    }
                    var msg =
                        roomStateStore.parseBinary(m) ?: return

                    // S2C_SendMsg messages go only to wssObservers. They return early, so they
                    // skip the acknowledgement, the duplicate check and msgObservers.
                    if (msg.pb_type_name == MessageType.S2C_SendMsg.name) {
                        WssClient.wssObservers.forEach {
                            it.onEvent(msg)
                        }
                        return
                    }

                    if (msg.type == "PONG") {
                        respondToHeartbeat(msg)
                    }

                    // Completes the pending wait only when the outstanding op is a join (1) and
                    // its uniqueId equals the reply's. A reply for a leave or for another uniqueId
                    // changes nothing.
                    if (msg.type == MessageType.JoinRoom.name) {
                        MainDispatcher.post {
                            Logger2.info(logTag, "JoinRoom Ack :: msg.roomId=${msg.data}")
                        }

                        logDebug("JoinRoom Ack :: msg.uniqueId :: ${msg?.uniqueId},msg.roomId=${msg?.data}, opJoinOrLeaveAck.op=${opJoinOrLeaveAck?.op}, opJoinOrLeaveAck.uniqueId=${opJoinOrLeaveAck?.uniqueId},isHit=${opJoinOrLeaveAck?.uniqueId == msg?.uniqueId}")

                        opJoinOrLeaveAck?.run {
                            if (op == 1 && opJoinOrLeaveAck?.uniqueId == msg?.uniqueId) {
                                deferred?.complete(Unit)
                            }
                        }
                    }

                    // Same matching for leave replies, which require op 2.
                    if (msg.type == MessageType.LeaveRoom.name) {
                        MainDispatcher.post {
                            Logger2.info(logTag, "LeaveRoom Ack :: msg.roomId=${msg.data}")
                        }

                        logDebug("LeaveRoom Ack :: msg.uniqueId :: ${msg?.uniqueId},msg.roomId=${msg?.data}, opJoinOrLeaveAck.op=${opJoinOrLeaveAck?.op}, opJoinOrLeaveAck.uniqueId=${opJoinOrLeaveAck?.uniqueId},isHit=${opJoinOrLeaveAck?.uniqueId == msg?.uniqueId}")

                        opJoinOrLeaveAck?.run {
                            if (op == 2 && opJoinOrLeaveAck?.uniqueId == msg?.uniqueId) {
                                deferred?.complete(Unit)
                            }
                        }
                    }

                    //过滤掉PONG消息
                    if (isPong(msg)) return

                    //需要回复ACK的消息
                    if (msg!!.uniqueId.isNullish().not()) {
                        // The acknowledgement goes out before the duplicate check, so the server
                        // gets one for every delivery, including repeats. It is sent with
                        // needRetry false and is not queued if the send fails.
                        val result = sendAckMessage(msg?.uniqueId)
                        Logger2.info(
                            logTag,
                            "sendAckMessage::msg.uniqueId::${msg?.uniqueId}, msg.type::${msg?.type},sendResult::$result"
                        )
                    }

                    msg.let {
                        // An id still in the map is not dispatched again. For example, id "a"
                        // dispatched at t=0 and redelivered at t=4000 is dropped.
                        if (uniqueIdTimestamps.containsKey(msg.uniqueId)) {
                            Logger2.info(
                                logTag,
                                "mUniqueIdHashMap.contains::msgType::${msg?.type},msg.uniqueId::${msg?.uniqueId}"
                            )
                            return
                        }
                    }

                    val msgObservers = WssClient.msgObservers
                    if (msgObservers.isEmpty()) {
                        logDebug("WssService::mBytesQueueManager:: wssObserver is null")
                    }
                    msgObservers.forEach {
                        it.onEvent(msg)
                    }

                    // Recorded only after dispatch, so messages without a uniqueId are never
                    // deduplicated. Because purging waits for the next recorded id, an entry can
                    // outlive UNIQUE_ID_EXPIRE_TIME.
                    if (!msg!!.uniqueId.isNullish()) {
                        purgeExpiredUniqueIds()
                        uniqueIdTimestamps[msg?.uniqueId ?: ""] = currentTimeMillis()
                    }
                }
            })
            bytesQueue?.start()
        }

        if (requestQueue == null) {
            val lastRequest =
                WssRequestMessage(Envelope.newBuilder().setMsgType(MessageType.TransferTypeDef).build(), -1)
            requestQueue = if (enableNewQueue)
                SingleThreadMessageQueue()
            else
                HandlerMessageQueue(this, mainHandler, lastRequest)
            requestQueue?.setListener(object : MessageListener<WssRequestMessage<Envelope>> {
                override fun onMessage(m: WssRequestMessage<Envelope>) {
                    if (m != null) {
                        // Each pass increments retryCount and resends; a failed resend goes back
                        // into the queue through sendRequest. Starting from 0, a message is resent
                        // three times (0→1, 1→2, 2→3) and then dropped because 3 is not below
                        // MAX_RETRY_COUNT.
                        if (m.retryCount < MAX_RETRY_COUNT) {
                            m.retryCount++
                            sendRequest(m)
                        }
                    }
                }
            })
            requestQueue?.start()
        }
    }

    /**
     * Returns false without sending for a nullish id. Otherwise it returns whether the socket
     * accepted the AckMsg frame.
     */
    fun sendAckMessage(uniqueId: String?): Boolean {
        if (uniqueId.isNullish()) return false

        val ack = StringValue.newBuilder().setValue(uniqueId)

        val msg: Envelope = Envelope.newBuilder()
            .setMsgType(MessageType.AckMsg)
            .setAckMsg(ack)
            .build()

        return sendRequest(WssRequestMessage(msg, needRetry = false))
    }

    /**
     * Sends one JoinRoom envelope with the room id and uniqueId. The bytes listener matches the
     * reply by this uniqueId. A failed send is not queued; the result only goes into the WssClient
     * state message and the log.
     */
    fun joinRoom(roomId: String, uniqueId: String) {
        reportSocketEvent(roomId, "joinRoom", "")
        val payload = StringPair.newBuilder()
                .setFirst(roomId)
                .setSecond(uniqueId)

        val msg: Envelope = Envelope.newBuilder()
                .setMsgType(MessageType.JoinRoom)
                .setJoinRoom(payload)
                .build()

        val result = sendRequest(WssRequestMessage(msg, needRetry = false))
        WssClient.changeWssState {
            message = "joinRoom::roomId:$roomId,result:$result"
        }

        logDebug("joinRoom::roomId:${roomId},uniqueId:$uniqueId,result:$result")
    }

    /**
     * Same as joinRoom, but the room id goes in the LeaveRoomBody label and the uniqueId in its
     * payload.
     */
    fun leaveRoom(roomId: String, uniqueId: String) {
        reportSocketEvent(roomId, "quitRoom", "")

        val payload = LeaveRoomBody.newBuilder()
                .setLabel(roomId)
                .setPayload(uniqueId)

        val msg = Envelope.newBuilder()
                .setMsgType(MessageType.LeaveRoom)
                .setLeaveRoom(payload)
                .build()

        val result = sendRequest(WssRequestMessage(msg, needRetry = false))
        logDebug("leaveRoom::roomId:${roomId},uniqueId:$uniqueId,result:$result")
        WssClient.changeWssState {
            message = "leaveRoom::roomId:$roomId,result:$result"
        }
    }

    /**
     * 发送数据
     */
    fun sendRequest(requestMessage: WssRequestMessage<Envelope>): Boolean {
        // Sends the whole envelope as one binary frame. It returns false when the socket is null,
        // when send refuses the frame, or when an exception is swallowed; a failed message with
        // needRetry set is queued on requestQueue.
        val data = requestMessage?.msg?.toByteArray()
        if (data == null) return false
        var result = false
        try {
            result = webSocket?.send(data.toByteString(0, data.size)) ?: false
            if (!result && requestMessage.needRetry) {
                requestQueue?.addMessage(requestMessage)
            }
        } catch (ignored: Exception) {
        }

        return result
    }

    /**
     * Sends a game's message as its own frame: bytes as a binary frame, else the text.
     */
    @JvmName("sendGameRequest")
    fun sendRequest(requestMessage: WssRequestMessage<WssC2SGameMessage>): Boolean {
        // @JvmName is needed because both overloads erase to the same JVM signature. If bytes are
        // present but the socket is null, the let yields null and the text is tried, which also
        // yields false. If send returns false for bytes, the text is not tried.
        val game = requestMessage.msg
        return try {
            game.byteStringData?.let { webSocket?.send(it) } ?: game.strData?.let { webSocket?.send(it) } ?: false
        } catch (ignored: Exception) {
            false
        }
    }

    //创建连接
    @Synchronized
    fun initSocket(source: String) {
        // @Synchronized makes concurrent ConnectThreads enter one at a time. Together with
        // isCreating, only the first starts a connection until a socket callback clears the flag.
        val config = WssClient.config
        val url =
            DomainUtil.replaceWssUrl(config.wssUrl ?: "")

        // The rejection path reports connectState 4 and leaves the current socket and heartbeat as
        // they are.
        if (isCreating || url.isNullish()) {
            reportSocketEvent(
                null,
                "initSocket",
                "url is empty ${url.isNullish()} "
            )
            trackState(
                "initSocket",
                success = false,
                message = "Socket cannot be created，isCreating: $isCreating ,url is empty: ${url.isNullish()}",
                source = source
            )
            WssClient.changeWssState {
                serviceCreated = true
                connectState = 4
                message = "connecting cancel,reason is isCreating=$isCreating or url is $url"
            }
        } else {
            isCreating = true
            // Removes queued heartbeat runs, and anything else on mainHandler, before a fresh
            // runnable is scheduled below.
            mainHandler.run {
                removeCallbacksAndMessages(null)
            }
            // The previous socket is cancelled but stays in the webSocket field until onOpen
            // replaces it. Until then, sends go to the cancelled socket and return false.
            webSocket?.cancel()
            var builder = OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)

            // HTTP DNS is used only when its switch is on and a context is available; otherwise
            // OkHttp's default resolver applies.
            if (AliyunDns.config.dnsConfig.getSwitchOn()) {
                val context = AliyunDns.context
                if (context != null) {
                    builder.dns(HttpDnsResolver(context))
                }
            }

            val client = builder.build()

            val headers = Request.Builder().apply {
                url(url)
                header("content-type", "application/json")
                header("Authorization", config.auth.orEmpty())
                header("MemberId", config.uid.orEmpty())
                header("bk", config.bk?.toString().orEmpty())
                header("codetag", config.codeTag.orEmpty())
                header("DeviceId", config.deviceId.orEmpty())
                header("APIKEY", config.apiKey.orEmpty())
            }.build()

            // Connects asynchronously. The outcome arrives through socketListener callbacks on
            // OkHttp's threads, not as a return value.
            client.newWebSocket(headers, socketListener)
            // The first heartbeat runs after CONNECT_TIMEOUT, and the runnable reposts itself from
            // then on.
            mainHandler.postDelayed(HeartBeatRunnable(), CONNECT_TIMEOUT)
            Logger2.info(logTag, "initSocket:: deviceId = ${WssClient.config.deviceId}")
            reportSocketEvent(null, "initSocket", "url is empty ${url.isNullish()}")
            trackState("initSocket", success = true, message = "socket created successfully", source = source)
            WssClient.changeWssState {
                serviceCreated = true
            }
        }

        logDebug("initSocket::isCreating:: $isCreating,config:${WssClient.config}")
    }

    //监听
    private var socketListener = object : WebSocketListener() {
        // Clears isCreating so the next initSocket can proceed. It publishes state 2 and marks the
        // socket as closing so the next heartbeat counts as failed and reconnects.
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            isCreating = false
            retryCount = 0
            Logger2.info(logTag, "onClosed,code:$code,reason:$reason")
            WssClient.wssState = 2
            WssClient.wssStateListener?.onClosed(code, reason)
            WssClient.messageListener?.onClosed(code, reason)
            reportSocketEvent(null, "connectClose", reason)
            trackState("connect_close", message = reason)
            logDebug("onClosed,code:$code,reason:$reason")
            WssClient.changeWssState {
                connectState = 2
            }
            isSocketClosing = true
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            Logger2.info(logTag, "onClosing,code:$code,reason:$reason")
            logDebug("onClosing,code:$code,reason:$reason")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            t.printStackTrace()
            // Clearing isCreating lets the heartbeat's reconnect create a new socket.
            isCreating = false


            val config = WssClient.config
            Logger2.info(
                logTag,
                "onFailure,t:${t.message},headers:${response?.headers},auth=${if (config.auth.isNullOrEmpty()) "" else "***"}"
            )

            reportSocketEvent(null, "connectFail", "throwable::${t.message}")
            // Here success records whether the device has a network connection, not whether the
            // connect worked.
            trackState("connect_fail", success = NetworkUtil.isNetworkConnected(this@WssService), message = t.message.toString())
            // State 3 marks failure, just as 1 marks open and 2 marks closed elsewhere in this
            // class.
            WssClient.wssState = 3
            WssClient.wssStateListener?.onFailure(response, t)
            WssClient.messageListener?.onFailure(response, t)

            logDebug("onFailure,t:${t.message},response::${response?.message}")
            WssClient.changeWssState {
                connectState = 3
                message = t.message
            }
            val key = failCounts.get(socketKey)
            failCounts[socketKey] = if (key == null) 1 else key + 1
            isSocketClosing = true
        }


        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            // Only the arrival time is added here; parsing happens in the bytes listener.
            bytesQueue?.addMessage(TimedMessage(bytes.toByteArray(), currentTimeMillis()))
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // Clears isCreating and resets the heartbeat and failure counters before the open
            // state is published.
            isCreating = false
            // A socket that opens after onDestroy is cancelled and never stored.
            if (isDestroyed) {
                webSocket.cancel()
                return
            }
            this@WssService.webSocket = webSocket
            val config = WssClient.config
            Logger2.info(logTag, "onOpen,headers:${response.headers}，auth=${if (config.auth.isNullOrEmpty()) "" else "***"}")
            retryCount = 0
            WssClient.wssState = 1
            WssClient.wssStateListener?.onOpen()
            WssClient.messageListener?.onOpen()
            EventBus.post(WssConnectedEvent())
            reportSocketEvent(null, "connectSuccess", "")
            trackState("connect_success")
            logDebug("onOpen, isAppVisible:" + AppContext.isInitialized)
            WssClient.changeWssState {
                connectState = 1
            }
            failCounts[socketKey] = 0
            isSocketClosing = false
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            // Text frames are queued unparsed.
            textQueue?.addMessage(text)
        }
    }

    /**
     * True only for a type of exactly "PONG".
     */
    fun isPong(msg: WssResponseMessage): Boolean {
        if (msg.type == "PONG") {
            return true
        }

        return false
    }

    /**
     * Runs for each PONG. When enableWssRoomIdCheck is on, it rejoins room_id and other_room_id if
     * they are missing from msg.room_ids; a null room_ids counts as missing. The rejoin goes
     * through joinRoomOrRetry with a new uniqueId.
     */
    fun respondToHeartbeat(msg: WssResponseMessage) {
        val config = WssClient.config
        val roomId = config.params?.room_id.orEmpty()
        val otherRoomId = config.params?.other_room_id.orEmpty()

        //如果开启了房间Id校验
        Logger2.info(
            logTag,
            "respondToHeartbeat :: enable check roomId :${config.enableWssRoomIdCheck},params room_id:$roomId,other_room_id: $otherRoomId"
        )
        logDebug(
            "respondToHeartbeat :: enable check roomId :${config.enableWssRoomIdCheck},params room_id:$roomId,other_room_id: $otherRoomId"
        )

        if (config.enableWssRoomIdCheck) {
            logDebug("respondToHeartbeat :: reJoinRoom check roomId: $roomId, otherRoomId: $otherRoomId, msg.room_ids: ${msg.room_ids}")
            //检查roomId是否在服务端关联的房间列表中，如果没有的话重新进入房间
            if (!roomId.isNullish() && msg?.room_ids?.contains(roomId) != true) {
                Logger2.info(logTag, "respondToHeartbeat :: reJoinRoom")
                trackState("reJoinRoom")
                joinRoomOrRetry(roomId)
            }

            //检查otherRoomId是否在服务端关联的房间列表中，如果没有的话重新进入房间
            if (!otherRoomId.isNullish() && msg?.room_ids?.contains(otherRoomId) != true) {
                Logger2.info(logTag, "respondToHeartbeat :: reJoinOtherRoom")
                logDebug("respondToHeartbeat :: reJoinOtherRoom otherRoomId: $otherRoomId")
                trackState("reJoinOtherRoom")
                joinRoomOrRetry(otherRoomId)
            }
        }

        // Counts configured rooms, from 0 to 2, and tracks an event if the server lists more. For
        // example, room_id "r1", no other room, and room_ids [r1, r2] gives 2 > 1.
        var wssRoomCount = 0
        if (!roomId.isNullish()) {
            wssRoomCount += 1
        }
        if (!otherRoomId.isNullish()) {
            wssRoomCount += 1
        }
        if ((msg.room_ids?.size ?: 0) > wssRoomCount) {
            trackState("joinRoomExceedingLimit",message = "join rooms exceeding limit, now in rooms : ${msg.room_ids}")
        }
    }

    /**
     * Sends a heartbeat and, if it fails, starts a reconnect. It reposts itself every
     * CONNECT_TIMEOUT until the service is destroyed.
     */
    inner class HeartBeatRunnable : Runnable {

        override fun run() {
            if (isDestroyed) return
            //发送心跳包
            var isSuccess = false
            val cost = System.currentTimeMillis() - lastHeartbeatTime
            // A run closer than CONNECT_TIMEOUT to the last attempt, such as one from a second
            // posted chain, sends nothing and only reposts.
            if (cost >= CONNECT_TIMEOUT) {
                val config = WssClient.config
                if (roomId != config.params?.room_id) {
                    roomId = config.params?.room_id
                }
                //发送心跳
                val startTime =
                    System.currentTimeMillis()

                val roomId = config.params?.room_id.orEmpty()

                val otherRoomId = config.params?.other_room_id.orEmpty()

                // The heartbeat carries room_id as name, other_room_id as value and
                // AppContext.isInitialized as enabled, with empty strings for missing rooms.
                val pong = Setting.newBuilder()
                    .setName(roomId)
                    .setValue(otherRoomId)
                    .setEnabled(AppContext.isInitialized)

                val msg: Envelope = Envelope.newBuilder()
                    .setMsgType(MessageType.HeartBeat)
                    .setHeartBeat(pong)
                    .build()

                val isSend = webSocket?.send(msg.toByteArray().toByteString(0, msg.toByteArray().size)) ?: false
                isSuccess = isSend && !isSocketClosing

                val endTime = System.currentTimeMillis()
                // The elapsed time covers only building and queueing the frame, not a server round
                // trip.
                WssClient.stateCallback?.onStateChanged(isSuccess, endTime - startTime)
                if (!isSuccess) {
                    //重连socket
                    Logger2.info(logTag, "HeartBeatRunnable.run :: reconnect")
                    reportSocketEvent(null, "reconnected", "")
                    trackState("reconnect")
                    // Removes this runnable's pending posts and starts a new ConnectThread, whose
                    // initSocket clears mainHandler again and schedules a fresh runnable. This run
                    // still reposts itself at the end.
                    mainHandler.removeCallbacks(this)
                    webSocket?.cancel()
                    ConnectThread("heart").start()
                    retryCount += 1
                    WssClient.wssStateListener?.onStateChange(retryCount)
                    WssClient.messageListener?.onStateChange(retryCount)
                } else {
                    retryCount = 0
                }

                Logger2.info(logTag, "HeartBeatRunnable.run,isSuccess:$isSuccess")
                logDebug(
                    "HeartBeat::isSuccess:$isSuccess, room_id:${config.params?.room_id}, other_room_id:${config.params?.other_room_id}"
                )
                // Updated after both success and failure, so the next send waits a full interval
                // either way.
                lastHeartbeatTime = System.currentTimeMillis()
                if (!isSuccess) {
                    reportSocketEvent(config.params?.room_id, "connectHeart", "")
                    trackState("heart", success = false)
                }
                WssClient.changeWssState {
                    message = "HeartBeat::isSuccess:$isSuccess"
                }
            }
            //保持心跳调用
            mainHandler.postDelayed(this, CONNECT_TIMEOUT)
        }
    }

    /**
     * Rebuilds the map from entries younger than UNIQUE_ID_EXPIRE_TIME, but only when more than
     * CLEAN_INTERVAL_MS has passed since the last purge. It is called only before a new id is
     * recorded.
     */
    private fun purgeExpiredUniqueIds() {
        val currentTimeMillis = currentTimeMillis()
        // 检查是否需要清理
        if (currentTimeMillis - lastCleanTime > CLEAN_INTERVAL_MS) {

            val validEntries = LinkedHashMap<String, Long>()

            // 清理超过 10,000 毫秒的数据
            for ((uniqueId, timestamp) in uniqueIdTimestamps) {
                if (timestamp > currentTimeMillis - UNIQUE_ID_EXPIRE_TIME) {
                    validEntries[uniqueId] = timestamp
                }
            }

            // 更新 uniqueIdTimestamps 为清理后的数据
            uniqueIdTimestamps.clear()
            uniqueIdTimestamps.putAll(validEntries)

            // 更新上次清理时间
            lastCleanTime = currentTimeMillis
        }
    }
//=========================================================start 错误日志上报===============================================

    private fun reportSocketEvent(roomId: String?, contentType: String, error: String?) {
        // Tracked only when a MomentTracker is registered. room_id and error are added only when
        // they are not nullish.
        val tracker = ServiceLocator.get(MomentTracker::class.java)
        if (tracker != null) {
            val config = WssClient.config
            val trackEvent = TrackEvent("app_event_live").apply {
                put("wss_url", config.wssUrl)
                put("event_type", "socket_connect_status")
                put("content_type", contentType)
                if (!roomId.isNullish()) {
                    put("room_id", roomId)
                }
                if (!error.isNullish()) {
                    put("error", error)
                }

            }
            tracker.track(trackEvent)
        }

    }

    private fun reportWssEvent(vararg argMap: Pair<String, Any>) {
        // Each value is stored as its toString(), so Boolean flags arrive as "true" or "false".
        val tracker = ServiceLocator.get(MomentTracker::class.java)
        if (tracker != null) {
            val trackEvent = TrackEvent("wss_event_info_report")
            for ((key, value) in argMap) {
                trackEvent.put(key, value.toString())
            }
            tracker.track(trackEvent)
        }
    }
//=========================================================start 日志上报===============================================

    private fun trackState(
        state: String,
        success: Boolean? = null,
        message: String? = null,
        source: String? = null
    ) {
        // The state name becomes part of the APM path, and success, error_msg and source are added
        // only when they are non-null.
        ApmSdk.collector.track("/core/wss/state/$state") {
            success?.let { put("success", it.toString()) }
            message?.let { put("error_msg", it) }
            source?.let { put("source", it) }
        }
    }

    //日志记录
    private fun logDebug(msg: String) {
        // Writes nothing when no LogWriter service can be found.
        LogManager.findService(LogWriter::class.java)
            ?.i("WssService", msg)
    }

//=========================================================end 日志上报===============================================

    fun joinRoomWithRetry(roomId: String, uniqueId: String) {
        // Cancels any earlier room retry, then loops: each attempt sends a join, waits up to
        // retryDelayMs for the matching reply, and repeats with the same uniqueId, for at most
        // roomRetryLimit attempts. With no reply at all, that is 10 attempts, about 30 s.
        cancelRoomRetry()

        retryJob = CoreHolder.generalScope.launch {
            var retryCount = 0
            while (isActive && retryCount < roomRetryLimit) {
                retryCount++
                val deferred = CompletableDeferred<Unit>()
                // Set before joinRoom so that a reply to this attempt finds the new deferred to
                // complete.
                opJoinOrLeaveAck = WssJoinOrLeaveRoomAck(1, roomId, uniqueId, deferred)
                Logger2.info(
                    logTag,
                    "$retryLogTag joinRoomWithRetry:: start:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                )
                logDebug(
                    "joinRoomWithRetry:: start:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                )
                joinRoom(roomId, uniqueId)
                pendingJob = launch {
                    try {
                        // A timeout throws TimeoutCancellationException, which the catch below
                        // handles, so it ends only this attempt.
                        withTimeout(retryDelayMs) {
                            deferred.await()
                        }
                        Logger2.info(
                            logTag,
                            "$retryLogTag  joinRoomWithRetry:: success:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                        )
                        logDebug(
                            "joinRoomWithRetry:: success:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                        )
                        // cancelRoomRetry cancels retryJob, the parent of this coroutine, so the
                        // loop stops after the first acknowledged attempt.
                        cancelRoomRetry()
                    } catch (e: Exception) {
                        Logger2.info(
                            logTag,
                            "$retryLogTag  joinRoomWithRetry:: failed:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                        )
                        logDebug(
                            "joinRoomWithRetry:: failed:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                        )
                    }
                }
                // Waits for this attempt to succeed or time out before the loop sends the next
                // one.
                pendingJob?.join()
            }
        }
    }

    fun leaveRoomWithRetry(roomId: String, uniqueId: String) {
        // Same loop as joinRoomWithRetry with op 2, leaveRoom and the LeaveRoom reply.
        cancelRoomRetry()

        retryJob = CoreHolder.generalScope.launch {
            var retryCount = 0
            while (isActive && retryCount < roomRetryLimit) {
                retryCount++
                val deferred = CompletableDeferred<Unit>()
                opJoinOrLeaveAck = WssJoinOrLeaveRoomAck(2, roomId, uniqueId, deferred)
                Logger2.info(
                    logTag,
                    "$retryLogTag  leaveRoomWithRetry:: start:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                )
                logDebug(
                    "leaveRoomWithRetry:: start:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                )
                leaveRoom(roomId, uniqueId)
                pendingJob = launch {
                    try {
                        withTimeout(retryDelayMs) {
                            deferred.await()
                        }
                        Logger2.info(
                            logTag,
                            "$retryLogTag leaveRoomWithRetry:: success:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                        )
                        logDebug(
                            "leaveRoomWithRetry:: success:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                        )
                        cancelRoomRetry()
                    } catch (e: Exception) {
                        Logger2.info(
                            logTag,
                            "$retryLogTag leaveRoomWithRetry:: failed:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                        )
                        logDebug(
                            "leaveRoomWithRetry:: failed:: roomId=$roomId,uniqueId=$uniqueId, retryCount=$retryCount"
                        )
                    }
                }
                pendingJob?.join()
            }
        }
    }

    /**
     * Uses the current time in milliseconds as uniqueId when none is given. The config switch
     * chooses between the retry loop and a single send. The result is always true and does not
     * reflect the send.
     */
    fun joinRoomOrRetry(roomId: String, uniqueId: String? = null): Boolean {
        val config = WssClient.config
        return if (config.enableWssRoomOpRetry) {
            val current = uniqueId ?: System.currentTimeMillis().toString()
            joinRoomWithRetry(roomId, current)
            true
        } else {
            val current = uniqueId ?: System.currentTimeMillis().toString()
            joinRoom(roomId, current)
            true
        }
    }

    /**
     * Mirrors joinRoomOrRetry for leaving, including the millisecond uniqueId and the constant
     * true result.
     */
    fun leaveRoomOrRetry(roomId: String, uniqueId: String? = null): Boolean {
        val config = WssClient.config
        return if (config.enableWssRoomOpRetry) {
            val current = uniqueId ?: System.currentTimeMillis().toString()
            leaveRoomWithRetry(roomId, current)
            true
        } else {
            val current = uniqueId ?: System.currentTimeMillis().toString()
            leaveRoom(roomId, current)
            true
        }
    }

    /**
     * Matches onStartCommand, but with the source and room passed directly; a null source becomes
     * an empty string.
     */
    fun handleAction(action: String?, roomId: String, source: String?) {
        Logger2.info(logTag, "handleAction :: action -> $action, roomId -> $roomId, source -> $source")
        trackState("startService", source = action)
        when (action) {
            "start" -> {
                ConnectThread(source ?: "").start()
                initQueues()
            }

            "recreate_socket" -> {
                ConnectThread(source ?: "").start()
            }

            "join_room" -> {
                joinRoomOrRetry(roomId)
            }

            "leave_room" -> {
                leaveRoomOrRetry(roomId)
            }
        }
    }
}
