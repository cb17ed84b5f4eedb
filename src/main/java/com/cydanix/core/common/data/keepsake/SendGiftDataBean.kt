/*
 * Mutable holder for a gift message with sender and target members, gift data, room details,
 * display images, a jump path and a display duration.
 */
package com.cydanix.core.common.data.keepsake

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class SendGiftDataBean : BaseBean() {

    var make_type: Int = -1//赠送方式
    /**
     * An Int here, while RelationBindMsgBean keeps gift_id as a String.
     */
    var gift_id: Int = 0
    var jump_path: String? = null
    /**用户*/
    var member: Member? = null
    /**被送的用户*/
    var target: Member? = null
    /**
     * Both wealth fields are nullable but default to -1 rather than null.
     */
    var wealth_class: Int? = -1
    var wealth_lv: Int? = -1
    /**弹窗类型*/
    var window_type: Int = -1
    var gift: Gift? = null
    /**
     * Defaults to 7000, while RelationBindMsgBean defaults to 5000.
     */
    var duration: Long = 7000L
    var gift_icon: String? = null
    var room_id: Int? = 0
    var room_name: String? = null
    var content: String? = null
    var room_title_theme: String? = null
    var room_spent_million: Boolean = false
    var bg_url: String? = null
    var bg_url_new: String? = null
    var single_avatar_bg: String? = null
    var btn_url: String? = null
}
