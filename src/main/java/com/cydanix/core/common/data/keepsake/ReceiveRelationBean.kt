/*
 * Data class for a relation request from an initiating member to a target, with titles, an
 * optional gift, a relation type and a status; equals, hashCode and copy cover all seven
 * properties.
 */
package com.cydanix.core.common.data.keepsake

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

data class ReceiveRelationBean(
    var title: String = "",
    var sub_title: String = "",
    var gift: Gift? = null,
    /**发起方*/
    var member: Member? = null,
    /**目标用户*/
    var target: Member? = null,
    /**情感关系*/
    var relation_type: Int = 0,
    /**赠送关系状态*/
    var status: Int = 0,
) : BaseBean()
