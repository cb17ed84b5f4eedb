/*
 * Daily mic sign-in state, with per-day entries held in sign_day_data_list.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class SignMicBean : BaseBean() {
    var is_sign_flag: Boolean = false    //当天是否签到
    var limit_status = 0     //是否签到限制
    var live_mins: Long = 0 // 当天累计在麦时间
    var register_nature_day: Int = 0// 注册天数
    var remind_reward_score: Long = 0
    /**
     * Holds SignDayInfoBean entries and stays null until filled.
     */
    var sign_day_data_list: ArrayList<SignDayInfoBean>? = null
    var single_reward_score: Long = -1 // 单次奖励星光/钻石数量
    var extra_reward_score: Long = -1//可领取的奖励数画面
    /**
     * Unlike the other scores, this one is nullable, though it starts at 0.
     */
    var wallet_score: Long? = 0
}
