/*
 * Converts app startup records to and from their database row. Timestamps for Application
 * creation, launch Activity start and render, and first screen are copied unchanged. The per-class
 * function map is stored as Gson JSON text and the extra JSON object as its text. Both directions
 * must agree on the map type so that the text from mapToEntity parses back in mapToData.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.StartupEntity2
import com.daltavia.apm.core.tools.monitor.jobs.activity.startup2.StartupData2
import com.daltavia.apm.core.tools.monitor.jobs.function.ClassInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 启动监控数据扁平化，适配数据库存储
 */
object Startup2Mapper : BaseMapper<StartupData2, StartupEntity2>() {

    /**
     * The anonymous TypeToken subclass keeps the generic String and ClassInfo types that erasure
     * would lose, so Gson builds a LinkedHashMap in stored key order. Reassigning this var changes
     * how every later row is parsed.
     */
    var functionType: Type =
        object : TypeToken<LinkedHashMap<String, ClassInfo>>() {}.type

    override fun mapToData(entity: StartupEntity2): StartupData2 {
        return StartupData2().apply {
            id = entity.id
            recordTime = entity.recordTime
            startType = entity.startType

            // A new Gson instance is created on each call. A null or empty column gives a null map
            // instead of an exception.
            functionMap = Gson().fromJson(entity.functionMap, functionType)

            firstShownActivity = entity.firstShownActivity
            applicationStartAt = entity.applicationStartAt
            applicationOnCreateStartAt = entity.applicationOnCreateStartAt
            applicationOnCreateEndAt = entity.applicationOnCreateEndAt
            applicationEndAt = entity.applicationEndAt
            launchActivityStartAt = entity.launchActivityStartAt
            launchActivityRenderStartAt = entity.launchActivityRenderStartAt
            firstScreenAt = entity.firstScreenAt

            entity.exJson?.also {
                exJson = JSONObject(it)
            }
        }
    }

    override fun mapToEntity(data: StartupData2): StartupEntity2 {
        return StartupEntity2(
            id = data.id,
            recordTime = data.recordTime,
            startType = data.startType,

            functionMap = Gson().toJson(data.functionMap),

            firstShownActivity = data.firstShownActivity,
            applicationStartAt = data.applicationStartAt,
            applicationOnCreateStartAt = data.applicationOnCreateStartAt,
            applicationOnCreateEndAt = data.applicationOnCreateEndAt,
            applicationEndAt = data.applicationEndAt,
            launchActivityStartAt = data.launchActivityStartAt,
            launchActivityRenderStartAt = data.launchActivityRenderStartAt,
            firstScreenAt = data.firstScreenAt,

            exJson = data.exJson?.toString()
        )
    }
}
