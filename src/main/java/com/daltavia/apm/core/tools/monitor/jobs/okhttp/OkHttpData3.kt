/*
 * Holds the metadata of one monitored HTTP request together with paired start and end timestamps
 * for each phase (DNS, TCP, TLS, first package, whole request). Each cost function derives a
 * duration by subtracting the phase's start from its end, so two unset stamps give 0 and an end
 * still at 0 gives minus the start; for example dnsStartAt 1000 and dnsEndAt 1030 give dnsCost()
 * 30. cloneData gives a snapshot that can be changed on its own.
 */
package com.daltavia.apm.core.tools.monitor.jobs.okhttp

import com.daltavia.apm.core.tools.monitor.base.BaseData

/**
 * Description : okhttp监控数据
 */
class OkHttpData3 : BaseData() {
    /**
     * 请求地址
     */
    var url: String? = null

    /**
     * 请求方式
     */
    var method: String? = null

    /**
     * 请求大小
     */
    var requestSize: Long = 0

    /**
     * 响应大小
     */
    var responseSize: Long = 0

    /**
     * 响应码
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

    /**
     * 开始请求
     */
    var startAt: Long = 0

    /**
     * 开始DNS解析
     */
    var dnsStartAt: Long = 0

    /**
     * 结束DNS解析
     */
    var dnsEndAt: Long = 0

    /**
     * 开始建立TCP
     */
    var tcpStartAt: Long = 0

    /**
     * 结束建立TCP
     */
    var tcpEndAt: Long = 0

    /**
     * 开始建立TLS
     */
    var tlsStartAt: Long = 0

    /**
     * 结束建立TLS
     */
    var tlsEndAt: Long = 0

    /**
     * 开始首包
     */
    var firstPackageStartAt: Long = 0

    /**
     * 结束首包
     */
    var firstPackageEndAt: Long = 0

    /**
     * 结束请求
     */
    var endAt: Long = 0

    /**
     * 错误信息
     */
    var message: String = ""

    /**
     * 错误堆栈信息
     */
    var stack_track: String = ""

    /**
     * 耗时
     */
    fun allCost() = endAt - startAt

    /**
     * 域名解析耗时
     */
    fun dnsCost() = dnsEndAt - dnsStartAt

    /**
     * tcp的建立耗时
     */
    fun tcpCost() = tcpEndAt - tcpStartAt

    /**
     * tls连接耗时
     */
    fun tlsCost() = tlsEndAt - tlsStartAt

    /**
     * 首包耗时
     */
    fun firstPackageCost() = firstPackageEndAt - firstPackageStartAt

    /**
     * clone
     */
    fun cloneData() = OkHttpData3().also {
        // Copies the request fields and all timestamps into a fresh instance, but message and
        // stack_track keep their empty defaults in the copy, fields inherited from BaseData are
        // not set here, and ipList is assigned by reference, so the clone shares the same list
        // object.
        it.url = url
        it.method = method
        it.requestSize = requestSize
        it.responseSize = responseSize
        it.responseCode = responseCode
        it.hostName = hostName
        it.ipList = ipList
        it.startAt = startAt
        it.dnsStartAt = dnsStartAt
        it.dnsEndAt = dnsEndAt
        it.tcpStartAt = tcpStartAt
        it.tcpEndAt = tcpEndAt
        it.tlsStartAt = tlsStartAt
        it.tlsEndAt = tlsEndAt
        it.firstPackageStartAt = firstPackageStartAt
        it.firstPackageEndAt = firstPackageEndAt
        it.endAt = endAt
    }
}
