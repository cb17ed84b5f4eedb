/*
 * Wraps the "event" value of a non-null map in an EventData and hands it to MonitorManager; a null
 * map is ignored.
 */
package com.daltavia.apm.core.tools.monitor.jobs.event

import com.daltavia.apm.core.tools.monitor.MonitorManager

object EventHelper {

    fun recordData(data: Map<String, String>?) {
        data?.let {
            MonitorManager.arrangeData(EventData().apply { event = data["event"] })
        }
    }

}
