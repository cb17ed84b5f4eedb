package com.cydanix.core.common.data.live

import java.util.LinkedList

/**
 * 推送的插件数据
 */
class InterPlay : com.daltavia.core.common.bean.BaseBean() {
    /**
     * 触摸方块类型
     */
    var type: Int? = 0

    /**
     * 触摸冷却截止时间戳，毫秒
     */
    var cold_timestamp_ms: Long? = 0

    /**
     * 触摸剩余时长，毫秒（读取时按冷却截止时间计算）
     */
    var touch_duration: Long = 0
        get() = (cold_timestamp_ms ?: 0) - time.TimeUtils.currentTimeMillis()

    /**
     * 触摸反馈行为列表
     */
    var actions: LinkedList<com.cydanix.core.common.data.live.PetAction>? = null

    /**
     * 触摸是否有效
     */
    val isTouchValid: Boolean
        get() = time.TimeUtils.currentTimeMillis() < (cold_timestamp_ms ?: 0)
}
