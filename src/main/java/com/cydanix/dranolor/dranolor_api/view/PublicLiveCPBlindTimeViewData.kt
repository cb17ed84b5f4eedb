/*
 * Holds the target member, their relation record and a progress flag, passed together to the CP
 * blind time view.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class PublicLiveCPBlindTimeViewData(
    var targetMember: Member?,
    var relation: RalrirelFriendBean?,
    var showProgress : Boolean
) : BaseBean() {
}
