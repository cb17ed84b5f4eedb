/*
 * Data holder for a recommendation invite: flags, counters, message, invite id and the nested
 * InviteRoomInfo; next_time defaults to 10 and is_recommend to 1.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.recom_dialog

import com.daltavia.core.common.bean.BaseBean

class RecommendInviteModel : BaseBean() {
    var has_maskedball_data: Int = 0
    var invite_scene: Int = 0
    var message: String = ""
    var next_time: Int = 10
    var is_recommend: Int = 1
    var invite_id: String = ""
    var style: Int = 0
    var is_ghost_off: Boolean? = false
    var is_on_mic: Boolean? = false   // 在麦上的状态
    var trial_card_count: Int = 0  // 试用卡数量
    var room: InviteRoomInfo? = null  // 房间内部的信息

    companion object {
        /**
         * Fixes the Java serialization version id for this class.
         */
        private const val serialVersionUID = 1L
    }
}
