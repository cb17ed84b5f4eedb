/*
 * One message in a live room's chat: msg_type and meta_type name its kind, the member fields name
 * who took part, and the other fields carry colours, gift, skill, follow and pet details for
 * display.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.skill.SkillMsgBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.bean.BaseBean

class PublicLiveChatMsgBean : BaseBean() {
    var msg_type: String? = null
    //是否需要显示细节(用户信息)
    var needShowColon: Boolean? = true

    //用户通过什么方式上到麦位
    var come_from: String? = null
    var member: DranoLorMember? = null
    var receiver: DranoLorMember? = null
    var room: DranoLorRoom? = null
    var room_id: Int? = null
    var sender: DranoLorMember? = null
    var target: DranoLorMember? = null
    var expire_at: Long? = null
    var meta_type: String? = null
    var bgColor: String? = null
    var contentColor: String? = null
    var meta: Meta? = null
    var ext: DranoLorRoomMsgExt? = null
    var skillInfo: SkillMsgBean? = null
    var giftSend: GiftSend? = null
    var attentionMember: Member? = null
    /**
     * Stays 0 until a time is assigned.
     */
    var addTimeStamp: Long = 0
    var showType: Int = 0
    var followType: Int? = 0
    /**
     * Defaults to true, so a message counts as read unless set otherwise.
     */
    var isRead: Boolean = true
    var pet: Pet? =null

    var is_friend: Boolean = false
}
