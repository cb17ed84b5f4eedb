/*
 * Static logging facade. Every level call forwards to one shared AndroidLogger, so Java callers
 * can log without creating an instance. createLogger is separate: each call returns a fresh logger
 * tagged with a module name.
 */
package app.log4

object Logger2 {
    /**
     * This one instance serves every static call, whatever module the caller belongs to.
     */
    val delegate: AndroidLogger = AndroidLogger()

    @JvmStatic
    fun createLogger(moduleName: String?): Logger =
        AndroidLogger().also { logger: AndroidLogger ->
 logger.moduleName = moduleName
        }
    @JvmStatic
    fun wtf(TAG: String, ex: String?) {
        delegate.wtf(TAG, ex)
    }

    @JvmStatic
    fun logWithFlag(TAG: String, msg: String?, ex: Boolean) {
        // The boolean goes on to errorWithUpload unchanged, as that method's third argument.
        delegate.errorWithUpload(TAG, msg, ex)
    }

    @JvmStatic
    fun info(TAG: String, msg: String?) {
        delegate.i(TAG, msg)
    }

    @JvmStatic
    fun error(TAG: String, msg: String?) {
        delegate.e(TAG, msg)
    }

    @JvmStatic
    fun debug(TAG: String, msg: String?) {
        delegate.d(TAG, msg)
    }

    @JvmStatic
    fun warn(TAG: String, msg: String?) {
        delegate.w(TAG, msg)
    }

    @JvmStatic
    fun verbose(TAG: String, msg: String?) {
        delegate.v(TAG, msg)
    }

    // The short level names the callers also use.
    @JvmStatic
    fun d(TAG: String, msg: String?) = debug(TAG, msg)

    @JvmStatic
    fun i(TAG: String, msg: String?) = info(TAG, msg)

    @JvmStatic
    fun e(TAG: String, msg: String?) = error(TAG, msg)

    @JvmStatic
    fun v(TAG: String, msg: String?) = verbose(TAG, msg)
}
