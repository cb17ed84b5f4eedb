/*
 * Carries one custom tracking event as a name, a type string and a JSONObject payload, built and
 * submitted by ActionTracker.
 */
package com.daltavia.apm.core.tools.monitor.jobs.useraction

import com.daltavia.apm.core.tools.monitor.base.BaseData

import org.json.JSONObject

/**
 * 用户行为数据结构
 *
 * 需要由自定义埋点上报数据
 */
class ActionData : BaseData() {
    /**
     * 行为名称
     */
    var actionName: String? = null

    /**
     * 行为类型
     */
    var actionType: String? = null

    /**
     * 行为数据
     */
    var actionValue: JSONObject? = null

    /**
     * DEFAULT is a var, so reassigning it changes the type given to every later default track
     * call.
     */
    object ActionType {
        /**
         * 默认的行为类型，由自定义埋点提供
         */
        var DEFAULT = "\$default"
    }
}
