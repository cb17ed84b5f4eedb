/*
 * Mutable holder for an announcement that names two members, with animation, room and ring ids and
 * text.
 */
package com.cydanix.core.common.data.keepsake

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class OfficialAnnouncementDataBean : BaseBean() {
    /**用户*/
    var member: Member? = null
    /**被送的用户*/
    var target: Member? = null
    /**动画ID*/
    var animation_id: Int = 0
    /**房间ID*/
    var room_id: Int? = 0
    /**戒指id*/
    var ring_id: Int = 0
    /**
     * Copies room_id once at construction, so it starts at 0 and later assignments to room_id do
     * not change it.
     */
    var wall_type: Int? = room_id
    var text: String? = null
}
