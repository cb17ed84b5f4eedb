/*
 * Carries a custom instant-messaging payload as a NetEase NIM attachment, bundling sender and
 * target members, gift, room, match and label data, and serializes itself to JSON with Gson.
 */
package com.daltavia.core.common.bean.im

import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.daltavia.core.common.bean.gift.GiftSend
import com.daltavia.core.common.bean.live.BreakTheRoleMsg
import com.daltavia.core.common.bean.live.VideoRoom
import com.daltavia.core.common.bean.live.VideoRoomMsg
import com.daltavia.core.common.bean.member.Member
import com.daltavia.core.common.bean.BaseBean
import msgtype.CustomMsgType as MsgType

class CustomMsg : BaseBean, MsgAttachment {

    var type: String? = ""
    var account: String? = null
    var toAccount: String? = null
    var content: String? = null
    var member: Member? = null
    var target: Member? = null
    var status: Int? = null
    var ext: ExtendInfo? = null
    var chat_id: String? = null
    var sum = 0
    var young_user_match: EchoBean? = null
    var videoRoomMsg: VideoRoomMsg? = null
    var gift_send: GiftSend? = null
    var live_id: String? = ""
    var live_info: VideoRoom? = null
    var is_persist = false
    var songInfo: Any? = null
    var theme_name = ""
    var label_info: LabelInfoBean? = null
    var target_id: String? = ""
    var msgType: MsgType? = null
    var constellation_introduce: String? = null
    //破冰消息
    var break_the_role_msg: BreakTheRoleMsg? = null

    /**
     * Because there is both a MsgType constructor and a String constructor, a bare null argument
     * is ambiguous and must be given a type.
     */
    constructor(msgType: MsgType?) {
        this.msgType = msgType
    }

    constructor(content: String?) {
        this.content = content
    }

    constructor()

    /**
     * Ignores pretty and serializes every field with a new Gson. Gson leaves out null fields by
     * default. On any exception, the stack trace is printed and json keeps its initial value.
     */
    override fun toJson(pretty: Boolean): String {
        var json = ""
        try {
            val gson = Gson()
            json = gson.toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }
}
