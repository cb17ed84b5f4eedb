/*
 * Pairs a member with its relation record; either may be absent.
 */
package com.cydanix.core.common.data.ralrirel

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class AllRelationWrapper  : BaseBean() {
    var relation_ship: AllRelation? = null
    var user: Member? = null

}
