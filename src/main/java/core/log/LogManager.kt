/*
 * Holds a fixed set of logging components and a replaceable config, starts them together and lets
 * callers find one by type. Passing a config to init replaces the current one, while passing null
 * keeps it. When enabled is false, init starts nothing and findService returns null.
 */
package core.log

import android.content.Context
import com.core.log.loglib.service.xlog.XLogServiceImpl
import app.logging.LoganInitializer

object LogManager {
    /** The callers' `LogManager.instance.findService(...)` form. */
    val instance: LogManager get() = this

    val logcatService = LoganInitializer()
    val xLogService = XLogServiceImpl()

    /**
     * List order sets the order init starts components in and which match findService returns
     * first.
     */
    private val services = arrayListOf<ComponentInitializer>(logcatService, xLogService)

    class LogConfig {
        var enabled: Boolean = true
        var maxFileSize: Long = 10L * 1024 * 1024
        var maxFileAge: Long = 48L * 60 * 60
        var logName: String = "sampleapp_xlog"
    }

    var config: LogConfig = LogConfig()
        private set

    // Returns the first registered service whose class is assignable to the requested type
    @Suppress("UNCHECKED_CAST")
    fun <T : ComponentInitializer> findService(service: Class<T>): T? {
        return if (!config.enabled) null
        else services.find { service.isAssignableFrom(it.javaClass) } as? T
    }

    fun init(context: Context, logConfig: LogConfig?) {
        logConfig?.also { config = it }
        if (!config.enabled) return

        services.forEach { it.initialize(context) }
    }

    var fileCallback: LogFileCallback? = null
}
