/*
 * Mutable settings for room pop-ups: a master switch, cover and huawei switches, and timing values
 * for full pops, top pops, finding a CP, top floating views, encounter top pops and a big gift
 * recommendation countdown. Every field has a non-null default, so an instance built with no input
 * still holds usable numbers and flags.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class RoomPopSetting : BaseBean() {

    /**feature 总开关*/
    var feature_switch = false

    /**feature 封面开关*/
    var feature_dialog_cover_switch = false

    /** 华为feature开关*/
    var huawei_switch = false

    /**full_pop相关*/
    var full_pop_cd_time = 60
    var full_pop_first_time = 10

    /**top_pop相关*/
    var top_pop_duration = 30
    var top_pop_cd_time = 30
    var top_pop_first_time = 30

    /**找CP相关*/
    var find_cp_cd_time = 120
    /**
     * 24*60 is multiplied as Int, then the 60L operand widens the result to the Long 86400; this
     * is the only Long field here.
     */
    var find_cp_control_time = 24*60*60L

    /** 播主顶部浮窗停留时长 */
    var boradcaster_top_view_dismiss_time: Int = 5
    /**普通用户顶部浮窗停留时长 */
    var normal_user_top_view_dismiss_time: Int = 10
    /** 是否打开偶遇top pop逻辑 */
    var is_male_boradcaster_normal_logical: Boolean = true
    /** 偶遇TOP_POP第一次弹出时间间隔 */
    var top_pop_encounter_first_time: Int = 5
    /** 偶遇TOP_POP周期时间间隔 */
    var top_pop_encounter_secound_time: Int = 180
    /** 偶遇TOP_POP停留时间间隔 */
    var top_pop_encounter_dismiss_time: Int = 10
    /** 大礼物推荐倒数时间 */
    var big_recom_dialog_countdown: Int = 10
}
