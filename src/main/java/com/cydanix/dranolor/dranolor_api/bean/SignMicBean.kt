/*
 * Carries mic-time sign-in data: online minutes, reward scores, wallet score, status flags and an
 * optional list of per-day SignDayInfoBean entries.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

/**
 * Single and extra reward scores default to -1, remind and wallet scores to 0; the day list starts
 * null.
 */
class SignMicBean : BaseBean() {
    /**
     * 在线时长（分钟）
     */
    var live_mins: Long = 0

    /**
     * 单次奖励分数
     */
    var single_reward_score: Long = -1

    /**
     * 额外奖励分数
     */
    var extra_reward_score: Long = -1

    /**
     * 提醒奖励分数
     */
    var remind_reward_score: Long = 0L

    /**
     * 钱包分数
     */
    var wallet_score: Long? = 0

    /**
     * 限制状态
     */
    var limit_status: Int = 0

    /**
     * 注册自然天数
     */
    var register_nature_day: Int = 0

    /**
     * is_sign_flag  false无签到 true 有签到
     */
    var is_sign_flag: Boolean = false

    /**
     * 每日签到信息列表
     */
    var sign_day_data_list: ArrayList<SignDayInfoBean>? = null
}
