/*
 * Pairs two Member values, Member and Target, both null until set.
 */
package com.daltavia.business.moment.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class RecommendMember : BaseBean() {
    var Member: Member? = null
    var Target: Member? = null
}
