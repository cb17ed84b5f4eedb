/*
 * Implements the metrics factory by creating DelayedTaskRunner recorders that share the config
 * cache and this manager. It drains the cache through runOnMain, which posts work to a Handler
 * when a looper was supplied and otherwise runs it on the calling thread.
 */
package metrics

import android.os.Handler
import android.os.Looper

internal class MetricsManager(
	private val cache: AppConfigProvider,
	looper: Looper?
) : MetricsFactory, DranoLorManager {
	private val handler: Handler?
	private val pending = ArrayList<MetricsRecorder>()

	class BlockRunnable(private val block: () -> Unit): Runnable {
		override fun run() {
			block()
		}
	}

	init {
		// A null looper leaves handler null, which makes runOnMain run blocks immediately.
		this.handler = if (looper != null) {
			Handler(looper)
		} else {
			null
		}
	}

	override fun createMetric(
	  metricsName: String,
	  types: Int,
	  dimensions: List<String>?,
	  interval: List<Number>?
	): MetricsRecorder {
		val ret = DelayedTaskRunner(
		  metricsName,
		  types,
		  if (dimensions != null) dimensions.toList() else null,
		  interval,
		  this.cache,
		  this
		)
		pending.add(ret)
		return ret
	}

	override fun runOnMain(block: () -> Unit) {
		val mainHandler = this.handler
		if (mainHandler == null) {
			block()
		} else {
			mainHandler.post(BlockRunnable(block))
		}
	}

	override fun drainMetrics(callback: ConfessionSendData) {
		this.runOnMain {
			// The read and the clear run in one block, so the callback gets the exact snapshot
			// that was removed.
			val info = cache.getAll()
			cache.clear()
			callback.onDrained(info)
		}
	}
}
