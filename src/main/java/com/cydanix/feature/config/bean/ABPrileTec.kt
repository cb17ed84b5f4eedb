/*
 * Groups PK settings as nullable fields: rule texts, a rules link, popup tips, and lists of
 * durations in minutes. pk_family_score_rate is the only field with a non-null default, 100f.
 * Every other field stays null until assigned, so readers must handle null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

// 直播
class ABPrileTec : BaseBean() {
    /**
     * Unlabelled on/off flag, null until assigned.
     */
    var is_switch_on: Boolean? = null
    // 家族PK玩法说明
    var pk_family_rules_text: String? = null
    // 联盟PK玩法说明
    var pk_league_rules_text: String? = null
    // 联盟PK玩法说明链接
    var pk_league_rules_url: String? = null
    // 联盟PK时长集合
    var pk_league_duration_minutes_list: List<Int>? = null
    // 家族PK时长集合
    var pk_duration_minutes_list: List<Int>? = null

    // 家族PK说明
    var pk_family_rules_text2: String? = null

    // 家族PK积分系数
    var pk_family_score_rate: Float? = 100f


    // 盟PK投稿开通弹窗
    var pk_league_contribution_tip: String? = null

    // 盟PK奖惩通知弹窗
    var pk_league_punish_tip: String? = null

    // 盟PK奖惩规则弹窗
    var pk_league_punish_conditions: String? = null

    // 盟PK奖励解锁提醒弹窗
    var pk_league_reward_tip: String? = null
}
