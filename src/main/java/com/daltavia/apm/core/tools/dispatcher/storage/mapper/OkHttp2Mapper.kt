/*
 * Converts recorded network request data to and from its flat database row, one field per column,
 * in both BaseMapper directions. Only two fields are encoded: the IP address list is stored as one
 * comma-joined string, and the extra JSON object is stored as its text.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity2
import com.daltavia.apm.core.tools.monitor.jobs.okhttp.OkHttpData2
import org.json.JSONObject

/**
 * 网络监控数据扁平化，适配数据库存储
 */
object OkHttp2Mapper : BaseMapper<OkHttpData2, OkHttpEntity2>() {
    override fun mapToData(entity: OkHttpEntity2): OkHttpData2 {
        return OkHttpData2().apply {
            id = entity.id
            recordTime = entity.recordTime
            url = entity.url
            requestSize = entity.requestSize
            responseSize = entity.responseSize
            startTime = entity.startTime
            costTime = entity.costTime
            responseCode = entity.responseCode
            method = entity.method
            hostName = entity.hostName
            // Splitting an empty column yields one empty string, which the filter drops. A row
            // stored from a null or empty list therefore reads back as an empty list, never null.
            ipList = entity.ipList.split(",").filter { it.isNotEmpty() }
            dnsCost = entity.dnsCost
            tcpCost = entity.tcpCost
            tlsCost = entity.tlsCost
            firstPackageCost = entity.firstPackageCost
            // A null column skips the assignment. Text that is not a JSON object makes the
            // JSONObject constructor throw.
            entity.exJson?.also {
                exJson = JSONObject(it)
            }
        }
    }

    override fun mapToEntity(data: OkHttpData2): OkHttpEntity2 {
        return OkHttpEntity2(
            id = data.id,
            recordTime = data.recordTime,
            url = data.url,
            requestSize = data.requestSize,
            responseSize = data.responseSize,
            startTime = data.startTime,
            costTime = data.costTime,
            responseCode = data.responseCode,
            method = data.method,
            hostName = data.hostName,
            ipList = data.ipList?.joinToString(",") ?: "",
            dnsCost = data.dnsCost,
            tcpCost = data.tcpCost,
            tlsCost = data.tlsCost,
            firstPackageCost = data.firstPackageCost,
            exJson = data.exJson?.toString()
        )
    }
}
