// Stand-in for Tencent Mars xlog's logging front (not served by the registry): hands each line to
// the LogImp set by setLogImp, which Xlog implements.
package com.tencent.mars.xlog

object Log {
    const val LEVEL_VERBOSE = 0
    const val LEVEL_DEBUG = 1
    const val LEVEL_INFO = 2
    const val LEVEL_WARNING = 3
    const val LEVEL_ERROR = 4

    interface LogImp {
        fun write(level: Int, tag: String?, msg: String?)

        fun appenderClose()

        fun appenderFlush(isSync: Boolean)
    }

    /**
     * Starts as null, so every line is dropped until setLogImp runs; Mars's own Log starts with a
     * writer that sends lines to logcat.
     */
    @Volatile
    private var logImp: LogImp? = null

    @JvmStatic
    fun setLogImp(imp: LogImp?) {
        logImp = imp
    }

    @JvmStatic
    fun getImpl(): LogImp? = logImp

    @JvmStatic
    fun appenderClose() {
        logImp?.appenderClose()
    }

    @JvmStatic
    fun appenderFlush(isSync: Boolean) {
        logImp?.appenderFlush(isSync)
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) = logImp?.write(LEVEL_VERBOSE, tag, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = logImp?.write(LEVEL_DEBUG, tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = logImp?.write(LEVEL_INFO, tag, msg)

    @JvmStatic
    fun w(tag: String?, msg: String?) = logImp?.write(LEVEL_WARNING, tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) = logImp?.write(LEVEL_ERROR, tag, msg)
}
