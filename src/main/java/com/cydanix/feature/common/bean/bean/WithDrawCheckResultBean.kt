/*
 * Holds a withdrawal check response and derives a capped withdrawable amount and a WeChat
 * withdrawal flag from it.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean
import session.UserSession

class WithDrawCheckResultBean: BaseBean() {

    //剩余提现次数
    var cash_count : Int? = -1

    var max_money:Long? = 10

    var min_money: Long? = 2

    var money : Long? = 0

    var availableWithDrawMoney: Long? = 0L
        get() {
            // E.g. money 15 with max_money 10 gives 10, and money 5 gives 5; nulls compare as 0.
            return if ((money ?: 0L) >= (max_money ?: 0L)) {
                max_money
            } else {
                money
            }
        }

    var canWithdrawWechat: Boolean? = false
        get() {
            var canWithdraw = false

            // Only true when cash_count is exactly 0.
            if (cash_count == 0) {
                canWithdraw = (money ?: 0L) <= (max_money ?: 0L) && UserSession.currentMember.isFemale
            }

            return canWithdraw
        }
}
