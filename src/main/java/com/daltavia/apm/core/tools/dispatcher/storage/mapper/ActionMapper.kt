/*
 * Converts user-action records between the stored ActionEntity row and the ActionData object,
 * turning JSON fields into text for storage and back into JSONObject when reading.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.mapper

import com.daltavia.apm.core.tools.dispatcher.storage.entity.ActionEntity
import com.daltavia.apm.core.tools.monitor.jobs.useraction.ActionData
import org.json.JSONObject

/**
 *@Description:用户操作数据转换类
 */
object ActionMapper : BaseMapper<ActionData, ActionEntity>() {
    override fun mapToData(entity: ActionEntity) = ActionData().apply {
        id = entity.id
        recordTime = entity.recordTime
        actionType = entity.actionType
        actionName = entity.actionName
        // Parsed with no null check, unlike exJson below; malformed text throws JSONException.
        actionValue = JSONObject(entity.actionValue)
        entity.exJson?.run {
            exJson = JSONObject(this)
        }
    }

    /**
     * Arguments bind by position, so their order must follow ActionEntity's constructor.
     */
    override fun mapToEntity(data: ActionData) = ActionEntity(
            data.id,
            data.recordTime,
            data.actionType,
            data.actionName,
            data.actionValue.toString(),
            data.exJson?.toString()
    )

}
