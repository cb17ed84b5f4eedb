/*
 * Holds live-room settings: a countdown time, old and new play descriptions, and a step guide,
 * hidden by default, with its icon.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ThreeLiveRoomConfig : BaseBean() {
    var find_guest_ope_countdown_time: Long? = null
    var three_live_room_play_desc: String? = null
    var three_live_room_play_desc_new: String? = null
    var show_step_guide: Boolean = false
    var three_live_room_step_guide_icon: String? = null
}
