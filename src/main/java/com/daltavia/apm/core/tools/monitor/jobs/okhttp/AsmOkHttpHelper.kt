/*
 * Gives instrumented OkHttp builders an event listener factory that creates a new
 * MonitorEventListener2 for each call, so per-call timing state is not shared between calls.
 */
package com.daltavia.apm.core.tools.monitor.jobs.okhttp

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object AsmOkHttpHelper {

    /**
     * 为Builder添加eventListener
     */
    fun insertEventListenerToOkHttpClientBuilder(
        builder: OkHttpClient.Builder
    ) {
        // An exception from setting the factory is printed and swallowed, which leaves the builder
        // without monitoring.
        try {
            builder.eventListenerFactory(MonitorFactory())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun insertInterceptorToOkHttpClientBuilder(
        interceptors: MutableList<Interceptor>
    ) {

    }

    class MonitorFactory : EventListener.Factory {
        override fun create(call: Call): EventListener {
            return MonitorEventListener2()
        }
    }
}
