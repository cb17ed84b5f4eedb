package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 主播结算信息设置
 * @property is_switch_on 是否开启
 * @property credit_score_healthy 诚信积分充足
 * @property credit_score_exception 诚信积分异常
 * @property recommend_reward_url 邀请有奖
 * @property family_task_reward_url 家族每周任务奖励
 * @property apprentice_task_url 收徒任务奖励
 */
class AnchorSettlementSet : BaseBean() {
    /**
     * Defaults to off when the field is missing from the payload.
     */
    var is_switch_on = false
    /**
     * Credit score values default to zero when not supplied.
     */
    var credit_score_healthy = 0
    var credit_score_exception = 0
    /**
     * Reward and center URLs stay null when absent; callers must check before opening.
     */
    var recommend_reward_url: String? = null
    var family_task_reward_url: String? = null
    var apprentice_task_url: String? = null
    var task_reward_url: String? = null
    var anchor_center_url: String? = null
    var anchor_credit_score_desc_url: String? = null
}
