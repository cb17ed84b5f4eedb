// Stand-in for Aliyun SLS's producer client: nothing goes over the network; each log is appended
// as one JSON line (tags, topic and contents) to the config's persistent file, or dropped when no
// file is set (Aliyun SLS is not served by the registry).
package com.aliyun.sls.android.producer

import org.json.JSONObject
import java.io.File

class LogProducerClient @JvmOverloads constructor(
    private val config: LogProducerConfig,
    private val callback: LogProducerCallback? = null
) {
    private var reqId = 0

    @Synchronized
    fun addLog(log: Log?): LogProducerResult {
        if (log == null) return LogProducerResult.LOG_PRODUCER_INVALID
        val path = config.persistentFilePath ?: return LogProducerResult.LOG_PRODUCER_OK
        val line = JSONObject().apply {
            put("__topic__", config.topic ?: "")
            put("__logstore__", config.logstore ?: "")
            config.tags.forEach { put("__tag__:" + it.key, it.value) }
            log.content.forEach { put(it.key, it.value) }
        }.toString()
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.appendText(line + "\n")
            callback?.onCall(LogProducerResult.LOG_PRODUCER_OK.code, (++reqId).toString(), null, line.length, line.length)
            LogProducerResult.LOG_PRODUCER_OK
        } catch (e: Exception) {
            LogProducerResult.LOG_PRODUCER_PERSISTENT_ERROR
        }
    }

    fun destroyLogProducer() {
    }
}
