package trace

import android.os.SystemClock
import app.analytics.EventDispatcher
import app.tracking3.TrackEvent

/**
 * Timed traces: startTrace marks the start of a named step for one id, endTrace reports the step
 * as the event [event] with its duration (0 when no start was marked), after [fill] adds fields.
 */
object PerfTracer {

    private val starts = HashMap<String, Long>()

    private fun key(name: String, id: String) = "$name#$id"

    fun startTrace(name: String, id: String) {
        synchronized(starts) { starts[key(name, id)] = SystemClock.elapsedRealtime() }
    }

    fun endTrace(name: String, event: String, id: String, fill: ((TrackEvent) -> Unit)? = null) {
        val start = synchronized(starts) { starts.remove(key(name, id)) }
        val trace = TrackEvent(event)
            .put("trace_name", name)
            .put("trace_id", id)
            .put("duration", if (start != null) SystemClock.elapsedRealtime() - start else 0L)
        fill?.invoke(trace)
        EventDispatcher.track(trace)
    }
}
