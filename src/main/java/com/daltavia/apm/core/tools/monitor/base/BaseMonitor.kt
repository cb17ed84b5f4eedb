/*
 * start and stop only flip canWork, so an override that skips super leaves canWork unchanged.
 */
package com.daltavia.apm.core.tools.monitor.base

/**
 * 监控器基类：canWork 为 true 时监控器才会启动和采集，stop 后停止采集。
 */
abstract class BaseMonitor {

    @Volatile
    var canWork = true

    open fun start() {
        canWork = true
    }

    open fun stop() {
        canWork = false
    }
}
