@file:JvmName("ApmLogs")

package apm.sdk

import app.log4.Logger

/**
 * 获取 APM 模块的日志对象
 */
internal fun getLogger(): Logger = ApmSdk.getLogger()
