/*
 * Holds one room message as a flat, mutable bean: each message kind fills only the fields it needs
 * and leaves the rest at their defaults, while shared fields such as member come from
 * DranoLorRoomMsgCommon. Gson's SerializedName, imported as JsonField, maps several JSON keys onto
 * properties with different names. The seconds property is not stored but is recomputed from the
 * two timestamps on every read. copy builds a new message from a given one, carrying a fixed
 * subset of fields by reference and leaving all others at their defaults.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.google.gson.annotations.SerializedName as JsonField

import com.fennevik.ktv.bean.KtvAchievementTags
import com.fennevik.ktv.bean.KtvReceiveScoreInfo
import com.fennevik.ktv.bean.KtvSongInfo
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.gift.PublicLiveHitGoldPigMsgData
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.skill.SkillMsgBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.feature.config.bean.PretendCpSceneBean
import com.cydanix.dranolor.dranolor_api.bean.ktvrain.PublicLiveKtvPopularRankBean
import com.cydanix.dranolor.dranolor_api.bean.packetrain.MemberDamageInfo
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainInfo
import com.cydanix.dranolor.dranolor_api.gamematch.bean.GmSettlementResult
import com.alrivio.core.common.data.live.DranoLorRoomMsgCommon

import time.TimeUtils

import java.util.ArrayList

/**
 * Most properties are nullable with a null default, so readers must expect them to be absent.
 * Primitive ones such as game_type, gift_price or pk_id default to 0 instead, so a missing key
 * reads the same as an explicit zero.
 */
class DranoLorRoomMsg : DranoLorRoomMsgCommon() {
    var unique_id: String? = null // 使用语音房结构体，唯一标识
    var chatMsg: PublicLiveChatMsgBean? = null
    var members: List<DranoLorMember>? = null
    var room: DranoLorRoom? = null
    var room_from: DranoLorRoom? = null
    var room_arrive: DranoLorRoom? = null
    var to_room: DranoLorRoom? = null
    var achievement_tags: KtvAchievementTags? = null // ktv房内个人战绩
    var song: KtvSongInfo? = null
    var song_settle: KtvReceiveScoreInfo? = null
    var sender: DranoLorMember? = null
    var token: String? = null
    var toast: String? = null
    var song_info: SongInfo? = null
    var task_info: TaskInfoBean? = null
    var member_only: List<String>? = null
    var gift_send: GiftSend? = null
    var slogan: String? = null
    var title_slogan: String? = null
    var zego_game_id: String? = null
    var game_type: Int = 0
    var game_icon: String? = null
    var wedding_effect: WeddingEffect? = null //婚礼特效
    // 通用
    var msgType: String? = null
    var scene: String? = null
    /**
     * DataWrapper carries three separate payloads here (data, ring_pop_data, guanxuan_data), and
     * copy carries over all three.
     */
    var data: DataWrapper? = null //公屏消息拓展字段
    var ring_pop_data: DataWrapper? = null //投壶
    var guanxuan_data:DataWrapper? = null
    var content_color: String? = null
    var back_color: String? = null
    var content: String? = null
    var event_type: String? = null //公屏消息唯一凭证
    var ext: DranoLorRoomMsgExt? = null
    var ty: String? = null
    var variable: Int = 0
    var family_name: String? = null

    // send 替换
    var gift: Gift? = null
    var gift_price: Long = 0
    var target: DranoLorMember? = null // 礼物获赠方
    var giver: DranoLorMember? = null // 礼物赠送方
    var receiver: DranoLorMember? = null
    var member_id: String? = null // 全局禁麦/禁言用，被操作禁麦或禁言的用户id


    // 枚举
    var follow_type: Int? = 0 // follow/unfollow枚举

    // 心动任务
    var game_id: Int? = null
    var event: Int? = 0 //心动任务即将结束标识（1：即将结束，0：正常进行中）
    var game_level: Int? = null//倒计时任务等级
    var cur_timestamp: Long? = null//当前时间
    var deadline_timestamp: Long? = null //到期时间
    /**
     * Computed on every read as (deadline_timestamp - now) / 1000, where now is cur_timestamp
     * unless that is null or 0, in which case TimeUtils.currentTimeMillis() is used. A null
     * deadline counts as 0. Integer division truncates toward zero: deadline 100_000 with cur
     * 34_500 gives 65, and being 500 past the deadline gives 0. The getter never reads the stored
     * field, so assigning seconds does not change what it returns.
     */
    var seconds: Int = 0 // 剩余多少秒
        get() = (((deadline_timestamp
            ?: 0L) - (if (cur_timestamp == null || cur_timestamp == 0L) TimeUtils.currentTimeMillis() else cur_timestamp!!)) / 1000).toInt()
    var blind_box_name: String? = null
    var reward_price: Int = 0
    var reward_name: String? = null
    /**
     * Starts at -1 rather than 0, so a message that never sets it keeps -1.
     */
    var reward_score: Long = -1L
    var count_down: Long? = null
    var scene_type: String? = null
    var scene_id: Int? = null

    var ope: Int = 0 // 操作 1禁言 0解禁
    var relation_state: Int = 0 // 关系状态
    var is_friend: Boolean = false

    var sud_room_id : String? = null
    var sud_game_id: Long = 0  // 游戏id

    // 花式礼物使用
    var come_from: String? = null
    var is_multi: Boolean = false

    //Practice使用 随机表情使用
    var random_expression: RandomExpression? = null
    /**
     * copy carries over only this non-PK list; mic_area_income_value_pk and mic_num stay null on a
     * copy.
     */
    var mic_area_income_value: List<PublicLiveMicStateInfo>? = null
    var mic_area_income_value_pk: List<PublicLiveMicStateInfo>? = null
    var mic_num: Int? = null

    //三麦任务
    @JsonField("value")
    var three_mic_task_num: Int? = 0

    //刷座驾
    var gift_name: String? = ""
    var gold_num: Int = 0 //黄金礼物数量

    var buy_mount: Gift? = null //购买座驾消息
    var mount_data: Gift? = null //购买座驾消息

    // 系统通知
    var slogans: List<String>? = null

    var red_envelope: Int? = null // 是否是红包礼物

    // 跑马灯
    var bulletin_board: String? = null

    var official_announcement_data: OfficialAnnouncementBean? = null
    var min_notify_level = 0

    var pet: Pet? = null //宠物(被更新宠物数据)
    var modifyPetId: Int? = null //宠物(改名后填充宠物id值)
    var modifyPetFaceValue: Int? = null  //宠物(表情包被更新后填充表情包枚举值 enum:  1 代表开心 2 代表喝酒 3 代表睡觉)

    var expire_at: Long? = null

    // pk榜单消息
    var add_up: String? = null  // 点赞pk加分

    var special_effect: SpecialEffect? = null  // 礼物的特效

    var fee_type:String? = null //收费挂件收费后的通知，free 是免费

    var pk_id: Int = 0  // PK id

    var pk_room: DranoLorRoom? = null

    /**
     * Filled from the JSON key invite_id rather than pk_invite_id. The two properties below are
     * renamed the same way, from deadline and target_leaders.
     */
    @JsonField("invite_id")
    var pk_invite_id: Int? = null

    @JsonField("deadline")
    var pk_invite_deadline: Long? = null //过期时间时间戳

    @JsonField("target_leaders")
    var pk_invite_target_leaders: List<Member>? = null

    var game_pk_event: Int? = 0

    // 跑马灯
    var screen_content: String? = null

    var has_mount: Boolean = false // 是否有坐骑  是否有专属座驾

    var skill_data: SkillMsgBean? = null

    /**
     * The type is a nullable Boolean with a false default, so readers have to handle null as well
     * as true and false.
     */
    var accelerate: Boolean? = false // 是否匹配加速

    // 免费cp
    var free_cp_blind_box_times: Int? = 0 // 免费盲盒次数

    // 消息关联房间
    var belong_room_id: Int? = null

    // 包房结算相关
    var game_settle_list: List<GameSettle>? = null

    var loss_coin_rate: Float? = 0f

    var intimacy_score_icon: String? = null

    var game_settle: GmSettlementResult? = null

    var red_packet_data: PacketRainInfo? = null
    // 嘉宾麦位应援数据
    var damage_list: List<Member>? = null
    var hurt_list: List<MemberDamageInfo>? = null
    var defense_list: List<Member>? = null
    // 嘉宾麦位应援数据
    var score_members: ArrayList<Member>? = null
    var rage_list: List<Member>? = null
    var assisted_user_list: ArrayList<String>? = null

    var golden_pig_wrap: PublicLiveHitGoldPigMsgData? = null

    var activityBanner: PublicLiveBannerActivityData? = null // 公共房间入场活动数据

    /**
     * Both timestamps default to 0 when they are absent, and copy does not carry either of them
     * over.
     */
    var receive_timestrap: Long = 0
    var send_timestrap: Long = 0

    // 当该字段为true时，刷新，false时，不刷新
    var refresh: Boolean? = null

    /**
     * Read from the JSON key hot_list. It is declared as a MutableList, so holders can add or
     * remove entries without making a new list.
     */
    @JsonField("hot_list")
    var ktv_popular_rank_hot_list: MutableList<PublicLiveKtvPopularRankBean>? = null //最热榜

    /**
     * Read from the JSON key myself.
     */
    @JsonField("myself")
    var ktv_popular_rank_self: PublicLiveKtvPopularRankBean? = null //我的排名

    // 背包礼物使用
    var package_item: Gift? = null

    var fake_cp_pub_scene: PretendCpSceneBean? = null

    var level: Int = 0

    var pair_members:List<Member>? = null
    var ai_members:List<DranoLorMember>? = null

    /**
     * Ignores its receiver and builds a fresh message from origin. Only the properties assigned
     * below are carried over; others, such as unique_id, song, to_room, pk_id, gift_price or the
     * KTV rank fields, stay at their defaults. Objects and lists are shared by reference, so
     * changing a nested object through the copy also changes it in origin.
     */
    fun copy(origin: DranoLorRoomMsg): DranoLorRoomMsg {
        val msg = DranoLorRoomMsg()
        msg.msgType = origin.msgType
        msg.scene = origin.scene
        msg.room = origin.room
        msg.mic_area_income_value = origin.mic_area_income_value
        msg.content = origin.content
        msg.content_color = origin.content_color
        msg.back_color = origin.back_color
        // member is inherited from DranoLorRoomMsgCommon and is copied like the declared
        // properties.
        msg.member = origin.member
        msg.target = origin.target
        msg.token = origin.token
        msg.chatMsg = origin.chatMsg
        msg.toast = origin.toast
        msg.song_info = origin.song_info
        msg.task_info = origin.task_info
        msg.members = origin.members
        msg.gift_send = origin.gift_send
        msg.slogan = origin.slogan
        msg.title_slogan = origin.title_slogan
        msg.follow_type = origin.follow_type
        msg.game_id = origin.game_id
        msg.event = origin.event
        msg.game_level = origin.game_level
        // Carrying over both timestamps is what makes seconds on the copy match the original
        // whenever cur_timestamp is set. When it is null or 0, both messages read the current time
        // instead.
        msg.cur_timestamp = origin.cur_timestamp
        msg.deadline_timestamp = origin.deadline_timestamp
        msg.member_id = origin.member_id
        // This assignment has no effect on later reads, because the getter recomputes the value
        // from the timestamps copied above.
        msg.seconds = origin.seconds
        msg.reward_price = origin.reward_price
        msg.reward_name = origin.reward_name
        msg.blind_box_name = origin.blind_box_name
        msg.data = origin.data
        msg.ring_pop_data = origin.ring_pop_data
        msg.guanxuan_data = origin.guanxuan_data
        msg.giver = origin.giver
        msg.receiver = origin.receiver
        msg.gift = origin.gift
        msg.scene_type = origin.scene_type
        msg.scene_id = origin.scene_id
        msg.count_down = origin.count_down
        msg.sender = origin.sender
        msg.relation_state = origin.relation_state
        msg.is_friend = origin.is_friend
        msg.member_only = origin.member_only
        msg.come_from = origin.come_from
        msg.golden_pig_wrap = origin.golden_pig_wrap
        msg.ope = origin.ope
        msg.buy_mount = origin.buy_mount
        msg.official_announcement_data = origin.official_announcement_data
        msg.red_envelope = origin.red_envelope
        msg.min_notify_level = origin.min_notify_level
        msg.family_name = origin.family_name
        msg.gold_num = origin.gold_num
        msg.ty = origin.ty
        msg.random_expression = origin.random_expression
        msg.room_from = origin.room_from
        msg.room_arrive = origin.room_arrive
        msg.activityBanner = origin.activityBanner
        // Unlike every other property here, skill_data goes through its own copy() call instead of
        // being assigned directly.
        msg.skill_data = origin.skill_data?.copy()
        msg.variable = origin.variable
        msg.wedding_effect = origin.wedding_effect
        // These two properties are declared after copy at the bottom of the class, but copy still
        // carries them over.
        msg.push_member_id = origin.push_member_id
        msg.delayed_s = origin.delayed_s
        msg.ai_members = origin.ai_members
        msg.game_settle = origin.game_settle
        msg.fake_cp_pub_scene = origin.fake_cp_pub_scene
        msg.pair_members = origin.pair_members
        msg.modifyPetId = origin.modifyPetId
        msg.modifyPetFaceValue = origin.modifyPetFaceValue
        msg.add_up = origin.add_up
        return msg
    }

    var push_member_id: String? = null //开麦申请推送房间外目标用户
    /**
     * A message that does not set this value gets 4.
     */
    var delayed_s: Int = 4 // 多久之后上麦，单位s
}
