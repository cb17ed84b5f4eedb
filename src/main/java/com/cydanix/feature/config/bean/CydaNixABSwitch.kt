/*
 * Holds a flat set of A/B switches and feature settings as mutable properties on top of BaseBean,
 * each starting from a hard-coded default. A reader gets that default until a value is replaced.
 * Plain Boolean switches read false or true as declared. Nullable switches, lists and most nested
 * config objects start as null, so callers must handle null before using them.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class CydaNixABSwitch : BaseBean() {
    /**
     * The type is inferred as Boolean from the default, and this is one of the few switches here
     * that start enabled.
     */
    var ab_live_use_new_fsm = true
    /**
     * As a nullable Boolean this has three states (true, false and null), so a check such as ==
     * true treats null the same as off.
     */
    var yun_xin_nim_switch: Boolean? = false
    var msg_audio_use_m4a: Boolean? = true
    var is_show_garden_invite_new: Boolean = false
    var is_show_garden_bulter: Boolean = false
    var msg_system_proxy_tag_switch: Boolean = false
    var msg_do_not_disturb_switch: Boolean = false
    /**
     * The private setter means only code inside this class can assign this value; everywhere else
     * it is read-only and stays null until set.
     */
    var msg_input_edit_hint_text: String? = null
        private set
    var is_garden_invite_available: Boolean = false
    var invite_friend_out_cydanix_switch: Boolean? = false
    var invite_app_ulink_switch: Boolean? = false
    /**
     * 用这个字段作为全局A/B是否切换到同城页的开关
     */
    var same_city_switch: Boolean? = false
    var douyin_channel_config: ABDouYinChannel? = null
    var invite_league_switch: Boolean = true
    var league_assistant_switch: Boolean = true
    var live_newcomer_gift_package_switch: Boolean = false
    var storageCheckCfg: StorageCheckBean? = null
    var use_large_image_preview: Boolean = true
    var ab_invite_join_room_card_invalid_time: Long = 120000
    var tt_sdk_get_android_id_switch: Boolean = true
    /**
     * Unlike the other nested configs, this is non-null with a fresh EmulatorBean default, so
     * readers can reach its fields without a null check. Each instance of this class gets its own
     * EmulatorBean.
     */
    var emulator: EmulatorBean = EmulatorBean()
    var enable_cp_room_strategy = false
    var enable_live_room_fragments_opt = true
    var ab_emoji_interact: ABEmojiInteract? = null
    /**
     * cp匹配
     */
    var ab_cp_space_switch: ABCpSwitch? = null
    var ab_cp_space_dialog_native: ABCpSpaceNative? = null
    /**
     * Like msg_input_edit_hint_text, this has a private setter, so outside code can only read it,
     * and it starts as null.
     */
    var ab_app_risk_config: AppRiskConfig? = null
        private set
    var private_chat_hot_emotion_parent_id: String? = null
        private set
    var ab_app_store_config: ABAppStoreConfig? = null
    var ab_take_video: ABTakeVideo? = null
    var ab_camera_guidance: ABCameraGuidance? = null
    var alipay_discount_tip_apps: AliPayDiscountTipAppSwitch? = null
    var ab_best_host_switch: ABBestHostSwitch? = null
        private set
    /**
     * 微信提现开关
     */
    var ab_weixin_withdraw_switch = false
    var ab_hide_garden_tab: ABHideGardenTab? = null
    /**
     * APP用户org认证配置
     */
    var anxin_auth_config: AnxinAuthConfig? = null
    var anchor_settlement_set: AnchorSettlementSet? = null
    var quick_reply: ABQuickChatSwitch? = null
    var pay_banner_config: PayBannerConfig? = null
    var chat_3_switch: Boolean = false
    var chat_3_config: Chat3ConfigBean? = null
    var popup_switch: ABDialogQueue? = null
    var live_anchor_task_award_url: String? = null
        private set
    var live_game_hide_gift_for_tianjin_switch: Boolean = false
    var ab_feed_back_switch: ABFeedbackSwitch? = null
    var car_queue: ABCarQueue? = null
    /**
     * A null list and an empty list are distinct states here, so any membership check has to guard
     * against null first.
     */
    var ab_ai_enable_list: List<String>? = null
    var chat_add_playmate_switch = false
    // 生日Party活动资格(true:展示，false:不展示)
    var birthday_party_switch: Boolean = false
    var ab_gift_relation_blind_switch: ABGiftRelationBlindSwitch? = null
    var same_city_people_recommend_switch2 = false
    var mid_autumn_switch: Boolean = false
    var credit_score_label_visible = false
    var mount_cfg: MountConfig? = null
    var ab_swith_bitmap_watch: ABSwitchTelreNixConfig? = null
    var ab_live_album_switch: ABLiveAlbumSwitch? = null
    var ab_ttlog: ABTTLogSwitch? = null
    var enable_direct_jump_kefu = false
    var gray_activity_config: GrayActivityConfig? = null
    /** 礼物 tab 入口开关 */
    var chat_gift_keepsake_tab_switch = false
    /** IM - sdk 初始化开关 */
    var ab_im_init: ABImInit? = null
    /** ai开关：能力-代聊 */
    var ab_ai_chat_switch = false
    var ab_encouter_enter_switch = false
    // 是否支持支付宝提现
    var ab_alipay_withdraw: ABAlipayWithdraw? = null
    var ab_rtc_record: ABRtcRecord? = null
    var ab_wss_record: ABWssRecord? = null
    var ab_widget: ABWidget? = null
    var special_device_list_for_mp4: List<String>? = null
    /**
     * This holds a String rather than a Boolean switch, and it starts as null.
     */
    var ab_test_recommend_strategy: String? = null
    // 直播Pk开关配置
    var ab_live_pk: ABPrileTec? = null
    var native_key_store_switch: Boolean = false

    // 麦位红包配置
    var ab_mic_red_packet: MicRedPacketConfig? = null
    var setting_host_certification: HostCertification? = null
    var ab_male_red_package: ABMaleRedPackage? = null
    // ktv
    var ktv_vendor: Int? = null
}
