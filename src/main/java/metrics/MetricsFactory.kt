/*
 * Declares the metrics API, whose Factory.create returns the MetricsManager implementation built
 * on an AppConfigProvider cache and an optional Looper.
 */
package metrics

import android.os.Looper

interface MetricsFactory {
	/**
	 * 创建统计
	 */
	fun createMetric(
	  metricsName: String,
	  types: Int,
	  dimensions: List<String>?,
	  interval: List<Number>?
	): MetricsRecorder

	/**
	 * 取出计数
	 */
	fun drainMetrics(callback: ConfessionSendData)

	companion object Factory {
		/**
		 * 创建统计埋点工厂
		 */
		fun create(
		  cache: AppConfigProvider,
		  looper: Looper?): MetricsFactory {
			return MetricsManager(cache, looper);
		}
	}
}
