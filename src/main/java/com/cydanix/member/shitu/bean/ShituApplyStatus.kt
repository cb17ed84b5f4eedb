/*
 * Carries a single integer status, which is 0 until set.
 */
package com.cydanix.member.shitu.bean

import com.daltavia.core.common.bean.BaseBean

class ShituApplyStatus:BaseBean() {
    var status: Int = 0
}
