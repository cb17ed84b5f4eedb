/*
 * Message type and raw JSON, plus a value decoded later that is volatile for other threads.
 */
package app.wss2

import java.io.Serializable

data class WssMessageBean<T>(
    val msgType: String,
    val json: String?,
    @Volatile
    var unboxingData: T? = null
) : Serializable
