/*
 * Plain bean pairing a Member with a value, visibility flag, status and rank; rank defaults to -1,
 * not 0.
 */
package com.cydanix.core.common.data.gift

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class GuardBean : BaseBean() {
    var member : Member ?= null
    var value : Long = 0
    var is_show : Boolean = false
    var status : Int = 0
    var rank : Int = -1
}
