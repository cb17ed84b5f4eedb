package com.cydanix.core.common.data.ralrirel

import com.daltavia.core.common.bean.BaseBean

import java.util.ArrayList

/**
 * Describes relationship slots. items lists the existing bonds, and can_unlock together with
 * unlock_money govern buying another free_position_num slot.
 */
class RalrirelFriendExpendBean : BaseBean() {
    var free_position_num: Int = 0
    var can_unlock: Boolean = false
    var unlock_money: Long = 0L
    /** The member's available coins (the relation-members query of a target; KeepsakeModule.fetchTargetCoin). */
    var virtual_coin: Long = 0L
    var items: ArrayList<RalrirelFriendBean>? = null
}
