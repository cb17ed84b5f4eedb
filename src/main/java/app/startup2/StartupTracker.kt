/*
 * Tracks activity lifecycle ops in an insertion-ordered set of per-activity records and turns them
 * into startup reports. recordOp is the entry point: DESTROY drops the activity's record, any
 * other op is added to its record, and a RESUME may call reportStartUp and always passes the
 * record to RenderReporter. Two volatile flags carry state between calls: startReported is set by
 * the first initial or cold report, and startupPending is cleared by an INIT arriving with no
 * records, allowing one "warn" report later. reportStartUp fills a StartupData2 and hands it to
 * MonitorManager.arrangeData.
 */
package app.startup2

import android.app.Activity
import apm.sdk.ApmLogs
import apm.sdk.ApmSdk
import app.process.padToLength
import com.daltavia.apm.core.tools.monitor.MonitorManager
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.apm.core.tools.monitor.jobs.activity.startup2.StartupData2
import com.daltavia.apm.core.tools.monitor.jobs.function.AsmFunctionHelper

object StartupTracker {

    private val logTag = javaClass.simpleName

    /**
     * mutableSetOf gives a LinkedHashSet, so iteration follows insertion order and firstOrNull
     * picks the earliest-added record still present.
     */
    private val activityRecords = mutableSetOf<ActivityRecord>()

    @Volatile
    private var startReported = false

    /**
     * Starts true, so no "warn" report can happen until a return to the foreground with no records
     * clears it.
     */
    @Volatile
    private var startupPending = true

    fun recordOp(activity: Activity, op: LifecycleOp) {
        if (op == LifecycleOp.DESTROY) {
            removeActivity(activity)
            if (ApmSdk.config.debug) {
                ApmLogs.getLogger().d(
                    logTag,
                    "record :: activity = ${activity.javaClass.name.padToLength(36)}" +
                            " op = ${op.toString().padToLength(10)}" +
                            " stack = [${
                                activityRecords.joinToString(
                                    ", "
                                ) { it.toString() }
                            }]"
                )
            }
            // DESTROY is never added to a record, and no report or render call follows it.
            return
        }
        if (startReported && op == LifecycleOp.INIT && isStackEmpty()) {
            // 热启动重新进入前台
            startupPending = false
            ApmLogs.getLogger().i(
                logTag,
                "record :: reset warm start, activities = [${
                    activityRecords
                        .joinToString(
                            ", "
                        )
                }]"
            )
            activityRecords.clear()
        }
        // Creates and adds a record on the first op seen for an activity, so later ops land on the
        // same record.
        val record = findOrCreateRecord(activity)
        record.recordOp(op)
        if (ApmSdk.config.debug) {
            ApmLogs.getLogger().d(
                logTag,
                "record :: activity = ${activity.javaClass.name.padToLength(36)}" +
                        " op = ${op.toString().padToLength(10)}" +
                        " stack = [${
                            activityRecords
                                .joinToString(", ") {
                                    it.toString()
                                }
                        }]"
            )
        }
        if (op == LifecycleOp.RESUME) {
            // Skipped once startReported and startupPending are both true; such resumes only reach
            // reportDrawn.
            if (!startReported || !startupPending) {
                // If no record has resumed set, nothing is reported and both flags stay as they
                // are, so a later RESUME tries again.
                findLauncherRecord()?.let { launcher ->
                    if (!startReported) {
                        // Both labels measure cost from AsmActivityHelper.getAppStartAt().
                        val startType = if (ApmSdk.instance.isInitialStartUpFlag()) "initial" else "cold"
                        reportStartUp(startType, launcher)
                        startReported = true
                        startupPending = true
                    } else if (!startupPending) {
                        reportStartUp("warn", launcher)
                        startupPending = true
                    }
                }
            }
            // Runs on every RESUME, whether or not a startup report was sent.
            RenderReporter.reportDrawn(record)
        }
    }

    fun findLauncherRecord(): ActivityRecord? {
        val launcher = activityRecords.firstOrNull { it.resumed }
        ApmLogs.getLogger()
            .v(logTag, "getFirstActivity :: launcher = $launcher")
        return launcher
    }

    fun describeStack(): String = activityRecords.joinToString(",") { "${it.className}(${it.currentOp})" }

    fun reportStartUp(startType: String, record: ActivityRecord) {
        val data = StartupData2()
        data.firstShownActivity = record.className
        data.stack = describeStack()
        data.start_type = startType
        // -1 when the record has no RESUME op.
        val resumeTimestamp = record.findOp(LifecycleOp.RESUME)?.at ?: -1L
        data.cost = when (data.start_type) {
            "warn" -> {
                // This cost starts at the INIT of the earliest record in the set, which may not be
                // the record passed in; INIT at 1000 and RESUME at 1350 give 350, while a missing
                // or non-positive INIT gives -1.
                val launcher = activityRecords.firstOrNull()
                val initTimestamp = launcher?.findOp(LifecycleOp.INIT)?.at ?: -1L
                if (launcher != null && initTimestamp > 0) {
                    resumeTimestamp - initTimestamp
                } else {
                    -1L
                }
            }
            else -> resumeTimestamp - AsmActivityHelper.getAppStartAt()
        }
        ApmLogs.getLogger().i(
            logTag,
            "reportStartUp :: startType = ${data.start_type}, cost = ${data.cost}, name = ${record.className}"
        )
        val appOnCreateStart = AsmActivityHelper.getAppOnCreateStart()
        val appOnCreateEnd = AsmActivityHelper.getAppOnCreateEnd()
        val appStartTimestamp = AsmActivityHelper.getAppStartAt()
        data.applicationStartAt = AsmActivityHelper.getAppStartTimestamp()
        // These fields are offsets from getAppStartAt; a start of 500 and an onCreate end of 620
        // give 120, and applicationEndAt reuses that same end offset.
        data.applicationOnCreateStartAt = appOnCreateStart - appStartTimestamp
        data.applicationOnCreateEndAt = appOnCreateEnd - appStartTimestamp
        data.applicationEndAt = appOnCreateEnd - appStartTimestamp
        // Both activity offsets fall back to -1 when the record lacks the op.
        data.launchActivityStartAt = record.findOp(LifecycleOp.INIT)?.at?.let { it - appStartTimestamp }
            ?: -1L
        data.launchActivityRenderStartAt = record.findOp(LifecycleOp.CREATE)?.at?.let { it - appStartTimestamp }
            ?: -1L
        // firstScreenAt copies cost, so it is also -1 whenever cost is.
        data.firstScreenAt = data.cost
        data.functionMap = AsmFunctionHelper.getStartupFunctionMap()

        MonitorManager.arrangeData(data)
    }

    fun removeActivity(activity: Activity) {
        // Removes every record matching the activity, not just the first one.
        activityRecords.removeAll { it.isSameActivity(activity) }
    }

    fun findOrCreateRecord(activity: Activity): ActivityRecord {
        // Matching uses isSameActivity, not the set's own equality, to find an existing record.
        return activityRecords.find { it.isSameActivity(activity) } ?: ActivityRecord(activity).apply {
            activityRecords.add(this)
        }
    }

    fun isStackEmpty(): Boolean {
        return activityRecords.isEmpty()
    }
}
