/*
 * Holds a member's profile data, with helpers that work out gender from sex and live-room presence
 * from member_in_room.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class PRMemberBean (
        var id: String? = null,
        var member_id: Long? = null,
        var avatar_url: String? = null,
        var sex: Int = 0,
        var nick_name: String = "",
        var age: Int = 0,
        var age_str: String? = null,
        var love: PRLoveBean? = null,
        var current_location: PRLocationBean? = null,
        var member_tags: List<PRTagBean>? = null,
        var avatar_frame: PRAvatarFrameBean? = null,
        var member_in_room: PRRoomInfo? = null
) : BaseBean() {
    fun isMale() = sex == 0
    /**
     * Any nonzero sex value, such as 2, counts as female, so exactly one of isMale and isFemale
     * holds.
     */
    fun isFemale() = sex != 0
    /**
     * True only when room info exists and carries an in_room_id; is_on_mic is not checked.
     */
    fun isInLivingRoom() = member_in_room != null && member_in_room?.in_room_id != null
}
