/*
 * Mutable holder for a slot map, queued action plans and an animation string.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

import java.util.LinkedList

class DefaultCalneRexInfo : BaseBean() {
    var slots: HashMap<String, String>? = null
    var action_plan: LinkedList<ActionPlan>? = null
    var animation: String? = null
}
