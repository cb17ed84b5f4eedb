package app.startup

import app.log4.Logger2

object PageTrace {
    // Global master switch for page tracing logs.
    @JvmField
    var enabled: Boolean = true

    /**
     * Logs only the runtime class name of obj, and nothing while enabled is false.
     */
    fun write(tag: String, obj: Any) {
        if (!enabled) return
        Logger2.debug("PageTrace", "[$tag] class = ${obj.javaClass.name}")
    }
}
