/*
 * Wraps host_list, a nullable list of Member entries, so null (no list given) stays distinct from
 * an empty list.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class PublicLiveLeagueAppointmentMemberList : BaseBean() {
    var host_list: List<Member>? = null
}
