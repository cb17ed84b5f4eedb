package common.widget.appwidget.core.helper.report

import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.tracking3.TrackEvent

/** Reports a widget operation ("widget_operation") with the page title and the operation type. */
object SensorReporter {

    @JvmStatic
    fun record(title: String, operationType: String) {
        ServiceLocator.getService(MomentTracker::class.java)?.onEvent(
            TrackEvent("widget_operation").put("\$title", title).put("operation_type", operationType)
        )
    }
}
