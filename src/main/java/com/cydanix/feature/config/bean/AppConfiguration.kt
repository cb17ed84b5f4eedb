/*
 * Holds the parsed app configuration as one mutable property per section. Nearly every section is
 * nullable and starts null, so a section the response leaves out reads as null and readers must
 * check before use. is_show_account_agreement and live_input_max_length start at false and 0
 * instead. The class has no logic: each section type carries its own fields, and code that needs a
 * section reads the property directly. Several keys share one type, so the same bean shape appears
 * under different names.
 */
package com.cydanix.feature.config.bean

import com.cydanix.core.common.data.config.ClientLocalHtmlConfigBean
import com.daltavia.core.common.bean.BaseBean

/**
 * The server's app configuration (members/v1/getcfg and members/v1/config/static): one field per
 * config section, named as in the JSON. The sections are added as the code that reads them joins
 * the build.
 */
class AppConfiguration : BaseBean() {
    // The echo send dialog's preset lines by topic and sex, and its default lines (SendBarrageDialogUi).
    var echo_list_text: TypeAndTagsBean? = null
    var echo_list_default: TypeAndTagsBean? = null
    var sud_config: SudConfigBean? = null
    var web_game_cfg: WebGameCfg? = null
    var wedding_hall_cfg: WeddingConfig? = null
    // The notices shown in rooms (the masked-ball room shows one_notice to a member entering).
    var live_room_notice: LiveRoomNotice? = null

    var version: String? = null
    var moment_like_emoji: List<MomentLikeEmojiBean>? = null
    /**
     * A non-null Boolean with default false, so code reading it needs no null check; left unset,
     * it reads false.
     */
    var is_show_account_agreement: Boolean = false
    var ui_adapter_cfg: UIAdapterCfgBean? = null
    var clientLocalHtmlConfig: ClientLocalHtmlConfigBean? = null
    var h5_common_cfg: H5CommonConfigBean? = null
    var tt_ab_switch: CydaNixABSwitch? = null
    var phone_register_limit: PhoneRegisterLimitConfig? = null
    var live_game_config: LiveGameConfig? = null
    var ai_friend_cfg: AiFriendConfig? = null
    var tt_gift_config: CydanixGiftConfig? = null
    var tt_gift_download_config: CydanixGiftDownloadConfig? = null
    var tt_res_config: CydanixResConfig? = null
    var tt_widget_config: CydanixWidgetConfigBean? = null
    var tt_network_config: TTNetworkConfig? = null
    var compliance_tips_config: ComplianceTipsConfig? = null
    var family_app_config: FamilyAppConfig? = null
    var coin_config: CoinConfig? = null
    var audio_tryst_triadic_config: AudioTrystTriadicConfig? = null
    var three_live_room_config: ThreeLiveRoomConfig? = null
    var recommend_function: RecommendFunction? = null
    var skill_cfg: SkillConfig? = null
    var live_pretend_cp_config: LivePretendCpConfig? = null
    var app_domain_backup: AppDomainBackup? = null
    var yunying_list_config: YunYingConfig? = null
    /**
     * The five market_update_cfg properties share MarketUpdateConfig and differ only by key
     * suffix. This class does not choose between them, so each reader picks the one for its case.
     */
    var market_update_cfg: MarketUpdateConfig? = null
    var market_update_cfg_tianu: MarketUpdateConfig? = null
    var market_update_cfg_foru: MarketUpdateConfig? = null
    var market_update_cfg_jihui: MarketUpdateConfig? = null
    var market_update_cfg_maida: MarketUpdateConfig? = null
    var tt_enable_list: CydaNixEnableConfig? = null
    var official_certification_account: OfficialCertificationAccount? = null
    /**
     * A MutableList, unlike the read-only List sections, so a holder of this config can add or
     * remove options in place.
     */
    var interest_cards_create_options_v1: MutableList<TtCreateCardTag>? = null
    var private_chat_rule: PrivateChatRuleBean? = null
    var market_risk_config: MarketRiskConfig? = null
    var room_scene_tag_tabs: RoomSceneTabTags? = null
    var ktv_score: KtvConfigBean? = null
    var tt_card_classify_tabs: List<TtWallCategoryBean>? = null
    /**
     * Four blind box sections share BlindBoxBaseConfig: the base one and the cp, friend and lucky
     * ones, each under its own key.
     */
    var blind_box_base_config: BlindBoxBaseConfig? = null
    var cp_blind_box_base_config: BlindBoxBaseConfig? = null
    var friend_blind_box_base_config: BlindBoxBaseConfig? = null
    var lucky_blind_box_base_config: BlindBoxBaseConfig? = null
    var specific_gifts: SpecificGifts? = null
    var league_pk_awards: AddTimeGiftConfig? = null
    var gift_box_banner_cfg: GiftBoxBannerConfig? = null
    var enable_moment_say_hi_apps: List<String>? = null
    var information_flow_risk_control_new: TtRiskConfigBean? = null
    var msg_nitification_setting_config: MsgNotificationSettingConfig? = null
    var announcement_effect_cfg: AnnouncementEffectBean? = null
    var wealth_config: WealthConfig? = null
    var live_room_ai_config: LiveRoomAiConfig? = null
    var rtc_opt_config: RtcOptConfig? = null
    var game_player_match: GamMatchConfig? = null
    var sign_mic_red_packet_config: OnMicRpkConfigBean? = null
    var new_family_config: NewFamilyConfig? = null
    var fleet_config: FleetConfig? = null
    var red_packet_rain_cfg: RedPacketRainConfig? = null
    var spine_pet_config: CalneRexConfig? = null
    var cp_space_cfg: CpSpaceCfgBean? = null
    var recommend_room_pop_setting: RoomPopSetting? = null
    var tryst2_activity_config: Tryst2ActivityConfig? = null
    var float_effect_config: FloatEffectConfig? = null
    var quaneLiaConfig: QuaneLiaCfg? = null
    var public_live_banner: PublicLiveBannerData? = null
    var live_room_setting: LiveRoomSettings? = null
    var family_red_packet_cfg: FamilyRpkConfigBean? = null
    var lobby_games_cfg: LobbyGamesCfg? = null
    var garden_online_reward_config: RoomRewardConfigBean? = null
    var ai_moment_template_setting: AiMomentTemplateSetting? = null
    /**
     * Int? rather than Int, so a missing switch stays null and can be told apart from 0. The same
     * holds for wss_sensor_switch and male_cydanix_tab_setting.
     */
    var share_screen_switch: Int? = null
    var live_platform_publicity: LivePlatformPublicity? = null
    var wss_remote_setting: WssRemoteSetting? = null
    var wss_sensor_switch: Int? = null
    var live_exception_config: LiveExceptionConfig? = null
    /**
     * Two keys, the plain one and the _v2 one, parse into the same TabBarConfigWrapper shape.
     */
    var tabbar_icon_switch: TabBarConfigWrapper? = null
    var tabbar_icon_switch_v2: TabBarConfigWrapper? = null
    var one_day_cp_setting: OneDayCpSetting? = null
    var permission_request_config: PermissionRequestConfig? = null
    var app_start_config: AppStartConfigBean? = null
    var launch_page_config: LaunchPageConfig? = null
    var daily_task_setting: DailyTaskRuleBean? = null
    var male_cydanix_tab_setting: Int? = null
    /**
     * The type is the core common Gift, written fully qualified here.
     */
    var cp_gift: com.cydanix.core.common.data.gift.Gift? = null
    var live_room_reasons_config: LiveRoomReasons? = null
    var upload_card_safe_tips: UploadCardSafeTips? = null
    // Which extra logs (database, RTC, game, mini-game) go with an asked-for log upload.
    var tt_log_upload_switch: LogUploadSwitchConfigBean? = null
    // The price of the paid speed-up on the find-CP matching page.
    var pay_speed_match_price: Int? = null
    // The room chat input's length limit (PublicLiveInputDialog raises it to at least 100).
    var live_input_max_length: Int = 0
    // The team convene dialog's levels, modes and maps (PublicLiveTeamConveneDialog).
    var room_convene_config: RoomConveneConfigBean? = null
}
