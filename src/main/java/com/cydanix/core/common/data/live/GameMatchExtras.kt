/*
 * Holds the extras of a game match result, with defaults of 10 for tie wait, 6 seats and 30 for
 * the leave countdown.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class GameMatchExtras : BaseBean() {
    /**
     * Stays null unless a room is assigned.
     */
    var room_id: Int? = null
    /**
     * 匹配到的房间背景图
     */
    var bg_url: String? = null
    /**
     * 匹配到的人气值
     */
    var bg_text: String? = null
    /**
     * 房间名称
     */
    var game_name: String? = null
    /**
     * 等待多久的铁子后可以开始游戏
     */
    var tie_wait_time: Int = 10
    /**
     * 游戏麦位数
     */
    var max_member_count = 6
    /**
     * 等待离开倒计时
     */
    var window_timeout = 30
}
