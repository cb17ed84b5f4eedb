/*
 * Converts Activity render records (name, load and render costs, and the first-render flag) to and
 * from their database row by copying each field. The extra JSON object is stored as text.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.RenderEntity
import com.daltavia.apm.core.tools.monitor.jobs.activity.render.RenderData
import org.json.JSONObject

/**
 * Activity 渲染扁平化
 */
object RenderMapper : BaseMapper<RenderData, RenderEntity>() {
    override fun mapToData(entity: RenderEntity): RenderData {
        return RenderData().apply {
            id = entity.id
            recordTime = entity.recordTime
            activityName = entity.activityName

            loadCost = entity.loadCost
            renderCost = entity.renderCost
            isFirstRender = entity.isFirstRender

            entity.exJson?.also {
                exJson = JSONObject(it)
            }
        }
    }

    /**
     * exJson is written with toString(), and the JSONObject constructor in mapToData parses that
     * same text back.
     */
    override fun mapToEntity(data: RenderData): RenderEntity {
        return RenderEntity(
            id = data.id,
            recordTime = data.recordTime,
            activityName = data.activityName,
            loadCost = data.loadCost,
            renderCost = data.renderCost,
            isFirstRender = data.isFirstRender,

            exJson = data.exJson?.toString()
        )
    }
}
