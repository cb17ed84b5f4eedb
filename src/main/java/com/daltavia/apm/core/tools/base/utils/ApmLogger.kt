/*
 * Passes tagged messages to LogProvider.getLogger(). e logs at error level, while d and i both log
 * at info level.
 */
package com.daltavia.apm.core.tools.base.utils

import app.logging3.LoggerProvider as LogProvider

/**
 * 封装日志输出的工具类
 */
object ApmLogger {
    fun e(tag: String, msg: String) {
        LogProvider.getLogger().e(tag, msg)
    }

    fun d(tag: String, msg: String) {
        LogProvider.getLogger().i(tag, msg)
    }

    fun i(tag: String, msg: String) {
        LogProvider.getLogger().i(tag, msg)
    }
}
