/*
 * Describes a room popup, holding its texts, tags, icon, the members on mic, an inviting member
 * and room ids. alert_type selects which kind of popup is shown.
 */
package com.cydanix.msg.msg_common.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class RecomRoomPopInfo: BaseBean() {

    var alert_type: Int = 0 //0推荐房间弹窗 非0 房间内等待/排队弹窗
    var room_saying: String? = null
    var room_tags: List<String>? = null
    var room_type_icon: String? = null
    var btn_txt: String? = null
    var invite_to_join_txt: String? = null
    var on_mic_members: List<RoomMember>? = null
    var member: Member? = null
    var room_id: Int? = null
    var unique_id: Int? = null
    var mode: Int? = null
    var room_type: Int? = null

    /**
     * Minimal on-mic member entry with an avatar, a nickname and a user id.
     */
    class RoomMember: BaseBean() {
        var avatar_url: String? = null
        var nickname: String? = null
        var user_id: String? = null
    }
}
