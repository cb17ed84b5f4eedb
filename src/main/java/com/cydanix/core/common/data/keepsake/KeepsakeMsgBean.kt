/*
 * Holds one decoded notification message, with a msgType string that says which kind it is. Gson
 * fills the fields from JSON. Most of the nested sections are nullable and stay null unless the
 * JSON includes them. The companion object lists the msgType values that callers compare against.
 */
package com.cydanix.core.common.data.keepsake

import com.google.gson.annotations.SerializedName as JsonField
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-arg constructor. Gson
 * can use it, and keys missing from the JSON then keep their defaults: msgType stays "", count
 * stays 112, and the nested beans stay null. Only family_callback_content is renamed; it is read
 * from the JSON key content. Every other field is read from a key with its own name.
 */
data class KeepsakeMsgBean(
    var msgType: String = "",
    var apply_id: Int = 0,
    var data: ReceiveRelationBean? = null,
    var uniq_msg_id: String = "",
    var source: Int = 0,
    var intimacy_relation_req: Int = 0,
    var room_id: Int = 0,
    var relationBindMsg: RelationBindMsgBean? = null,
    var send_gift_data: SendGiftDataBean? = null,
    var level: Int = 0,
    var count: Long = 112,
    var cp_level_icon: String? = null,
    //俱乐部打招呼内容
    @JsonField("content")
    var family_callback_content: String? = null,
    var member: Member? = null,
    var target: Member? = null,
    var achievement_id: Int? = null,
    var room: RoomBean? = null,
    var game_id: Int = 0,
    var official_announcement_data: OfficialAnnouncementDataBean? = null,
    var friend_announcement_data: FriendAnnouncementDataBean? = null,
    var national_day_cake_data: NationalDayMsgBean? = null,
    var title: String? = null,
    var sub_title: String? = null,
    var reward: CpRewardInfoBean? = null,
    //cp 排行榜
    var cp_top_data: CPTopData? = null,
    var jump_url: String? = null,
    var pet: Pet? = null,
    var gift_id: Int? = null,
    var garden_first_pay: FirstPayData? = null,
) : BaseBean() {
    /**
     * These strings are matched against msgType. MSG_TYPE_SEND_IMY_BIND_REQ is an alias with the
     * same value as SEND_IMY_BIND_REQ. SendGiftNotify and NationalDayNotifyNew have values that
     * differ from their names, so always compare by value, not by constant name.
     */
    companion object {
        //发送绑定请求
        const val SEND_IMY_BIND_REQ = "SEND_IMY_BIND_REQ"

        //发送的绑定请求
        const val MSG_TYPE_SEND_IMY_BIND_REQ = SEND_IMY_BIND_REQ

        //绑定请求的回应
        const val SEND_IMY_BIND_RES = "SEND_IMY_BIND_RES"

        //来自房间的回应
        const val SEND_IMY_BIND_REQ_ROOM = "SEND_IMY_BIND_REQ_ROOM"

        //来自聊天的回应
        const val SEND_IMY_BIND_REQ_IM = "SEND_IMY_BIND_REQ_IM"

        //绑定
        const val RelationBindNotify = "RelationBindNotify"

        //送礼
        const val SendGiftNotify = "SEND_GIFT_FLOAT_WINDOW"

        /**
         * These four constants have values equal to their own names.
         */
        const val NEW_COUPLE_NOTIFY = "NEW_COUPLE_NOTIFY"
        const val NEW_CONFESS_CARD = "NEW_CONFESS_CARD"

        const val HAND_HOLD_BROADCAST = "HAND_HOLD_BROADCAST"

        const val FAMILY_SUMMON_MEMBERS = "FAMILY_SUMMON_MEMBERS"

        //国庆蛋糕广播
        const val NationalDayNotifyNew = "NATIONAL_DAY_CAKE_NOTIFY_GLOBAL_NEW"

        //官方公告
        const val OFFICIAL_ANNOUNCEMENT_NOTIFY_GLOBAL = "OFFICIAL_ANNOUNCEMENT_NOTIFY_GLOBAL"

        //官方公告倒计时
        const val OFFICIAL_ANNOUNCEMENT_NOTIFY_COUNTDOWN =
            "OFFICIAL_ANNOUNCEMENT_NOTIFY_COUNTDOWN"

        //好友公告
        const val FRIEND_ANNOUNCEMENT_NOTIFY = "FRIEND_ANNOUNCEMENT_NOTIFY"

        //成就通知
        const val ACHIEVEMENT_NOTIFICATION = "ACHIEVEMENT_NOTIFICATION"

        //cp 排行榜
        const val CP_RANK_NOTIFY_GLOBAL = "CP_RANK_NOTIFY_GLOBAL"

        //俱乐部升级消息
        const val MEMBER_GROUP_EVENT_UPGRADE_HOST = "MEMBER_GROUP_EVENT_UPGRADE_HOST"

        //宠物更新
        const val PET_MODIFIED = "PET_MODIFIED"

        //首充礼包推送
        const val GARDEN_FIRST_PAY = "GARDEN_FIRST_PAY"
    }
}
