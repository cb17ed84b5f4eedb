package logging

import app.logconfig.LogConfig

object LogRouter
{
    @JvmField
    val TAG: String? = LogRouter::class.java.simpleName
    // Receives every log line as (level, tag, message), if set.
    @JvmField
    var sink: ((String, String, String) -> Unit)? = null
    // Read by Logger.Helper.isLoggable for every logger.
    @JvmField
    val defaultConfig: LogConfig = LogConfig()

    // With no sink set, the message is dropped.
    fun dispatch(level: String, tag: String, message: String)
    {
        sink?.invoke(level, tag, message)
    }
}
