/*
 * Times each phase of one OkHttp call and reports the result when the call ends. Each callback
 * stores a SystemClock.elapsedRealtime() stamp, or a detail of the call, in a mutable field.
 * callStart fills in the URL, method and start time, and later callbacks add DNS, TCP, TLS and
 * header timings. callEnd or callFailed then passes these fields into an OkHttpData3 and hands it
 * to MonitorManager.arrangeData. Every callback writes the same instance fields, so one instance
 * holds the state of one call.
 */
package com.daltavia.apm.core.tools.monitor.jobs.okhttp

import android.os.SystemClock
import android.text.TextUtils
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

/**
 * Stamps come from elapsedRealtime, which counts from boot and never jumps with the wall clock.
 * The difference of two stamps is therefore a real duration; for example, mDnsEnd minus mDnsStart
 * gives the DNS time in ms.
 */
class MonitorEventListener2 : EventListener() {

    private val TAG = javaClass.simpleName

    /**
     * Stays empty until callStart runs, and it is the key that calculateData passes to
     * isEnableRecord.
     */
    var mUrl: String = ""
    var mStart: Long = 0
    var mEnd: Long = 0

    var mDnsStart: Long = 0
    var mDnsEnd: Long = 0
    var mDomainName: String = ""
    /**
     * Stays null if dnsEnd never fires, as when OkHttp reuses a pooled connection and skips DNS.
     * In that case the DNS, TCP and TLS stamps also stay 0.
     */
    var mIpList: List<String>? = null

    var mConnectionStart: Long = 0
    var mConnectionEnd: Long = 0

    var mTlsStart: Long = 0
    var mTlsEnd: Long = 0

    var mResponseHeadersStart: Long = 0
    var mResponseHeadersEnd: Long = 0

    var proxySelectStartAt: Long = 0
    var proxySelectEndAt: Long = 0

    var connectionAcquiredAt: Long = 0
    var connectionReleasedAt: Long = 0

    var requestHeadersStartAt: Long = 0
    var requestHeadersEndAt: Long = 0
    var requestBodyStartAt: Long = 0
    var requestBodyEndAt: Long = 0
    var responseBodyStartAt: Long = 0
    var responseBodyEndAt: Long = 0
    var requestSize: Long = 0L
    var responseSize = 0L

    var responseCode: Int = 0
    var mMethod: String? = null

    /**
     * Builds a record only if the config enables recording for mUrl. A phase that never ran keeps
     * its stamp at 0 in the record. On success e is null, so message and stack_track become empty
     * strings, not null.
     */
    private fun calculateData(e: Exception?) {
        if (ApmSdk.config.collect.okHttpConfig.isEnableRecord(mUrl)) {
            val okHttpData = OkHttpData3()
            okHttpData.url = mUrl
            okHttpData.hostName = mDomainName
            okHttpData.method = mMethod
            okHttpData.ipList = mIpList
            okHttpData.startAt = mStart
            okHttpData.dnsStartAt = mDnsStart
            okHttpData.dnsEndAt = mDnsEnd
            okHttpData.tcpStartAt = mConnectionStart
            okHttpData.tcpEndAt = mConnectionEnd
            okHttpData.tlsStartAt = mTlsStart
            okHttpData.tlsEndAt = mTlsEnd
            okHttpData.firstPackageStartAt = mResponseHeadersStart
            okHttpData.firstPackageEndAt = mResponseHeadersEnd
            okHttpData.endAt = mEnd

            okHttpData.message = e?.message ?: ""
            okHttpData.stack_track = e?.stackTraceToString() ?: ""

            MonitorManager.arrangeData(okHttpData)
        }

    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // Records the end time and passes the successful call to calculateData, as callFailed does.
        mEnd = SystemClock.elapsedRealtime()
        calculateData(null)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        // A failure also closes the record, so failed calls are reported with the timings reached
        // before the error.
        mEnd = SystemClock.elapsedRealtime()

        // 计算耗时
        calculateData(ioe)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        mStart = SystemClock.elapsedRealtime()
        mUrl = call.request().url.toString()
        // Measured once at call start from the original request, before any redirect or retry
        // changes it.
        requestSize = getRequestSize(call.request())
        mMethod = call.request().method
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        // connectStart and connectEnd overwrite their fields on every route attempt. After a
        // retry, the pair describes only the last attempt.
        mConnectionEnd = SystemClock.elapsedRealtime()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        // Closes the TCP window on a failed attempt too, so mConnectionEnd is not left at 0 when a
        // later route is tried.
        mConnectionEnd = SystemClock.elapsedRealtime()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        mConnectionStart = SystemClock.elapsedRealtime()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        connectionAcquiredAt = SystemClock.elapsedRealtime()
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        connectionReleasedAt = SystemClock.elapsedRealtime()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        mDnsEnd = SystemClock.elapsedRealtime()
        // Keeps the resolver's order and stores each address as a textual IP string.
        mIpList = inetAddressList.map {
            it.hostAddress
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        mDnsStart = SystemClock.elapsedRealtime()
        mDomainName = domainName
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        requestBodyEndAt = SystemClock.elapsedRealtime()
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        requestBodyStartAt = SystemClock.elapsedRealtime()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        requestHeadersEndAt = SystemClock.elapsedRealtime()
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        requestHeadersStartAt = SystemClock.elapsedRealtime()
    }

    override fun responseBodyEnd(call: Call, responseSize: Long) {
        super.responseBodyEnd(call, responseSize)
        responseBodyEndAt = SystemClock.elapsedRealtime()
        // The parameter shadows the field, so this is needed to store the value in the field.
        this.responseSize = responseSize
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        responseBodyStartAt = SystemClock.elapsedRealtime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        mResponseHeadersEnd = SystemClock.elapsedRealtime()
        // The status code is taken from the headers, before any body is read.
        responseCode = response.code
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        mResponseHeadersStart = SystemClock.elapsedRealtime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        mTlsEnd = SystemClock.elapsedRealtime()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        mTlsStart = SystemClock.elapsedRealtime()
    }

    /**
     * Returns the body's declared length in bytes. It falls back to the UTF-8 byte length of the
     * URL when the request has no body, or when contentLength is -1 (unknown) or 0. For example, a
     * GET to a 13-character ASCII URL gives 13. A POST whose body reports 512 gives 512.
     */
    private fun getRequestSize(request: Request?): Long {
        if (request == null) {
            return 0
        }
        // An empty URL string short-circuits to 0 before the body is read.
        if (TextUtils.isEmpty(request.url.toString())) {
            return 0
        }

        val body = request.body
        var size: Long = 0
        if (body == null) {
            size += request.url.toString().toByteArray().size.toLong()
        } else {
            size = body.contentLength()
            if (size <= 0) {
                // Unknown or empty body length: fall back to the URL's byte length
                size = request.url.toString().toByteArray().size.toLong()
            }
        }
        return size
    }
}
