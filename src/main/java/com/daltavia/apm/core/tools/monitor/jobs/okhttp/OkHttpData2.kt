package com.daltavia.apm.core.tools.monitor.jobs.okhttp

import com.daltavia.apm.core.tools.monitor.base.BaseData

/**
 * Description : okhttp监控数据
 */
class OkHttpData2 : BaseData() {
    /**
     * 从开始请求 [startTime] 起的耗时
     */
    var costTime: Long = 0

    /**
     * 域名解析耗时
     */
    var dnsCost: Long = 0

    /**
     * 首包耗时
     */
    var firstPackageCost: Long = 0

    /**
     * tcp的建立耗时
     */
    var tcpCost: Long = 0

    /**
     * tls连接耗时
     */
    var tlsCost: Long = 0

    /**
     * 请求开始时间
     */
    var startTime = 0L

    /**
     * 请求地址 [url]
     */
    var url: String? = null

    /**
     * 请求方式 [method]
     */
    var method: String? = null

    /**
     * 请求大小 [requestSize]
     */
    var requestSize: Long = 0

    /**
     * 响应大小 [responseSize]
     */
    var responseSize: Long = 0

    /**
     * 响应码 [responseCode]
     */
    var responseCode = 0

    /**
     * DNS解析得到的 host [hostName]
     */
    var hostName: String = ""

    /**
     * DNS解析得到的 ip list [ipList]
     */
    var ipList: List<String>? = null
}
