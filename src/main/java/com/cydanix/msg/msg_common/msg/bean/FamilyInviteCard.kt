package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 家族邀请卡片bean
 */
class FamilyInviteCard : BaseBean() {
    // 邀请id
    var invite_id: Int? = null

    // 房间id
    var room_id: Int? = null

    // 房间/家族邀请
    var room_type: String? = null

    // 卡片状态
    var status: String? = null

    // 房间/家族邀请前缀
    var title_theme: String? = null

    //头像
    var avatar_url: String? = null

}
