/*
 * Holds an activity hint's time window, both as unix seconds and as strings, plus a jump link, and
 * checks whether the present moment falls inside that window.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 提示额外信息
 */
class HintExtra : BaseBean() {
    // 活动开始时间
    var start_unix: Long? = null
    // 活动结束时间
    var end_unix : Long? = null
    // 活动开始时间 str
    var start_at: String? = null
    // 活动结束时间 str
    var end_at : String? = null

    // 活动链接
    var jump_url: String? = null



    fun isInActivityTime(): Boolean {
        return start_unix?.let { start_unix ->
            // 获取活动结束时间
            end_unix?.let { end_unix ->
                // 获取当前时间(时间戳)
                val nowTime = System.currentTimeMillis() / 1000
                // The range is inclusive at both ends. For example, with start 100 and end 200, a
                // now of 200 gives true and 201 gives false. It is false if either bound is null
                // or if start is after end.
                return@isInActivityTime nowTime in start_unix..end_unix
            } ?: kotlin.run {
                return@isInActivityTime false
            }
        } ?: kotlin.run {
            return@isInActivityTime false
        }
    }
}
