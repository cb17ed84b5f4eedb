/*
 * Converts frame-rate records between the stored FpsEntity row and FpsData, copying the rate,
 * duration, stack and current page names directly.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.FpsEntity
import com.daltavia.apm.core.tools.monitor.jobs.fps.FpsData
import org.json.JSONObject

/**
 *@Description:fps相关的转换类
 */
object FpsMapper : BaseMapper<FpsData, FpsEntity>() {
    override fun mapToData(entity: FpsEntity) = FpsData().apply {
        id = entity.id
        recordTime = entity.recordTime
        fps = entity.fps
        duration = entity.duration
        stackInfo = entity.stackInfo
        currentActivityName = entity.currentActivityName
        currentFragmentName = entity.currentFragmentName
        // Malformed stored text makes JSONObject throw JSONException, so one bad row fails the
        // whole conversion.
        entity.exJson?.run {
            exJson = JSONObject(this)
        }
    }

    /**
     * Order follows FpsEntity's constructor positions; exJson is written as its JSON text, or null
     * when absent.
     */
    override fun mapToEntity(data: FpsData) = FpsEntity(
            data.id,
            data.recordTime,
            data.fps,
            data.duration,
            data.stackInfo,
            data.currentActivityName,
            data.currentFragmentName,
            data.exJson?.toString()
    )

}
