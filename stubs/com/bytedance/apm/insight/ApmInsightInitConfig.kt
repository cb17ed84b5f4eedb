// Stand-in for ByteDance APMInsight's start configuration (not served by Maven Central): a builder that keeps
// the app id, token, channel and dynamic parameters; the monitor switches are accepted and not used.
package com.bytedance.apm.insight

class ApmInsightInitConfig private constructor(builder: Builder) {
    val aid: String? = builder.aid
    val token: String? = builder.token
    val channel: String? = builder.channel
    val dynamicParams: IDynamicParams? = builder.dynamicParams

    class Builder {
        internal var aid: String? = null
        internal var token: String? = null
        internal var channel: String? = null
        internal var dynamicParams: IDynamicParams? = null

        fun aid(aid: String?) = apply { this.aid = aid }
        fun token(token: String?) = apply { this.token = token }
        fun channel(channel: String?) = apply { this.channel = channel }
        fun blockDetect(enable: Boolean) = this
        fun seriousBlockDetect(enable: Boolean) = this
        fun memoryMonitor(enable: Boolean) = this
        fun batteryMonitor(enable: Boolean) = this
        fun startMonitor(enable: Boolean) = this
        fun debugMode(enable: Boolean) = this
        fun enableHybridMonitor(enable: Boolean) = this
        fun netMonitor(enable: Boolean) = this
        fun enableLogRecovery(enable: Boolean) = this
        fun enableAPMPlusLocalLog(enable: Boolean) = this
        fun setDynamicParams(params: IDynamicParams?) = apply { dynamicParams = params }
        fun build() = ApmInsightInitConfig(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
