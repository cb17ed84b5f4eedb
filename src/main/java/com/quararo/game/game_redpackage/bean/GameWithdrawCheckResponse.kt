/*
 * Carries withdrawal-check results: popup text, toast text and a nullable flag, where null differs
 * from false.
 */
package com.quararo.game.game_redpackage.bean

import com.daltavia.core.common.bean.BaseBean

class GameWithdrawCheckResponse : BaseBean() {
    var popup_content: String? = null
    var toast: String? = null
    // 是否允许进入提现流程
    var can_cash: Boolean? = null

}
