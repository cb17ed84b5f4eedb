/*
 * Describes a live video room. It holds the room, recommendation and live ids, the owning Member,
 * name, notice, mode, ban status, chat room id, present members and RTC connection data. The class
 * is open so other beans can extend it.
 */
package com.daltavia.core.common.bean.live

import com.daltavia.core.common.bean.member.RtcServerBean
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.common.bean.member.Member

open class VideoRoom : BaseBean() {

    var room_id: String? = null
    var recom_id: String? = null
    var live_id: String? = null
    /**
     * Typed as the bean Member class in the member package.
     */
    var member: Member? = null // 房间所有者信息
    var name: String? = null
    var notice: String? = null
    var mode = 0
    var status = 0 // 0 正常、1封禁
    var chat_room_id: String? = null
    var live_members: Map<String, Member>? = null
    var unvisible = false // 是否隐身
    var expId: String? = null
    /**
     * Defaults to an empty string, while the other ids default to null.
     */
    var channel_id: String? = ""
    var rtc_server: RtcServerBean? = null
}
