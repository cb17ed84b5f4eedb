/*
 * Pairs two nullable members, member and target, with a date and two text lines; every property
 * starts as null.
 */
package com.cydanix.core.common.data.keepsake

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class CPTopData : BaseBean() {
    var date: String? = null
    var member: Member? = null
    var target: Member? = null
    var text_one: String? = null
    var text_two: String? = null
}
