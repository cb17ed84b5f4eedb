/*
 * Holds extra state for one member: relation and intimacy level, mentor and do-not-disturb flags,
 * distance text, online flag and entry-gift data. The nested RoomInfo describes the room the
 * member is in and their mic state. Most fields are nullable and stay null until filled.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MemberStateExtModel: BaseBean() {
    var can_meet_visible = false

    var avatar_frame: Brand? = null

    var room: RoomInfo? = null

    var chat_remark_name: String? = null
    var distance_content: String? = null
    var current_state: com.cydanix.core.common.data.member.CurrentState? = null

    var carry_award: com.cydanix.core.common.data.member.CarryAward? = null

    var is_mentor: Boolean? = null   //是否是导师，如果头像上带导师角标，非空
    var intimacy_relation: Int? = null // 0：友好，1：友善，2：亲密，3：生死之交，4:海誓山盟
    var relation: Int? = null
    var user_id: String? = null
    var status: Int? = null
    var is_no_disturb = false //是否正在免打扰
    var carry_award_scenes: List<String>? = null //可使用进场礼物的场景：big_vip_modal=大VIP弹窗、score_sheep=积分游戏、...
    var recom_id: String? = null
    //大于0：新蒙交友，否则非新蒙交友
    var is_meng_new:Int  = 0
    /**
     * This is computed from is_meng_new on every read, so it can't be set directly; for example, 3
     * gives true, while 0 or -1 gives false.
     */
    val is_meng_new_b:Boolean
        get() = is_meng_new > 0

    var online :Boolean? = null//true 在线 false 不在线

    /**
     * 房间信息
     */
    class RoomInfo: BaseBean() {
        var room_id: Int? = null
        var live_mode: Int = -1 /* 直播模式 */

        var mic_state = 0 /* 用户在麦位的状态, 0: 不在麦位, 1: 正常, 2: 闭麦, 3: 静音, 4: 禁麦 */

        var avatar_url: String? = null
        var nickname: String? = null

        var preview = ""
        var tag_name = ""
        var tag_type_name: String? = null
        var room_type: Int? = null

        /**
         * Nullable, but a fresh instance reads false.
         */
        var lock_state: Boolean? = false

    }
}
