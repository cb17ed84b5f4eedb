// Stand-in for ByteDance APM's activity trace agent (not served by Maven Central): the trace marks are dropped.
package com.bytedance.apm.agent.v2.instrumentation

object ActivityAgent {
    @JvmStatic
    fun onTrace(activityName: String, method: String, isStart: Boolean) {
    }
}
