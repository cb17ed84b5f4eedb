/*
 * Converts event records between the stored EventEntity row and EventData; only the extra info
 * changes form, as a JSONObject in memory and as text in the row.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.EventEntity
import com.daltavia.apm.core.tools.monitor.jobs.event.EventData
import org.json.JSONObject

/**
 *@Description:事件转换类
 */
object EventMapper : BaseMapper<EventData, EventEntity>() {
    override fun mapToData(entity: EventEntity) = EventData().apply {
        id = entity.id
        recordTime = entity.recordTime
        event = entity.event
        entity.exJson?.run {
            exJson = JSONObject(this)
        }
    }

    /**
     * A null exJson stays null in the row.
     */
    override fun mapToEntity(data: EventData) = EventEntity(
            data.id,
            data.recordTime,
            data.event,
            data.exJson?.toString()
    )

}
