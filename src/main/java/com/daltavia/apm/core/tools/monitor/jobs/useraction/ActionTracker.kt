/*
 * Turns a caller's event name, optional type and JSON payload into an ActionData and passes it to
 * MonitorManager.arrangeData. Both public overloads funnel into the one private sink.
 */
package com.daltavia.apm.core.tools.monitor.jobs.useraction

import com.daltavia.apm.core.tools.monitor.MonitorManager

import org.json.JSONObject

/**
 * Description : 用户行为收集工具
 */
object ActionTracker {
    /**
     * 配置用户行为收集
     * [actionName] 事件名称
     * [actionValue] 事件内容
     */
    fun track(actionName: String, actionValue: JSONObject) {
        // ActionData.ActionType.DEFAULT is read at call time, so a reassigned DEFAULT applies
        // here.
        track(
            actionName,
            ActionData.ActionType.DEFAULT,
            actionValue
        )
    }

    /**
     * 配置用户行为收集
     * [actionName] 事件名称
     * [actionType] 事件类型
     * [actionValue] 事件内容
     */
    fun track(
        actionName: String,
        actionType: String,
        actionValue: JSONObject
    ) {
        // The caller's JSONObject reference is stored as is, not copied.
        track(ActionData().also {
            it.actionType = actionType
            it.actionName = actionName
            it.actionValue = actionValue
        })
    }

    /**
     * 配置用户行为收集
     */
    private fun track(data: ActionData) {
        MonitorManager.arrangeData(data)
    }
}
