// Stand-in for ByteDance APMInsight's local log (com.apm.insight.log, not served by Maven Central): writes to logcat.
package com.apm.insight.log

import android.content.Context
import android.util.Log

object VLog {
    @JvmStatic
    fun init(context: Context, maxSizeMb: Int) {
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
