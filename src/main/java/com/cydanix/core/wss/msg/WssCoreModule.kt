/*
 * Feeds each websocket message passed to responseListener into a Flowable, parses it on an io
 * thread into a WssMsgWrapper whose msgType comes from a regex, and hands it to every registered
 * handler whose matches accepts its type and msgType. Handlers are added and removed through the
 * receivers queue, which is read afresh for every message. Dropped messages, parse failures,
 * handler exceptions and unclaimed messages are each reported as tracker events.
 */
package com.cydanix.core.wss.msg

import androidx.annotation.RestrictTo

import apm.sdk.ApmSdk as StatisticsReporter

import com.daltavia.core.wss.bean.WssResponseMessage

import io.reactivex.Flowable
import io.reactivex.BackpressureStrategy
import io.reactivex.FlowableSubscriber
import io.reactivex.FlowableEmitter

import io.reactivex.functions.Consumer

import io.reactivex.schedulers.Schedulers

import app.wss.model.EventCallback

import org.reactivestreams.Subscription

import app.util.JsonUtils

import wss.WssChannels
import wss.WssMessageHandler

import java.util.concurrent.LinkedBlockingQueue
import java.util.regex.Pattern

// Websocket
object WssCoreModule {

    private const val TAG = "WssCoreModule"

    // -----------------------------------------------------------
    // from Wss to msg channel
    // -----------------------------------------------------------

    private var emitter: FlowableEmitter<WssResponseMessage>? = null
    /**
     * Callers feed every socket message here; while emitter is still null, before the io-thread
     * subscription assigns it, the message is skipped without any report.
     */
    val responseListener: EventCallback<WssResponseMessage> = object : EventCallback<WssResponseMessage> {
        override fun onEvent(t: WssResponseMessage) {
            emitter?.onNext(t)
        }
    }

    /**
     * Captures the first msgType string value, so {"a":1,"msgType":"gift"} yields gift; the
     * capture stops at the first quote character after the value starts.
     */
    private val msgTypePattern = Pattern.compile("\"msgType\"\\s*:\\s*\"([^\"]+)\"")

    private object MessageParser : Function1<WssResponseMessage, WssMsgWrapper> {

        override fun invoke(message: WssResponseMessage): WssMsgWrapper {
            var jsonString: String? = null
            var msgType: String? = null
            var type: String? = null
            try {
                // Byte arrays are decoded with the platform default charset; any other payload is
                // serialised back to JSON so the regex can scan it.
                if (message.data is ByteArray) {
                    jsonString = String(message.data as ByteArray)
                } else {
                    jsonString = JsonUtils.instance.toJson(message.data)
                }
                type = message.type
                if (!jsonString.isNullOrBlank()){
                    // 用正则直接取出 msgType，不对整段 JSON 反序列化
                    msgType = msgTypePattern.matcher(jsonString).let {
                        if (it.find()){
                            it.group(1)
                        }else{
                            null
                        }
                    }
                }
            } catch (e: Exception) {
                StatisticsReporter.getTracker().eventBatchTrack("wss_failure_parse", "error" to (e.message ?: ""))
            }
            return WssMsgWrapper(
                type,
                msgType,
                jsonString,
                message.belong_room_id,
                message.send_timestrap,
                message.receive_timestrap
            )
        }
    }

    private object NonEmptyFilter: Function1<WssMsgWrapper, Boolean> {

        override fun invoke(msg: WssMsgWrapper): Boolean {
            // WssMsgWrapper has no equals of its own, so this compares identity: only the shared
            // EMPTY instance is removed, never a parsed message whose fields are all null.
            return msg != WssMsgWrapper.getEmpty()
        }
    }

    /**
     * Unbounded, so add never throws; the contains/add pair in registerReceiver is not atomic.
     */
    @RestrictTo
    val receivers = LinkedBlockingQueue<WssMessageHandler>()

    private val wssObserver = object : FlowableSubscriber<WssMsgWrapper> {

        override fun onSubscribe(s: Subscription) {
            WssChannels.coreChannel.i(TAG, "wssObserver :: onSubscribe")
            s.request(Long.MAX_VALUE)
        }

        // Matching handlers are collected before any onMessage runs, so a handler that registers
        // or unregisters during delivery does not change who gets this message.
        override fun onNext(wrapper: WssMsgWrapper) {
            val filterReceivers = mutableListOf<WssMessageHandler>()
            for (receiver in receivers) {
                if (receiver.matches(wrapper.type, wrapper.msgType)) {
                    filterReceivers.add(receiver)
                }
            }
            WssChannels.coreChannel.i(
                TAG,
                "wssObserver :: onNext type = ${wrapper.type}, msgType = ${wrapper.msgType}, receiver size = ${filterReceivers.size}"
            )
            for (receiver in filterReceivers) {
                // An exception from one handler is reported with its name, and the remaining
                // handlers still receive the message.
                try {
                    receiver.onMessage(wrapper.json, wrapper)
                } catch (e: Exception) {
                    StatisticsReporter.getTracker().eventBatchTrack("wss_failure_onnext", "reciver" to receiver.name.toString(), "error" to (e.message ?: ""))
                }
            }
            // A message that no handler claims is reported with its type, msgType and full json.
            if (filterReceivers.isEmpty()) {
                this@WssCoreModule.reportFailureEvent("wss_failure_empty", wrapper)
            }
        }

        override fun onComplete() {
            WssChannels.coreChannel.i(TAG, "wssObserver :: onComplete")
        }

        override fun onError(e: Throwable?) {
            WssChannels.coreChannel.e(TAG, "wssObserver :: onError = ${e?.message}")
            StatisticsReporter.getTracker().eventBatchTrack("wss_failure_onerror", "error" to (e?.message ?: ""))
        }
    }

    // 已注册的接收者不重复添加
    fun registerReceiver(receiver: WssMessageHandler?) {
        if (receiver == null) return
        WssChannels.coreChannel.d(TAG, "wssMsgReceiver:: register")
        receivers.apply {
            // Duplicate detection relies on the handler's equals.
            if (!contains(receiver)) {
                add(receiver)
            }
        }
    }

    fun unregisterReceiver(receiver: WssMessageHandler?) {
        if (receiver == null) return
        WssChannels.coreChannel.d(TAG, "wssMsgReceiver:: unregister")
        // Removes one matching entry; a handler that was never registered leaves the queue
        // unchanged.
        receivers.remove(receiver)
    }



    /**
     * Only non-null fields go into the map, in type, msgType, json order; a null msg sends the
     * event with an empty map.
     */
    private fun reportFailureEvent(eventId: String, msg: WssMsgWrapper?) {
        val map = linkedMapOf<String, String>()

        msg?.type?.let { type ->
            map["type"] = type
        }

        msg?.msgType?.let { msgType ->
            map["msgType"] = msgType
        }
        msg?.json?.let { json ->
            map["json"] = json
        }
        StatisticsReporter.getTracker().eventWithParams(eventId, map)
    }

    init {
        // Because of subscribeOn, the create lambda runs on an io thread at subscription time, so
        // emitter is assigned shortly after this object is first used, not during init itself.
        Flowable.create<WssResponseMessage>({ emitter2 ->
            this@WssCoreModule.emitter = emitter2
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
            .map(MessageParser)
            .onBackpressureDrop(Consumer<WssMsgWrapper> {
                this@WssCoreModule.reportFailureEvent("wss_failure_backpressuredrop", it)
            })
            .onErrorResumeNext(Flowable.just(WssMsgWrapper.getEmpty()))
            .filter(NonEmptyFilter)
            .subscribe(wssObserver)
    }


}
