/*
 * Holds a room plus its member_list and apply_list.
 */
package com.cydanix.dranolor.dranolor_api.family.bean

import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.bean.BaseBean
import session.UserSession

class FamilyInfoBean : BaseBean() {
    var room: DranoLorRoom? = null
    var member_list: List<Member>? = null
    var apply_list: List<Member>? = null

    /**
     * Finds the session member's entry in member_list; a null list, no match or a null role all
     * yield 0.
     */
    val selfFamilyRole: Int
        get() = member_list?.find { it.id == UserSession.getCurrentMemberId() }?.family_role ?: 0
}
