// Stand-in for ByteDance APMInsight's crash monitor (com.apm.insight, not served by Maven Central): keeps the
// configuration and the custom tags the app adds; it reports nothing.
package com.apm.insight

import android.content.Context

class MonitorCrash private constructor(val config: Config) {

    private val tags = LinkedHashMap<String, String>()

    fun addTags(key: String, value: String): MonitorCrash {
        tags[key] = value
        return this
    }

    fun getTags(): Map<String, String> = tags

    class Config private constructor(val appId: String) {
        var token: String? = null
            private set
        var channel: String? = null
            private set
        var debugMode = false
            private set
        var dynamicParams: IDynamicParams? = null
            private set

        fun token(token: String?) = apply { this.token = token }
        fun channel(channel: String?) = apply { this.channel = channel }
        fun enableApmPlusLog(enable: Boolean) = this
        fun crashProtect(enable: Boolean) = this
        fun debugMode(debug: Boolean) = apply { debugMode = debug }
        fun dynamicParams(params: IDynamicParams?) = apply { dynamicParams = params }
        fun build(): Config = this

        interface IDynamicParams {
            fun getUserId(): String?
            fun getDid(): String?
        }

        companion object {
            @JvmStatic
            fun app(appId: String): Config = Config(appId)
        }
    }

    companion object {
        /**
         * init only wraps the config. APMInsight starts crash capture here, but this stub installs
         * no handler and reports nothing, and each call gives a new instance. enableApmPlusLog and
         * crashProtect ignore their switch.
         */
        @JvmStatic
        fun init(context: Context, config: Config): MonitorCrash = MonitorCrash(config)
    }
}
