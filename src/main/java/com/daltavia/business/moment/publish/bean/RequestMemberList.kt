/*
 * Wraps a nullable ArrayList of MemberData, where each entry pairs a nullable Member with a time
 * kept as a plain string rather than a parsed date.
 */
package com.daltavia.business.moment.publish.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

class RequestMemberList : BaseBean() {

    var member_list: ArrayList<MemberData>? = null

    class MemberData : BaseBean() {
        var member: Member? = null
        var time: String? = null
    }
}
