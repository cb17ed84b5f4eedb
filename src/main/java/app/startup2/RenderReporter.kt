/*
 * Sends at most one render-time sample per activity class per process to the monitor, and only for
 * classes the render config enables.
 */
package app.startup2

import apm.sdk.ApmLogs
import apm.sdk.ApmSdk
import com.daltavia.apm.core.tools.monitor.MonitorManager
import com.daltavia.apm.core.tools.monitor.jobs.activity.render.RenderData

object RenderReporter {
    private val TAG = this.javaClass.simpleName
    private val reportedActivities = HashSet<String>()

    fun reportDrawn(record: ActivityRecord) {
        // A disabled class returns here before it is marked, so a later call can still report it
        // if the config then enables it.
        if (!ApmSdk.config.collect.renderConfig.isEnableRecord(record.className)) {
            return
        }

        if (!reportedActivities.contains(record.className)) {
            // The class is marked before the cost is read, so a first attempt that yields no
            // positive cost still blocks every later report for that class.
            reportedActivities.add(record.className)
            val renderCost = record.getRenderCost()
            if (renderCost > 0) {
                val renderData = RenderData()
                renderData.activityName = record.className
                renderData.renderCost = renderCost
                MonitorManager.arrangeData(renderData)
                ApmLogs.getLogger().i(TAG, "reportDrawn :: activity = " + record.className + ", cost = " + renderCost)
            } else {
                ApmLogs.getLogger().e(TAG, "reportDrawn :: activity = " + record.className + ", error, unable to get render cost")
            }
        } else {
            ApmLogs.getLogger().v(TAG, "reportDrawn :: activity = " + record.className + ", duplicate, skipped")
        }
    }
}
