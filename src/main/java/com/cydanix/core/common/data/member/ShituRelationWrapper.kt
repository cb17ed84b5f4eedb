/*
 * Pairs the teacher and student ShituInfoWrapper of one relation; either may be null.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class ShituRelationWrapper : BaseBean() {
    var teacher: com.cydanix.core.common.data.member.ShituInfoWrapper? = null
    var student: com.cydanix.core.common.data.member.ShituInfoWrapper? = null
}
