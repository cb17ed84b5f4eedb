/*
 * Records the timing of one OkHttp call in an OkHttpData3 record and hands that record to
 * MonitorManager.arrangeData once the call finishes. callStart must run first, because it checks
 * the URL against the OkHttp collect filter, creates the record and sets its start time. Later
 * callbacks stamp phase times on the record using SystemClock.elapsedRealtime(), covering DNS,
 * TCP, TLS, first package and response. Either callEnd or callFailed then stamps the end time and
 * calls calculateData, which forwards the record only if the call passed the filter and no earlier
 * handoff happened.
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

class MonitorEventListener3 : EventListener() {
    /**
     * Each callStart creates a new record, and the field is null before that. Every other callback
     * tests it and skips its record writes while it is null.
     */
    var okhttpData3: OkHttpData3? = null
    private val TAG: String = "MonitorEventListener"

    // 是否需要收集
    var isNeedCollect: Boolean = true

    var url: String = ""

    var method: String? = null

    var hostName: String = ""
    var ipList: List<String>? = null

    /**
     * calculateData sets this after the first handoff, and nothing clears it, not even callStart.
     * So a listener instance passes at most one record to MonitorManager.
     */
    var isUsed: Boolean = false

    // 数据收集(原始数据收集，时间为系统开机时间)
    var startAt: Long = 0

    // 消息结束时间
    var endAt: Long = 0

    // DNS 解析开始时间
    var dnsStartAt: Long = 0

    // DNS 解析结束时间
    var dnsEndAt: Long = 0

    // 连接开始时间
    var connectStartAt: Long = 0

    // 连接结束时间
    var connectEndAt: Long = 0

    // 安全连接开始时间
    var secureConnectStartAt: Long = 0

    // 安全连接结束时间
    var secureConnectEndAt: Long = 0

    // request 头开始时间
    var requestHeadersStartAt: Long = 0

    // request 头结束时间
    var requestHeadersEndAt: Long = 0

    // request body 开始时间
    var requestBodyStartAt: Long = 0

    // request body 结束时间
    var requestBodyEndAt: Long = 0

    // response 头开始时间
    var responseHeadersStartAt: Long = 0

    // response 头结束时间
    var responseHeadersEndAt: Long = 0

    // response body 开始时间
    var responseBodyStartAt: Long = 0

    // response body 结束时间
    var responseBodyEndAt: Long = 0

    // 连接被获取的时间
    var connectionAcquiredAt: Long = 0

    // 连接被释放的时间
    var connectionReleasedAt: Long = 0

    // 获取代理开始时间
    var proxySelectStartAt: Long = 0

    // 获取代理结束时间
    var proxySelectEndAt: Long = 0

    /**
     * callStart, responseHeadersEnd and responseBodyEnd write their size and code values into
     * okhttpData3. This class never writes these three listener fields.
     */
    var responseCode: Int = 0

    var responseSize: Long = 0

    var requestSize: Long = 0

    /**
     * 计算数据->交给 MonitorManager 处理
     * */
    private fun calculateData() {
        ApmLogs.logger.d(TAG, "开始calculateData()")

        if (null == okhttpData3) {
            ApmLogs.logger.d(TAG, "okhttp3Data 为空")
        }
        if (isUsed) {
            ApmLogs.logger.d(TAG, "使用复用链接" + okhttpData3?.url)
        }
        // The two checks above only log. A handoff needs all three conditions here, so a call
        // whose URL the filter rejects is still timed but never arranged.
        if (isNeedCollect && !isUsed && null != okhttpData3) {
            ApmLogs.logger.d(TAG, "开始处理数据")
            MonitorManager.arrangeData(okhttpData3!!)
            isUsed = true
        }
    }

    /**
     * 结束call，对应callStart()
     */
    override fun callEnd(call: Call) {
        super.callEnd(call)
        if (null != okhttpData3) {
            // endAt is stamped before calculateData so the record carries the finish time.
            // callFailed does the same, so a failed call reports its failure time as its end.
            okhttpData3!!.endAt = SystemClock.elapsedRealtime()
        }
        calculateData()
    }

    /**
     * 请求失败结束，对应callStart()
     */
    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        if (null != okhttpData3) {
            okhttpData3!!.endAt = SystemClock.elapsedRealtime()
        }
        calculateData()
    }

    /**
     * 请求开始，一次请求只会有一次
     */
    override fun callStart(call: Call) {
        super.callStart(call)

        // The filter result replaces the default of true for each call. When it is false, the
        // record below is still built and timed, and only the handoff is skipped.
        val okHttpConfig = ApmSdk.config.collect.okHttpConfig
        // 检查过滤规则，看时候收集（true 需要收集）
        isNeedCollect = okHttpConfig.isEnableRecord(call.request().url.toString())

        ApmLogs.logger.d(TAG, "开始请求->是否收集：$isNeedCollect, hashcode：${hashCode()},${call.request().url}")

        // Every stamp uses the same clock, milliseconds since boot, so a duration is a plain
        // difference. For example, dnsStartAt 1010 and dnsEndAt 1040 give 30 ms.
        okhttpData3 = OkHttpData3().apply {
            startAt = SystemClock.elapsedRealtime()
        }
        if (null != okhttpData3) {
            okhttpData3!!.url = call.request().url.toString()
        }
        // getRequestSize falls back to the URL length, so this value is an estimate when no body
        // length is known.
        okhttpData3?.requestSize = getRequestSize(call.request())
        okhttpData3?.method = call.request().method
    }

    override fun connectEnd(
        call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy,
        protocol: Protocol?,
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        if (null != okhttpData3) {
            // connectEnd and connectFailed both close the TCP span. If OkHttp tries another route,
            // connectStart overwrites tcpStartAt, so only the last attempt's span remains.
            okhttpData3!!.tcpEndAt = SystemClock.elapsedRealtime()
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        if (null != okhttpData3) {
            okhttpData3!!.tcpEndAt = SystemClock.elapsedRealtime()
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        if (null != okhttpData3) {
            okhttpData3!!.tcpStartAt = SystemClock.elapsedRealtime()
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        // Connection acquire and release times stay on the listener and not the record, so
        // arrangeData does not receive them.
        connectionAcquiredAt = SystemClock.elapsedRealtime()
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        connectionReleasedAt = SystemClock.elapsedRealtime()
    }

    /**
     * dns 查询结束
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        if (null != okhttpData3) {
            okhttpData3!!.dnsEndAt = SystemClock.elapsedRealtime()
        }
        if (null != okhttpData3) {
            // Resolved addresses are stored as text. OkHttp fires no DNS events when it reuses a
            // pooled connection, so this listener leaves the record's DNS fields and ipList unset
            // in that case.
            okhttpData3!!.ipList = inetAddressList.map { it.hostAddress }
        }
    }

    /**
     * dns 查询开始
     */
    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        if (null != okhttpData3) {
            okhttpData3!!.dnsStartAt = SystemClock.elapsedRealtime()
        }
        if (null != okhttpData3) {
            okhttpData3!!.hostName = domainName
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        // Request body and response body times are kept on the listener only. responseBodyEnd also
        // copies the byte count into the record's responseSize.
        requestBodyEndAt = SystemClock.elapsedRealtime()
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        requestBodyStartAt = SystemClock.elapsedRealtime()
    }

    /**
     * 发送 request 头结束。即首包时间
     */
    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        if (null != okhttpData3) {
            // responseHeadersEnd sets firstPackageEndAt again, so the later stamp wins when a
            // response arrives. For example, headers sent at 1000 and response headers read at
            // 1120 leave 1120.
            okhttpData3!!.firstPackageEndAt = SystemClock.elapsedRealtime()
        }
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        requestHeadersStartAt = SystemClock.elapsedRealtime()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        responseBodyEndAt = SystemClock.elapsedRealtime()
        if (null != okhttpData3) {
            okhttpData3!!.responseSize = byteCount
        }
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        responseBodyStartAt = SystemClock.elapsedRealtime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        if (null != okhttpData3) {
            okhttpData3!!.firstPackageEndAt = SystemClock.elapsedRealtime()
        }
        if (null != okhttpData3) {
            okhttpData3!!.responseCode = response.code
        }
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        // firstPackageStartAt marks when reading response headers begins, and responseHeadersEnd
        // closes the span.
        if (null != okhttpData3) {
            // 首包开始
            okhttpData3!!.firstPackageStartAt = SystemClock.elapsedRealtime()
        }
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        if (null != okhttpData3) {
            // TLS start and end are recorded only for secure connections, because plain HTTP calls
            // never reach these two callbacks.
            okhttpData3!!.tlsEndAt = SystemClock.elapsedRealtime()
        }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        if (null != okhttpData3) {
            okhttpData3!!.tlsStartAt = SystemClock.elapsedRealtime()
        }
    }

    private fun getRequestSize(request: Request?): Long {
        // A null request or empty URL text gives a size of 0.
        if (null == request || TextUtils.isEmpty(request.url.toString())) {
            return 0
        }
        val requestBody = request.body
        // Without a body, the size is the URL's UTF-8 byte length. With a body, it is
        // contentLength(), which OkHttp reports as -1 when the length is unknown.
        val contentLength = if (null == requestBody) {
            request.url.toString().toByteArray(Charsets.UTF_8).size.toLong()
        } else {
            requestBody.contentLength()
        }
        // Only a positive length is returned here. A length of 0 or -1 falls through to the URL
        // length, so a body of unknown length on a 13-character ASCII URL yields 13.
        if (contentLength > 0) {
            return contentLength
        }
        // 没有有效的 body 长度时，按 url 的字节数计算
        val bytes = request.url.toString().toByteArray(Charsets.UTF_8)
        return bytes.size.toLong()
    }
}
