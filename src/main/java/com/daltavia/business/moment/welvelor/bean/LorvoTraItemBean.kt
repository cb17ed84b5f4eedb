/*
 * Holds one lobby room entry and finds the current user's seat by comparing each player's user_id
 * with the session's user id.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean
import session.UserSession
import time.TimeUtils

class LorvoTraItemBean : BaseBean() {
    var lobby_id: String? = null

    val state = 0

    var related_room_id: Int? = null

    var will_be_open_at: Long = 0

    var players: List<LobbyRoomPlayer>? = null

    /**
     * 返回自己在哪个座位上，不在座位上时返回-1。
     */
    fun getMySeatNum(): Int? {
        // Returns null when players is null, otherwise the first matching index, so seat numbers
        // start at 0.
        players ?: return null
        players?.forEachIndexed { index, item ->
            if (item?.user_id == UserSession.getUserId()) {
                return index
            }
        }
        return -1
    }

    /**
     * 返回开始时间间隔多少秒。
     */
    fun getOpenAtSeconds() : Long {
        return will_be_open_at - TimeUtils.currentTimeMillis() / 1000
    }
}
