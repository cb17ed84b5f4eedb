/*
 * Holds a list of pet actions and gates their playback with a time lock. recordStartAnimate stores
 * the current time plus lock_seconds as the next allowed time. canAnimate is true only once the
 * clock passes that time, so callers check canAnimate before playing and then call
 * recordStartAnimate.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean
import time.TimeUtils
import java.util.LinkedList

/**
 * 动贴贴动作计划
 */
class ActionPlan : BaseBean() {
    var actions: LinkedList<PetAction>? = null
    var plan_key: String? = null

    /**时间单位秒，播放一次action后的锁定时长*/
    var lock_seconds: Int? = 0

    var touch_valid_timestamp: Long? = 0

    /**记录能触发下一次animate的时间戳*/
    private var valid_timestamp: Long? = 0


    /**检查是否可以播放动作*/
    fun canAnimate(): Boolean {
        //上次动画结束的时间戳
        val lastEndAnimateTimestamp = valid_timestamp ?: 0L

        //当前的时间戳
        val currentTimestamp = TimeUtils.currentTimeMillis()
        return currentTimestamp > lastEndAnimateTimestamp
    }

    fun recordStartAnimate() {
        val currentTimestamp = TimeUtils.currentTimeMillis()
        // With lock_seconds 3 at 10000 ms, animation is allowed again only after 13000 ms.
        valid_timestamp = currentTimestamp + ((lock_seconds ?: 0) * 1000)
    }
}
