package apm.sdk

import app.log4.Logger

/**
 * 获取 APM 模块的日志对象
 */
internal object ApmLogs {
    fun getLogger(): Logger = ApmSdk.getLogger()

    val logger: Logger
        @JvmName("logger") get() = ApmSdk.getLogger()
}
