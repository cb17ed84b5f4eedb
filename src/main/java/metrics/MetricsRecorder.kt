/*
 * Interface for recording one metric value with its JSON attributes.
 */
package metrics

import org.json.JSONObject

interface MetricsRecorder {
	/**
	 * 增加一个统计埋点
	 */
	fun record(value: Any,
	           attributes: JSONObject)

}
