/*
 * Describes a game button click: its type, gift type, a Member, and two prices that both default
 * to 0.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class CommonGameButtonClickBean : BaseBean() {
    var type: String? = null
    var gift_type: String? = null
    var member: Member? = null
    var original_price: Int? =0
    var discount_price: Int? =0
}
