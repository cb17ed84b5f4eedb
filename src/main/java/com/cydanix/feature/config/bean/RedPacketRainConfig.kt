/*
 * Tuning values for the red packet rain: attack, defense, rage and revive costs, assist and fall
 * durations; only the duration fields have nonzero defaults.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class RedPacketRainConfig : BaseBean() {

    // 攻击文案
    var attack_tips: String? = null

    // 攻击规则
    var attack_rule: String? = null

    // 助力礼物价值
    var assisted_gold_val: Int = 0

    // 助力共计时长：填数字300（5分钟）
    var assisted_count_down_in_sec: Long? = 300

    // 需要攻击的钻石
    var attack_skill_gold_val: Int = 0

    /**
     * Type is inferred as Int from the 0 initializer.
     */
    var reborn_gold_val = 0

    /**
     * Each cost field stays 0 until assigned.
     */
    var defense_strong_attack_cost: Int = 0

    var defense_attack_cost: Int = 0

    var rage_strong_attack_cost: Int = 0

    var rage_attack_cost: Int = 0

    //红包雨倒计时总时长
    var packet_rain_falling_all_duration_sec: Int? = 20

    // 红包雨下落时间：
    var packet_rain_falling_anim_speed_duration_sec: Int? = 3

    // 送礼复活恢复生命值x => revive_price
    var revive_price: Int? = 0

}
