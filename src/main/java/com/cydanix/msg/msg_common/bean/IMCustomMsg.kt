/*
 * Carries one custom IM message. Its type is passed to the constructor and defaults to null. It
 * also holds two ids, raw extra content and payload fields for a member, room, moment, room popup,
 * small-change claim, boss, anchor, mic data, image and push message. Every payload field starts
 * null, so callers must null-check each one before using it.
 */
package com.cydanix.msg.msg_common.bean

import com.cydanix.core.common.data.keepsake.RoomBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_common.msg.bean.ChatToBossData
import com.cydanix.msg.msg_common.msg.bean.ChatToMicData
import com.cydanix.msg.msg_common.msg.bean.Image
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.daltavia.core.common.bean.BaseBean
import msgtype.CustomMsgType as MsgType

class IMCustomMsg(var msgType: MsgType? = null) : BaseBean() {

    var msg_id: String? = null
    var uniq_msg_id: String? = null

    // 自定义消息内容
    var extras_content: String? = null

    var member: Member? = null
    var room: RoomBean? = null

    var momentMsg: MomentMsgBean? = null
    var popInfo: RecomRoomPopInfo? = null
    var cash_small_amount: CashSmallAmountBean? = null


    var boss_data: TopBossLingBean? = null

    var anchor_data: ChatToBossData? = null
    var chat_to_mic_data: ChatToMicData? = null
    var content: Image? = null
    var push_msg: MsgBean? = null
}
