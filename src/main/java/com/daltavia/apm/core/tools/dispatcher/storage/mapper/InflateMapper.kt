/*
 * Converts layout-inflation timing records between the stored InflateEntity row and InflateData,
 * copying the page name, page type, cost and first-inflate flag directly.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.InflateEntity
import com.daltavia.apm.core.tools.monitor.jobs.activity.inflate.InflateData
import org.json.JSONObject

/**
 *@Description:布局加载耗时转换类
 */
object InflateMapper : BaseMapper<InflateData, InflateEntity>() {
    override fun mapToData(entity: InflateEntity) = InflateData().apply {
        id = entity.id
        recordTime = entity.recordTime
        pageName = entity.pageName
        pageType = entity.pageType
        inflateCost = entity.inflateCost
        isFirstInflate = entity.isFirstInflate
        // Runs only for non-null text, so a missing column leaves InflateData's default exJson in
        // place.
        entity.exJson?.run {
            exJson = JSONObject(this)
        }
    }

    /**
     * exJson goes back as JSON text, or as null when absent.
     */
    override fun mapToEntity(data: InflateData) = InflateEntity(
            data.id,
            data.recordTime,
            data.pageName,
            data.pageType,
            data.inflateCost,
            data.isFirstInflate,
            data.exJson?.toString()
    )

}
