/*
 * Chat-permission status and per-message gold prices, with a derived display price and a free
 * check built on those two prices.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

/**
 * Description: 聊天界面信息关系
 */
class MemberPlaymateRelation : BaseBean() {
    var can_chat: Boolean? = false
    var status: String? = null
    var original_gold_pay_pm: Int? = 0
    var discount_gold_pay_pm: Int? = 0
    /**
     * Prefers the discounted price, then the original, else 0. A null discount is not equal to 0,
     * so it is returned as null. Example: discount 0 and original 50 give 50.
     */
    val showPrice: Int?
        get() = if (discount_gold_pay_pm != 0) discount_gold_pay_pm
        else if (original_gold_pay_pm != 0) original_gold_pay_pm
        else 0

    /**
     * Free only when both prices are non-null and exactly 0. If either price is null, the result
     * is false.
     */
    fun isFree(): Boolean {
        return null != original_gold_pay_pm
                && (original_gold_pay_pm ?: 0) == 0
                && null != discount_gold_pay_pm
                && (discount_gold_pay_pm ?: 0) == 0
    }
}
