// Stand-in for ByteDance APMInsight's performance monitor (not served by Maven Central): remembers the
// application and the start configuration; it monitors and uploads nothing.
package com.bytedance.apm.insight

import android.app.Application

class ApmInsight private constructor() {
    var application: Application? = null
        private set
    var config: ApmInsightInitConfig? = null
        private set

    fun init(application: Application) {
        this.application = application
    }

    fun start(config: ApmInsightInitConfig) {
        this.config = config
    }

    companion object {
        private val instance = ApmInsight()

        @JvmStatic
        fun getInstance(): ApmInsight = instance
    }
}
