/*
 * Turns WebSocket response payloads into IMCustomMsg objects and passes them, or their parsed
 * extras, to callbacks. Parsing runs on an RxJava IO thread, and each callback runs on the Android
 * main thread. A byte-array payload is read as UTF-8 JSON. Any other payload is first serialized
 * to JSON with JsonUtils, and the result is then parsed into IMCustomMsg.
 */
package app.chat

import android.annotation.SuppressLint
import com.cydanix.msg.msg_common.bean.IMCustomMsg
import com.daltavia.core.wss.bean.WssResponseMessage
import app.util.JsonUtils
import app.log4.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers as SchedulerSet
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

object WssCustomMsgHandler {
    private val TAG = WssCustomMsgHandler::class.java.simpleName

    @SuppressLint("CheckResult")
    fun dispatchCustomMessage(message: WssResponseMessage, actionUi: (IMCustomMsg?) -> Unit) {

        Observable.create<Any> {
            return@create doCustomMessage(message, it)
        }.subscribeOn(Schedulers.io())
            .observeOn(SchedulerSet.mainThread())
            .subscribe {
                (it as IMCustomMsg?).let { customMsg ->
                    Logger2.info(
                        TAG,
                        "doChatRoomMessage:: 切换到主线程处理 CustomMsg是否为null ${customMsg == null}"
                    )
                    // A null parse result is never emitted, so actionUi runs only with a parsed
                    // message and the null check in the log is always false.
                    actionUi(customMsg)
                }
            }
    }

    private fun doCustomMessage(message: WssResponseMessage, it: ObservableEmitter<Any>) {
        try {
            val customMsg = toCustomMsg(message)
            // Emission happens on the IO thread, and observeOn moves delivery to the main thread
            // before the subscriber runs.
            customMsg?.let(it::onNext)
            it.onComplete()
            Logger2.info(TAG, "wss doCustomMessage ::\ncustomMsg = $customMsg")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.wtf(TAG, "wss doCustomMessage error::${e.message}")
        }
    }

    fun toCustomMsg(message: WssResponseMessage): IMCustomMsg? {

        return try {

            val cusString = when (message.data) {
                is ByteArray -> {
                    val info = (message.data) as ByteArray
                    String(info, Charsets.UTF_8)
                }
                else -> JsonUtils.toJson(message.data)
            }

            val cus: IMCustomMsg? = JsonUtils.fromJson(cusString, IMCustomMsg::class.java)

            Logger2.info(TAG, "wssMsgToCustom :: cus = " + JsonUtils.toJson(cus))
            cus
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while converting or parsing is caught here and turned into a null
            // result, so callers never see the exception.
            Logger2.error(TAG, "msgToCustom:${e.message}")
            null
        }
    }

    @SuppressLint("CheckResult")
    fun <T> dispatchExtras(
        msg: IMCustomMsg?,
        type: Class<T>,
        extrasCallback: (T) -> Unit
    ) {
        // 对extras进行处理，发送自定义消息的回调处理
        Observable.create<Any> {
            doExtras(msg, type, it)
        }.subscribeOn(Schedulers.io())
            .observeOn(SchedulerSet.mainThread())
            .subscribe {
                //切换到主线程处理extras
                extrasCallback(it as T)
            }
    }

    private fun <T> doExtras(
        msg: IMCustomMsg?,
        type: Class<T>,
        it: ObservableEmitter<Any>
    ) {
        try {
            // Nothing is emitted when the extras content is null or parses to null, so
            // extrasCallback receives only decoded values. The cast to T in the subscriber is
            // unchecked.
            JsonUtils.fromJson(msg?.extras_content, type)?.let(it::onNext)
            it.onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
