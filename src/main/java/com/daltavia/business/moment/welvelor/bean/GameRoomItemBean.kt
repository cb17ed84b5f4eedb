/*
 * Holds one game room as parsed data. Seats are read back sorted by mic index, the occupied seats
 * are derived from them, and the seconds left before opening are computed from the current time.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean
import time.TimeUtils

class GameRoomItemBean : BaseBean() {
    var room_id: Int? = null
    var game_type: Int? = null
    var room_type: Int = 0
    var status: Int? = null
    var will_be_open_at: Long = 0

    // 读取时按麦位序号排序
    var seats: List<GameSeatItem>? = null
        get() {
            // Sorts again on every read and returns a new list; seats with a null mic_index sort
            // first.
            return field?.sortedBy { it.mic_index }
        }

    // 由座位中已有用户的项计算得出
    var online_players: List<GameSeatItem>? = null
        get() {
            return if (seats != null) {
                val result = ArrayList<GameSeatItem>()
                for (item in seats!!) {
                    if (!item.user_id.isNullOrEmpty())
                        result.add(item)
                }
                result
            } else {
                emptyList<GameSeatItem>()
            }
        }

    /**
     * Works in whole seconds: with will_be_open_at 1000 and a clock of 990,500 ms, 1000 - 990 =
     * 10; the result goes negative once that time has passed.
     */
    val openAtSeconds: Long
        /**
         * 返回开始时间间隔多少秒。
         */
        get() = will_be_open_at - TimeUtils.currentTimeMillis() / 1000

    /**
     * 判断本房间游戏已经开始了
     */
    fun isGaming(): Boolean {
        return status != null && status == 2
    }
}
