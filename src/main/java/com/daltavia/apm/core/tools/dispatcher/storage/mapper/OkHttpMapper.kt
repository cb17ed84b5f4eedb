/*
 * Converts basic network request records (URL, sizes, start time, cost and response code) to and
 * from their flat database row by copying each field directly. The only encoded field is the extra
 * JSON object, kept as text in the row and rebuilt as a JSONObject when read.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.OkHttpEntity
import com.daltavia.apm.core.tools.monitor.jobs.okhttp.OkHttpData
import org.json.JSONObject

/**
 * 网络监控数据扁平化，适配数据库存储
 */
object OkHttpMapper : BaseMapper<OkHttpData, OkHttpEntity>() {
    override fun mapToData(entity: OkHttpEntity): OkHttpData {
        return OkHttpData().apply {
            id = entity.id
            recordTime = entity.recordTime
            url = entity.url
            requestSize = entity.requestSize
            responseSize = entity.responseSize
            startTime = entity.startTime
            costTime = entity.costTime
            responseCode = entity.responseCode
            // A null column skips the assignment, leaving exJson at whatever OkHttpData sets by
            // default.
            entity.exJson?.also {
                exJson = JSONObject(it)
            }
        }
    }

    override fun mapToEntity(data: OkHttpData): OkHttpEntity {
        return OkHttpEntity(
            id = data.id,
            recordTime = data.recordTime,
            url = data.url,
            requestSize = data.requestSize,
            responseSize = data.responseSize,
            startTime = data.startTime,
            costTime = data.costTime,
            responseCode = data.responseCode,
            exJson = data.exJson?.toString()
        )
    }
}
