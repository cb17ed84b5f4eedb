/*
 * Keeps a timestamped trail of one activity's lifecycle steps and derives the time from INIT to
 * RESUME. Steps arrive through recordOp in call order, and currentOp and resumed follow the latest
 * call. The ordered set holds at most one record per step and is trimmed when a step repeats.
 */
package app.startup2

import android.app.Activity
import android.os.SystemClock
import apm.sdk.ApmLogs
import java.lang.ref.WeakReference

class ActivityRecord(activity: Activity) {
    val tag = ActivityRecord::class.java.simpleName
    val activityRef = WeakReference<Activity>(activity)
    val ops = LinkedHashSet<OpRecord>()
    val className: String
    val simpleName: String
    val activityHash: Int
    var currentOp: OpRecord = OpRecord.EMPTY
    var resumed: Boolean

    init {
        this.className = activity.javaClass.name
        this.simpleName = activity.javaClass.simpleName
        this.activityHash = activity.hashCode()
        this.resumed = false
    }

    fun recordOp(op: LifecycleOp) {
        val timestamp = SystemClock.elapsedRealtime()
        val opRecord = OpRecord(op, timestamp)
        currentOp = opRecord
        if (op == LifecycleOp.RESUME) {
            resumed = true
        } else if (op == LifecycleOp.STOP) {
            resumed = false
        }
        // 阶段重复出现时，移除该阶段及其之后的记录
        if (findOp(op) != null) {
            // The comparison uses enum order, not insertion order. With INIT through PAUSE stored,
            // a second RESUME drops RESUME and PAUSE, leaving INIT, CREATE and START before the
            // new RESUME is added.
            ops.removeAll { it.op >= op }
        }
        ops.add(opRecord)
    }

    fun isSameActivity(activity: Activity): Boolean {
        return this.activityHash == activity.hashCode()
    }

    fun findOp(op: LifecycleOp): OpRecord? {
        return ops.firstOrNull { it.op == op }
    }

    fun getRenderCost(): Long {
        val renderCost: Long
        val initOp = findOp(LifecycleOp.INIT)
        val createOp = findOp(LifecycleOp.RESUME)
        // A result comes only while the latest step is RESUME. For example, INIT at 1000 ms and
        // RESUME at 1350 ms give 350, and any other case gives -1.
        if (currentOp.op == LifecycleOp.RESUME && initOp != null && createOp != null) {
            renderCost = createOp.at - initOp.at
            ApmLogs.getLogger().i(tag, "getRenderCost :: lastOp = " + currentOp.op + " initAt = " + initOp.at + ", resumeAt = " + createOp.at + ", cost = " + renderCost)
        } else {
            ApmLogs.getLogger().v(tag, "getRenderCost :: lastOp = " + currentOp.op + ", not match requirement")
            renderCost = -1
        }
        return renderCost
    }

    override fun toString(): String {
        return "$simpleName/$activityHash(${ops.joinToString(", ") { it.op.toString() }})"
    }
}
