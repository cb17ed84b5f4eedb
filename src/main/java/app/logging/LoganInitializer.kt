/*
 * Sets up the Logan logging library when the component initializer runs, then logs one line to
 * show that setup ran. The Logan config is built from the app's files directory plus a fixed
 * 16-byte key and IV, and is passed to Logan.init before the logger call.
 */
package app.logging

import android.content.Context
import app.logging3.LoggerProvider
import com.dianping.logan.Logan
import com.dianping.logan.LoganConfig
import core.log.ComponentInitializer
import java.io.File

class LoganInitializer : ComponentInitializer {
    /**
     * Simple class name, used as the tag for the log line written after setup.
     */
    private val logTag = LoganInitializer::class.java.simpleName
    private var loganTag = LoganTag()

    override fun initialize(context: Context?) {
        // The cache path is the app's files directory and the log path is the "logan_v1"
        // subdirectory under it. The 16-character ASCII literal encodes to exactly 16 UTF-8 bytes,
        // which is the length that setEncryptKey16 and setEncryptIV16 take.
        val config = LoganConfig.Builder()
            .setCachePath(context?.filesDir?.absolutePath)
            .setPath(context?.filesDir?.absolutePath + File.separator + "logan_v1")
            .setEncryptKey16("0123456789012345".toByteArray(Charsets.UTF_8))
            .setEncryptIV16("0123456789012345".toByteArray(Charsets.UTF_8))
            .build()

        Logan.init(config)

        LoggerProvider.getLogger().i(logTag, "initialize")
    }
}
