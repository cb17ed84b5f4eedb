/*
 * Holds a CP win-back card's details: whether an application is allowed, its coin cost, uses left
 * this month, benefits, expiry and day counts.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * CP 挽回卡详情
 */
class CpWinbackInfoData : BaseBean() {
    var can_apply: Boolean? = null
    var use_package_card: Boolean? = null
    var cost_coin: Long? = null
    var month_left_times: Int? = null
    var benefits: List<CpWinBackBenefitItem>? = null
    var expire_at: Long? = null
    var together_days: Long? = null
    var house_remain_days: Long? = null
    /**
     * The member and the target share one type, and either may be null.
     */
    var member: CpWinbackMemberInfo? = null
    var target: CpWinbackMemberInfo? = null
}
