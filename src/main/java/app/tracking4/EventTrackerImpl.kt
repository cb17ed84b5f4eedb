/*
 * Sends tracking events to the APM uploader, but only when the code runs in the main process.
 * trackWithProps passes the event name and props to buildEventMap, which encodes them as one
 * URI-style string. It then adds an instance id and a millisecond timestamp and hands the map to
 * the uploader asynchronously.
 */
package app.tracking4

import android.net.Uri
import apm.sdk.ApmLogs
import apm.sdk.ApmSdk
import app.process.ProcessHelper
import app.util2.UuidUtil
import com.daltavia.apm.core.tools.dispatcher.storage.constant.DataType

class EventTrackerImpl: EventTracker {
    private val className = this::class.java.simpleName
    override fun trackWithProps(eventName: String, props: Map<String, String>?) {
        val context = ApmSdk.appContext
        //主进程才处理打点事件
        context?.takeIf { ProcessHelper.isMainProcess(it) }?.apply {
            ApmLogs.getLogger().i(className, "track :: event = $eventName, props = $props")
            // A null props map is encoded as an empty query, so the stored string is just the
            // event name.
            val eventMap = buildEventMap(eventName, props ?: emptyMap())
            //需要手动加入 instance_id 和 record_time
            eventMap["instance_id"] = UuidUtil.uuid
            eventMap["record_time"] = System.currentTimeMillis().toString()

            val uploader = ApmSdk.getUploader()
            // If no uploader is available, the event is dropped without any log or error.
            uploader?.uploadDataAsync(
                    null, DataType.EVENT.logStore,
                    eventMap, mapOf<String, String>()
            )}
    }

    fun buildEventMap(path: String, query: Map<String, String>): HashMap<String, String> {
        val eventMap = HashMap<String, String>()
        // For example, path "click" with props {a=1} gives "click?a=1", and Uri.Builder
        // percent-encodes each key and value.
        val eventBuilder = Uri.Builder().path(path)
        query.forEach {
            eventBuilder.appendQueryParameter(it.key, it.value)
        }
        val eventStr = eventBuilder.toString()
        eventMap["event"] = eventStr
        return eventMap
    }


}
