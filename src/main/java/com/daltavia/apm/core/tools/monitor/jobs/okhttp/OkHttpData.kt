/*
 * One HTTP request: its URL, request and response sizes, start time, total cost and status code.
 */
package com.daltavia.apm.core.tools.monitor.jobs.okhttp

import com.daltavia.apm.core.tools.monitor.base.BaseData

/**
 * okhttp 请求数据（拦截器采集）
 */
class OkHttpData : BaseData() {
    var url: String? = null
    var requestSize: Long = 0
    var responseSize: Long = 0
    var startTime: Long = 0
    // 整个请求的耗时
    var costTime: Long = 0
    var responseCode = 0
}
