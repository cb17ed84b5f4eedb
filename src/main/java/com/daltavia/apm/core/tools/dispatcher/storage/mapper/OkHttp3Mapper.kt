/*
 * Converts detailed network timing records to and from their flat database row. Each phase, such
 * as DNS, TCP, TLS and first package, has a start and an end timestamp. The IP list is stored as a
 * comma-joined string and the extra JSON object as its text. Every other field is copied unchanged
 * in both directions.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity3
import com.daltavia.apm.core.tools.monitor.jobs.okhttp.OkHttpData3
import org.json.JSONObject

/**
 * 网络监控数据扁平化，适配数据库存储
 */
object OkHttp3Mapper : BaseMapper<OkHttpData3, OkHttpEntity3>() {
    override fun mapToData(entity: OkHttpEntity3): OkHttpData3 {
        return OkHttpData3().apply {
            id = entity.id
            recordTime = entity.recordTime
            url = entity.url
            method = entity.method
            requestSize = entity.requestSize
            responseSize = entity.responseSize
            responseCode = entity.responseCode
            hostName = entity.hostName
            // Unlike the other network mappers, an empty column becomes null rather than an empty
            // list, so a null list and an empty list both store as "" and both read back as null.
            // Non-empty text is split without filtering, so "a,,b" yields three entries with an
            // empty one in the middle.
            ipList = entity.ipList.takeIf { it.isNotEmpty() }?.split(",")
            startAt = entity.startAt
            dnsStartAt = entity.dnsStartAt
            dnsEndAt = entity.dnsEndAt
            tcpStartAt = entity.tcpStartAt
            tcpEndAt = entity.tcpEndAt
            tlsStartAt = entity.tlsStartAt
            tlsEndAt = entity.tlsEndAt
            firstPackageStartAt = entity.firstPackageStartAt
            firstPackageEndAt = entity.firstPackageEndAt
            endAt = entity.endAt
            entity.exJson?.also {
                exJson = JSONObject(it)
            }
        }
    }

    override fun mapToEntity(data: OkHttpData3): OkHttpEntity3 {
        return OkHttpEntity3(
            id = data.id,
            recordTime = data.recordTime,
            url = data.url,
            method = data.method,
            requestSize = data.requestSize,
            responseSize = data.responseSize,
            responseCode = data.responseCode,
            hostName = data.hostName,
            ipList = data.ipList?.joinToString(",") ?: "",
            startAt = data.startAt,
            dnsStartAt = data.dnsStartAt,
            dnsEndAt = data.dnsEndAt,
            tcpStartAt = data.tcpStartAt,
            tcpEndAt = data.tcpEndAt,
            tlsStartAt = data.tlsStartAt,
            tlsEndAt = data.tlsEndAt,
            firstPackageStartAt = data.firstPackageStartAt,
            firstPackageEndAt = data.firstPackageEndAt,
            endAt = data.endAt,
            exJson = data.exJson?.toString()
        )
    }
}
