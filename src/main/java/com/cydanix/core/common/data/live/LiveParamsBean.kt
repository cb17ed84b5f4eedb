package com.cydanix.core.common.data.live

import com.cydanix.core.common.data.gift.PublicLiveHitGoldPigMsgData
import com.daltavia.core.common.bean.BaseBean

/**
 * Parameters for entering a live room; nearly every field is nullable, so readers must handle
 * absent values.
 */
class LiveParamsBean : BaseBean() {
    var attachment_id: String? = null
    var recom_id: String? = null
    var chat_source: String? = null
    var tag: Int? = null

    /**
     * 直播分类，副标签（可多选）
     */
    var sub_tags: List<Int>? = null
    var theme_title: String? = null // 主题
    var n_type: Int? = null // 房间的类型
    var enter_type: String? = null // 入口
    var mode: Int? = null // 房间的类型
    var room_id: Int? = null // 房间id
    /**
     * Room to return to from the small window, separate from room_id.
     */
    var back_room_id: Int? = null // 返回的房间id (小窗)
    var room_type: Int? = null // 房间的类型
    var fleet_pk_id: Int? = null // 车队 PK 的 id (the related room's pk_id)
    var scene: String? = null // 直播场景
    var game_area: String? = null
    var target_id: String? = null // 对方的id
    var refer_room_id: String? = null // 关联的房间id
    var token: String? = null
    var password: String? = null // 房间密码
    var target_avatar: String? = null // 对方头像
    var target_nickname: String? = null // 对方昵称
    /**
     * Defaults to 0 rather than null, unlike the other numeric fields.
     */
    var game_try: Int? = 0
    var title: String? = null // 直播名称
    var come_from: String? = null
    var needCheckInRoom: Boolean? = null // 是否需要检查在房间
    /**
     * Nullable with a false default, so null and false both need handling.
     */
    var force_join: Boolean? = false // 是否强制加入房间
    var notify_friend: Boolean? = false // 是否通知好友
    var autoStartGameId: Long? = null // 自动开始游戏 游戏id
    /**
     * Non-null, so it is always false unless set.
     */
    var isAutoOnMic: Boolean = false // 自动上麦
    var open_gift_panel: String? = null // 打开礼物面板
    /**
     * 邀请插旗拉起直播间
     */
    var ensure_join: Boolean? = false

    /**
     * 点击红包封面跳入直播间
     */
    var clickTopRecommendTimeStamp: Long? = 0L
    var gold_pig: PublicLiveHitGoldPigMsgData? = null//金猪
    var needRedirectLandingPage: Boolean? = null // 是否需要跳转落地页
}
