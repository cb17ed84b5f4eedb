/*
 * Converts app startup records (start time, total cost and start type) to and from their database
 * row. The nested entry map is stored as Gson JSON text and the extra JSON object as its text.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.StartupEntity
import com.daltavia.apm.core.tools.monitor.jobs.activity.startup.StartupData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 启动监控数据扁平化，适配数据库存储
 */
object StartupMapper : BaseMapper<StartupData, StartupEntity>() {

    /**
     * This is an outer LinkedHashMap with String keys whose values are inner LinkedHashMaps of
     * String to Long. The TypeToken keeps these types through erasure, so Gson restores both
     * levels in stored key order with Long values.
     */
    var entryType: Type = object : TypeToken<LinkedHashMap<String, LinkedHashMap<String, Long>>>() {}.type

    override fun mapToData(entity: StartupEntity): StartupData {
        return StartupData().apply {
            id = entity.id
            recordTime = entity.recordTime
            startAt = entity.startAt
            costTime = entity.costTime
            startType = entity.startType

            entryMap = Gson().fromJson(entity.entry, entryType)

            entity.exJson?.also {
                exJson = JSONObject(it)
            }
        }
    }

    override fun mapToEntity(data: StartupData): StartupEntity {
        return StartupEntity(
            id = data.id,
            recordTime = data.recordTime,
            startAt = data.startAt,
            costTime = data.costTime,
            startType = data.startType,

            entry = Gson().toJson(data.entryMap),

            exJson = data.exJson?.toString()
        )
    }
}
