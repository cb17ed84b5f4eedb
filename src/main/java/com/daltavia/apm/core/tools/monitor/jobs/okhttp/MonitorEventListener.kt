/*
 * Times one OkHttp call from its event callbacks. Each phase start stores a timestamp under the
 * phase name, and the matching end stores the elapsed milliseconds. When the call ends or fails,
 * the URL, sizes, status code, DNS results and phase costs are packed into one OkHttpData2 and
 * reported. Whether anything is recorded is decided per URL when the call starts. All state lives
 * in plain fields and maps, so an instance holds the state of a single call.
 */
package com.daltavia.apm.core.tools.monitor.jobs.okhttp

import android.os.SystemClock
import android.text.TextUtils
import apm.sdk.ApmLogs
import apm.sdk.ApmSdk
import com.daltavia.apm.core.tools.monitor.MonitorManager
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

open class MonitorEventListener : EventListener() {
    private val TAG = "MonitorEventListener"

    /**
     * Keyed by EVENT names; a phase that runs twice keeps only its latest start and cost.
     */
    private val startAtMap = HashMap<String, Long>()
    private val costMap = HashMap<String, Long>()
    /**
     * Set in callStart from the URL rule; while it is false, every record and report step returns
     * early.
     */
    var isNeedCollect = true //是否需要上传数据

    /**
     * Wall-clock start of the call, used for the report; phase durations use elapsedRealtime
     * instead, so clock changes do not distort them.
     */
    var startAt = 0L
    var url = ""
    var method: String? = null
    var requestSize = 0L
    var responseCode = 0
    var responseSize = 0L
    var ipList: List<String>? = null
    var hostName = ""
    var okhttpData2: OkHttpData2? = null

    /**
     * Phase keys for startAtMap and costMap; CALL spans from callStart to callEnd or callFailed.
     */
    object EVENT {
        const val CALL = "call" // 完整信息
        const val DNS = "dns"
        const val CONNECT = "connnect" //TCP
        const val SECURE_CONNECT = "secureConnect"
        const val REQUEST_HEADERS = "requestHeaders"
        const val REQUEST_BODY = "requestBody"
        const val RESPONSE_HEADERS = "responseHeaders"
        const val RESPONSE_BODY = "responseBody"
        const val PROXY_SELECT = "proxySelect"
    }

    /**
     * A phase that never ended contributes 0. firstPackageCost covers only the response header
     * phase, from responseHeadersStart to its end, not the time since the call began.
     */
    private fun calculateData() {
        if (!isNeedCollect) {
            return
        }
        val data = OkHttpData2().apply {
            url = this@MonitorEventListener.url
            startTime = startAt
            requestSize = this@MonitorEventListener.requestSize
            responseSize = this@MonitorEventListener.responseSize
            responseCode = this@MonitorEventListener.responseCode
            costTime = costMap[EVENT.CALL] ?: 0L
            hostName = this@MonitorEventListener.hostName
            ipList = this@MonitorEventListener.ipList
            dnsCost = costMap[EVENT.DNS] ?: 0L
            tcpCost = costMap[EVENT.CONNECT] ?: 0L
            tlsCost = costMap[EVENT.SECURE_CONNECT] ?: 0L
            firstPackageCost = costMap[EVENT.RESPONSE_HEADERS] ?: 0L
            method = this@MonitorEventListener.method
        }
        // The last report stays readable through okhttpData2 after the call finishes.
        okhttpData2 = data
        MonitorManager.arrangeData(data)
    }

    /**
     * isSuccess changes only the log text; a failed phase still stores its cost.
     */
    private fun recordEnd(
        event: String,
        isSuccess: Boolean = true
    ) {
        if (!isNeedCollect) {
            return
        }
        // An end with no recorded start is ignored, so its cost stays absent and is reported as 0.
        val startAt = startAtMap[event] ?: return
        costMap[event] = SystemClock.elapsedRealtime() - startAt
        if (isSuccess) {
            ApmLogs.logger.d(TAG, "$event ->success, cost ${costMap[event]}ms")
        } else {
            ApmLogs.logger.d(TAG, "$event ->fail, cost ${costMap[event]}ms")
        }
    }

    private fun recordStart(event: String) {
        if (!isNeedCollect) {
            return
        }
        startAtMap[event] = SystemClock.elapsedRealtime()
        ApmLogs.logger.d(TAG, "$event -> start")
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // The call phase must end before calculateData runs, so that costTime is present in the
        // report.
        recordEnd(EVENT.CALL)
        calculateData()
    }

    override fun callFailed(
        call: Call,
        ioe: IOException
    ) {
        super.callFailed(call, ioe)
        recordEnd(EVENT.CALL, false)
        calculateData()
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        ApmLogs.logger.d(TAG, "开始请求-> ${call.request().url}")
        url = call.request().url.toString()
        // This must come before recordStart below, because recordStart returns early once
        // collection is off.
        isNeedCollect = ApmSdk.config.collect.okHttpConfig.isEnableRecord(url)
        startAt = System.currentTimeMillis()
        requestSize = getRequestSize(call.request())
        method = call.request().method
        recordStart(EVENT.CALL)
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        recordEnd(EVENT.CONNECT)
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        recordEnd(EVENT.CONNECT, false)
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        super.connectStart(call, inetSocketAddress, proxy)
        recordStart(EVENT.CONNECT)
    }

    override fun connectionAcquired(
        call: Call,
        connection: Connection
    ) {
        super.connectionAcquired(call, connection)
    }

    override fun connectionReleased(
        call: Call,
        connection: Connection
    ) {
        super.connectionReleased(call, connection)
    }

    override fun dnsEnd(
        call: Call,
        domainName: String,
        inetAddressList: List<InetAddress>
    ) {
        super.dnsEnd(call, domainName, inetAddressList)
        recordEnd(EVENT.DNS)
        // hostAddress gives the textual IP of each resolved address, kept in resolver order.
        ipList = inetAddressList.map { it.hostAddress }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        recordStart(EVENT.DNS)
        // When no DNS events arrive for a call, hostName stays empty and ipList stays null in the
        // report.
        hostName = domainName
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        recordEnd(EVENT.REQUEST_BODY)
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        recordStart(EVENT.REQUEST_BODY)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        recordEnd(EVENT.REQUEST_HEADERS)
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        recordStart(EVENT.REQUEST_HEADERS)
    }

    override fun responseBodyEnd(
        call: Call,
        responseSize: Long
    ) {
        super.responseBodyEnd(call, responseSize)
        recordEnd(EVENT.RESPONSE_BODY)
        // Byte count of the response body as OkHttp reports it; it stays 0 if the body is never
        // read.
        this.responseSize = responseSize
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        recordStart(EVENT.RESPONSE_BODY)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        recordEnd(EVENT.RESPONSE_HEADERS)
        // A failed call that never received headers reports code 0.
        this.responseCode = response.code
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        recordStart(EVENT.RESPONSE_HEADERS)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        recordEnd(EVENT.SECURE_CONNECT)
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        recordStart(EVENT.SECURE_CONNECT)
    }

    private fun getRequestSize(request: Request?): Long {
        var requestSize = 0L
        if (request != null && !TextUtils.isEmpty(request.url.toString())) {
            if (request.body == null) {
                requestSize = request.url.toString().toByteArray().size.toLong()
            } else {
                requestSize = request.body?.contentLength() ?: 0L
                if (requestSize <= 0) {
                    requestSize = request.url.toString().toByteArray().size.toLong()
                }
            }
        }
        return requestSize
    }
}
