package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 *
 *
 * @property seg1_time integer 第一阶段时间, 单位小时
 * @property seg1_award integer 第一阶段每小时奖励积分
 * @property seg2_time integer 第二阶段时间, 单位小时
 * @property seg2_award integer 第二阶段每小时奖励积分
 * @property per_user_day_limit integer 每日每人通话总时长上限（包括给其他人通话，之前叫总时长）'
 * @property day_total_limit integer 每日总奖励时长上限(只计算通话给积分用户的时长)'
 * @property integral_1_to_yuan float 积分和元的比
 */
class ChatObtainIntegralRule : BaseBean() {
    /**
     * Backticks leave the name as written; defaults to false when absent.
     */
    var `fun_open_android2`: Boolean = false
    var day_total_limit: Int = 0
    /**
     * Defaults to 0, so any conversion made with this ratio yields zero until it is set.
     */
    var integral_1_to_yuan: Float = 0f
    var per_user_day_limit: Int = 0
    var seg1_award: Int = 0
    /**
     * Two stages: seg1_time hours at seg1_award per hour, then seg2. For example, 2 hours at 10
     * gives 20 points.
     */
    var seg1_time: Int = 0
    var seg2_award: Int = 0
    var seg2_time: Int = 0
}
