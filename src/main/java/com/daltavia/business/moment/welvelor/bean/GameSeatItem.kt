/*
 * Describes one seat in a game room: its mic index and the seated user's profile.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean

class GameSeatItem : BaseBean() {
    var mic_index: Int? = null
    var user_id: String? = null
    var user_sex = 0
    var user_name: String? = null
    var user_avatar: String? = null

    var user_frame: String? = null
}
