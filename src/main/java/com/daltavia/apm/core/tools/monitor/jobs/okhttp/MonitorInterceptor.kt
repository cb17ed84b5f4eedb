/*
 * Measures each OkHttp request at the interceptor level: it times chain.proceed in wall-clock
 * milliseconds, records request size, status code and response size into a fresh OkHttpData, and
 * passes it to MonitorManager.arrangeData. Requests whose URL fails isEnableRecord go straight
 * through unrecorded. If proceed throws, the exception propagates and nothing is reported.
 */
package com.daltavia.apm.core.tools.monitor.jobs.okhttp

import android.text.TextUtils

import com.daltavia.apm.core.config.OkHttpConfig
import com.daltavia.apm.core.tools.monitor.MonitorManager

import apm.sdk.ApmSdk

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MonitorInterceptor : Interceptor {

    var okhttpConfig: OkHttpConfig = ApmSdk.config.collect.okHttpConfig


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest: Request = chain.request()
        // The config is read on every request here rather than from the okhttpConfig field.
        val okHttpConfig = ApmSdk.config.collect.okHttpConfig

        val url = originRequest.url.toString()
        val isEnable = okHttpConfig.isEnableRecord(url)
        if (!isEnable) {
            return chain.proceed(originRequest)
        }
        val startTime = System.currentTimeMillis()
        // A record per request, so concurrent requests through this instance do not mix.
        val okHttpData = OkHttpData().apply {
            this.startTime = startTime
        }
        recordRequest(okHttpData, originRequest)
        val response = chain.proceed(originRequest)
        // costTime spans the rest of the chain, including the network exchange, and is set only
        // once proceed returns.
        okHttpData.costTime = System.currentTimeMillis() - startTime
        recordResponse(okHttpData, response)
        MonitorManager.arrangeData(okHttpData)
        return response
    }

    private fun recordResponse(okHttpData: OkHttpData?, response1: Response?) {
        val response = response1 ?: return
        okHttpData?.responseCode = response.code
        // The status code is kept for every response, but sizes are recorded only for 2xx; other
        // responses leave responseSize untouched.
        if (!response.isSuccessful) {
            return
        }
        //拿到response的body
        val body = response.body ?: return
        //获取到body的内容长度作为响应的大小
        var size = body.contentLength()
        // A length of -1 (unknown, e.g. chunked) or 0 triggers buffering: request(Long.MAX_VALUE)
        // reads the whole body into the source's buffer, so buffer.size is the full length while
        // the bytes stay readable by the caller. The entire body is then held in memory; on
        // IOException the size of whatever was buffered is used.
        if (size <= 0) {
            //如果没有获取到响应体的大小
            //通过原始body获取到 source  okio.source
            val source = body.source()

            if (source != null) {
                try {
                    //从服务器获取流   请求全部数据 Long.MAX_VALUE  最大请求数据
                    source.request(java.lang.Long.MAX_VALUE)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                //获取Buffer数据
                val buffere = source.buffer
                //获取Buffer的大小作为相应的大小
                size = buffere.size
            }
        }
        okHttpData?.responseSize = size
    }

    private fun recordRequest(okHttpData: OkHttpData?, request: Request?) {
        if (request == null) return
        // An empty URL leaves the record's url and requestSize unset by this method.
        if (TextUtils.isEmpty(request.url?.toString())) {
            return
        }
        //链接url
        okHttpData?.url = request.url.toString()

        //请求body
        val body = request.body

        // Same rule as getRequestSize in the event listener: a missing body or a non-positive
        // contentLength falls back to the URL's UTF-8 byte count.
        if (body == null) {
            //body=null这情形的size采用url的size
            okHttpData?.requestSize = request.url.toString().toByteArray().size.toLong()
            return
        }
        //获取到body的长度
        val size = body.contentLength()

        //长度大于0之间上传
        if (size > 0) {
            okHttpData?.requestSize = size
        } else {
            //如果body的长度=-1，此时采用url的size
            okHttpData?.requestSize = request.url.toString().toByteArray().size.toLong()
        }
    }
}
