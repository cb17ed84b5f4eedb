/*
 * Describes one pairing: a female and male member, their love value and two nullable strings, all
 * null by default.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class PretendCpPairs : BaseBean() {
    var female_member: Member? = null
    var love_value: Long? = null
    var male_member: Member? = null
    var pub_snapshot: String? = null
    var publish_url: String? = null
}
