/*
 * Closes a possibly null Closeable and logs any failure under the given tag, or under "IOUtils",
 * instead of throwing.
 */
package app.util

import app.logging4.LogChannels
import java.io.Closeable

object IoUtils {
    @JvmStatic
    fun closeQuietly(closeable: Closeable?, tag: String? = null, msg: String? = null) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            LogChannels.common.exceptionWithUpload(tag ?: "IOUtils", e, msg + " closeQuiet error", false)
        }
    }
}
