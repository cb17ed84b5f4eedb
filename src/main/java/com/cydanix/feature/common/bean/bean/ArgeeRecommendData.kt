/*
 * Holds the three members of an accepted recommendation: the member, the recommended member and
 * the target.
 */
package com.cydanix.feature.common.bean.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

/**
 * 同意推荐数据bean
 */
class ArgeeRecommendData : BaseBean() {
    var Member: Member? = null
    var RecommendMember: Member? = null
    var Target: Member? = null

}
