/*
 * Holds a run's name with its start and end times; being Serializable, it can go through Java
 * object streams.
 */
package com.daltavia.apm.core.tools.monitor.jobs.function

import java.io.Serializable

/**
 * 一次函数执行的名称与起止时间
 */
class FunctionInfo : Serializable {
    var funName: String? = null
    var startAt: Long = 0
    var endAt: Long = 0
}
