/*
 * Lists each kind of recorded data with a string tag and the log store it belongs to, and from
 * maps a tag back to its constant. Obsolete and current variants share a store: both STARTUP
 * entries use "milianapm-startup" and both NETWORK entries use "milianapm-okhttp".
 */
package com.daltavia.apm.core.tools.dispatcher.storage.constant

enum class DataType(val value: String, val logStore: String) {
    ACTION("ACTION", "milianapm-action"),
    BATTERY("BATTERY", "milianapm-battery"),
    STARTUP_OBSOLETE("STARTUP_OBSOLETE", "milianapm-startup"),
    STARTUP("STARTUP", "milianapm-startup"),
    DATABASE("DATABASE", "milianapm-database"),
    EVENT("EVENT", "apm-event"),
    INFLATE("INFLATE", "milianapm-inflate"),
    RENDER("RENDER", "milianapm-render"),
    NETWORK_OBSOLETE("NETWORK_OBSOLETE", "milianapm-okhttp"),
    NETWORK("NETWORK", "milianapm-okhttp"),
    ANR("ANR", "milianapm-block"),
    FPS("FPS", "milianapm-fps"),
    FUNCTION("FUNCTION", "milianapm-function"),
    UNKNOWN("", "");

    companion object {
        @JvmStatic
        fun from(type: String): DataType {
            return when (type) {
                ACTION.value -> ACTION
                BATTERY.value -> BATTERY
                STARTUP_OBSOLETE.value -> STARTUP_OBSOLETE
                STARTUP.value -> STARTUP
                DATABASE.value -> DATABASE
                EVENT.value -> EVENT
                INFLATE.value -> INFLATE
                RENDER.value -> RENDER
                NETWORK_OBSOLETE.value -> NETWORK_OBSOLETE
                NETWORK.value -> NETWORK
                ANR.value -> ANR
                FPS.value -> FPS
                FUNCTION.value -> FUNCTION
                else -> UNKNOWN
            }
        }
    }
}
