/*
 * Collects per-call network timings from OkHttp's event callbacks and reports them once. callStart
 * claims the first call it sees as currentCall. Every other callback goes through checkCall and
 * writes its SystemClock.elapsedRealtime() timestamp or value only for that call. callEnd or
 * callFailed then stamps endAt and runs calculateData, which copies the collected fields into an
 * OkHttpData3, hands it to MonitorManager.arrangeData and sets isUsed, so one instance reports at
 * most one record. Timestamps are milliseconds since boot, so only their differences are
 * meaningful.
 */
package com.daltavia.apm.core.tools.monitor.jobs.okhttp

import android.os.SystemClock
import android.text.TextUtils

import com.daltavia.apm.core.tools.monitor.MonitorManager

import apm.sdk.ApmLogs
import apm.sdk.ApmSdk

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Every timestamp field stays 0 when its event never fires for the tracked call; for example a
 * call on a pooled connection gets no dnsStart or connectStart, so dnsStartAt and connectStartAt
 * remain 0 in the report.
 */
open class MonitorEventListener4 : EventListener() {

    private val TAG = "MonitorEventListener"

    /**
     * Holds the record last built by calculateData; stays null until the tracked call has ended or
     * failed with collection enabled.
     */
    var okhttpData3: OkHttpData3? = null

    //标记是否被使用为true之后不重复使用
    var isUsed = false

    /**
     * Set in callStart from the OkHttp config's isEnableRecord for the request URL; when false,
     * calculateData returns without building or reporting a record.
     */
    var isNeedCollect = true

    var url = ""

    //开始请求时间
    var startAt = 0L

    //结束请求接口
    var endAt = 0L

    /**
     * Request size in bytes, computed by getRequestSize at callStart.
     */
    var requestSize = 0L

    /**
     * Response body bytes read, taken from responseBodyEnd's byte count; stays 0 if no body was
     * read.
     */
    var responseSize = 0L

    var method: String? = null

    /**
     * HTTP status captured in responseHeadersEnd; 0 when the call failed before headers arrived.
     */
    var responseCode = 0

    //开始dns解析
    var dnsStartAt = 0L

    //结束dns解析
    var dnsEndAt = 0L

    //dns解析的域名
    var hostName = ""

    //ip列表
    var ipList: List<String>? = null

    //代理选择开始
    var proxySelectStartAt = 0L

    //代理选择结束
    var proxySelectEndAt = 0L

    //连接开始
    var connectStartAt = 0L

    //连接结束
    var connectEndAt = 0L

    //安全连接开始
    var secureConnectStartAt = 0L

    //安全连接结束
    var secureConnectEndAt = 0L

    //Connection acquired
    var connectionAcquiredAt = 0L

    //Connection released
    var connectionReleasedAt = 0L

    //Request body发送请求开始
    var requestBodyStartAt = 0L

    //Request body发送请求结束
    var requestBodyEndAt = 0L

    //Request header发送请求开始
    var requestHeadersStartAt = 0L

    //Request header发送请求结束
    var requestHeadersEndAt = 0L

    //获取response body开始
    var responseBodyStartAt = 0L

    //获取response body结束
    var responseBodyEndAt = 0L


    //获取response header开始
    var responseHeadersStartAt = 0L

    //获取response header结束
    var responseHeadersEndAt = 0L

    /**
     * The call whose events this instance records; claimed by the first callStart while null and
     * cleared after callEnd or callFailed.
     */
    var currentCall: Call? = null

    /**
     * Matches by equality against currentCall; callbacks for any other call are logged and
     * dropped, as is everything that arrives after currentCall has been cleared.
     */
    private fun checkCall(call: Call): Boolean {
        val ok = currentCall == call
        if (!ok) {
            ApmLogs.getLogger().d(TAG, "不匹配的call，${call.request().url},currentCall is ${currentCall?.request()?.url}")
        }
        return ok
    }

    /**
     * Builds the report from the fields gathered so far. Only connect, secure connect and response
     * header timings are copied, mapped to the tcp, tls and first package fields; proxy,
     * connection acquire/release and body timings stay on this listener. After the first report
     * isUsed stays true, so later calls through this instance are not reported.
     */
    private fun calculateData() {
        if (!isNeedCollect) return
        if (isUsed) {
            ApmLogs.getLogger().d(TAG, "使用复用链接，不进行处理,$url")
            return
        }
        ApmLogs.getLogger().d(TAG, "第一次请求，开始处理,$url")
        val okHttpData3 = OkHttpData3().apply {
            url = this@MonitorEventListener4.url
            method = this@MonitorEventListener4.method
            requestSize = this@MonitorEventListener4.requestSize
            responseSize = this@MonitorEventListener4.responseSize
            responseCode = this@MonitorEventListener4.responseCode
            hostName = this@MonitorEventListener4.hostName
            ipList = this@MonitorEventListener4.ipList
            startAt = this@MonitorEventListener4.startAt
            dnsStartAt = this@MonitorEventListener4.dnsStartAt
            dnsEndAt = this@MonitorEventListener4.dnsEndAt
            //解析tcp
            tcpStartAt = this@MonitorEventListener4.connectStartAt
            tcpEndAt = this@MonitorEventListener4.connectEndAt
            //解析tls
            tlsStartAt = this@MonitorEventListener4.secureConnectStartAt
            tlsEndAt = this@MonitorEventListener4.secureConnectEndAt
            //首包
            firstPackageStartAt = this@MonitorEventListener4.responseHeadersStartAt
            firstPackageEndAt = this@MonitorEventListener4.responseHeadersEndAt
            endAt = this@MonitorEventListener4.endAt
        }
        //赋值
        okhttpData3 = okHttpData3
        //添加
        MonitorManager.arrangeData(okHttpData3)
        //将使用设置为已使用
        isUsed = true
    }

    /**
     * End and failure share one path: endAt is stamped before calculateData reads it, and
     * currentCall is cleared afterwards so later events for this call are ignored.
     */
    override fun callEnd(call: Call) {
        super.callEnd(call)
        if (checkCall(call)) {
            endAt = SystemClock.elapsedRealtime()
            calculateData()
            currentCall = null
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        if (checkCall(call)) {
            endAt = SystemClock.elapsedRealtime()
            calculateData()
            currentCall = null
        }
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        ApmLogs.getLogger().d(TAG, "开始请求-> hashCode:${hashCode()}," + call.request().url)
        // These request fields are written for the call passed in, before currentCall is claimed
        // below.
        startAt = SystemClock.elapsedRealtime()
        url = call.request().url.toString()
        isNeedCollect = ApmSdk.config.collect.okHttpConfig.isEnableRecord(url)
        requestSize = getRequestSize(call.request())
        method = call.request().method
        if (currentCall == null) {
            currentCall = call
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        if (checkCall(call)) connectEndAt = SystemClock.elapsedRealtime()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        // A failed attempt also stamps connectEndAt; if OkHttp tries another route, the next
        // connectStart and connectEnd overwrite both values, so the report holds the last attempt.
        if (checkCall(call)) connectEndAt = SystemClock.elapsedRealtime()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        if (checkCall(call)) connectStartAt = SystemClock.elapsedRealtime()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        if (checkCall(call)) connectionAcquiredAt = SystemClock.elapsedRealtime()
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        if (checkCall(call)) connectionReleasedAt = SystemClock.elapsedRealtime()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        if (checkCall(call)) {
            dnsEndAt = SystemClock.elapsedRealtime()
            // Stores each resolved address in its text form from hostAddress, in the order the DNS
            // result lists them.
            ipList = inetAddressList.map { it.hostAddress }
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        if (checkCall(call)) {
            dnsStartAt = SystemClock.elapsedRealtime()
            hostName = domainName
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        if (checkCall(call)) requestBodyEndAt = SystemClock.elapsedRealtime()
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        if (checkCall(call)) requestBodyStartAt = SystemClock.elapsedRealtime()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        if (checkCall(call)) requestHeadersEndAt = SystemClock.elapsedRealtime()
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        if (checkCall(call)) requestHeadersStartAt = SystemClock.elapsedRealtime()
    }

    override fun responseBodyEnd(call: Call, responseSize: Long) {
        super.responseBodyEnd(call, responseSize)
        if (checkCall(call)) {
            responseBodyEndAt = SystemClock.elapsedRealtime()
            // The this qualifier is needed because the parameter shadows the responseSize field.
            this.responseSize = responseSize
        }
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        if (checkCall(call)) responseBodyStartAt = SystemClock.elapsedRealtime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        if (checkCall(call)) {
            responseHeadersEndAt = SystemClock.elapsedRealtime()
            responseCode = response.code
        }
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        if (checkCall(call)) responseHeadersStartAt = SystemClock.elapsedRealtime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        if (checkCall(call)) secureConnectEndAt = SystemClock.elapsedRealtime()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        if (checkCall(call)) secureConnectStartAt = SystemClock.elapsedRealtime()
    }


    private fun getRequestSize(request: Request?): Long {
        if (request == null || TextUtils.isEmpty(request.url.toString())) {
            return 0L
        }
        val body = request.body ?: return request.url.toString().toByteArray().size.toLong()
        val size = body.contentLength()
        return if (size > 0) size else request.url.toString().toByteArray().size.toLong()
    }
}
