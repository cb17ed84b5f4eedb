/*
 * Holds one guard wall entry around a nullable member; rank defaults to -1, not zero.
 */
package com.cydanix.core.common.data.guard

import com.daltavia.core.common.bean.BaseBean

class GuardWallBean : BaseBean() {
    var isTopGuard = false
    var member: GuardMemberBean? = null
    var rank: Int = -1
    var status: Int = 0
    var value: Long = 0
}
