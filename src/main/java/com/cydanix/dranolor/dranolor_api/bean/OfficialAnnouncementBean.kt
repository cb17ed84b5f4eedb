/*
 * Announcement data linking a member and a target with ring and animation ids, both 0 by default.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class OfficialAnnouncementBean : BaseBean() {
    var member: Member? = null
    var target: Member? = null
    var ring_id: Int = 0
    var animation_id: Int = 0
}
