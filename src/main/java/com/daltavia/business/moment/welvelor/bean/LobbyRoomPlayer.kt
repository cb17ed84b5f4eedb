/*
 * Holds one lobby player's profile fields and the time at which they will be kicked.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean
import time.TimeUtils

/**
 * 大厅房间中的玩家
 */
class LobbyRoomPlayer : BaseBean() {
    var user_id: String? = null
    var status = 1
    var user_avatar: String? = null
    var user_name: String? = null
    var user_sex = 0
    var user_frame: String? = null

    var will_be_kick_at: Long = 0

    /**
     * 返回距离被踢出还剩多少秒。
     */
    fun getKickoutSeconds(): Long {
        // Truncates to whole seconds: with will_be_kick_at 500 and a clock of 499,200 ms, 500 -
        // 499 = 1; negative after the deadline.
        return will_be_kick_at - TimeUtils.currentTimeMillis() / 1000
    }
}
