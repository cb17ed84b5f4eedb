// Stand-in for the SVGA loader's worker pool (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer.load

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object SvgaExecutor {
    private val count = AtomicInteger()

    fun newExecutor(): ThreadPoolExecutor {
        val threads = Runtime.getRuntime().availableProcessors().coerceIn(1, 4)
        val factory = ThreadFactory { r ->
            Thread(r, "svga-worker-${count.incrementAndGet()}").apply { isDaemon = true }
        }
        return ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, LinkedBlockingQueue(), factory).apply {
            allowCoreThreadTimeOut(true)
        }
    }
}
