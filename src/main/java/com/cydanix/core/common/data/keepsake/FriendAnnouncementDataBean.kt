/*
 * Pairs a nullable member and target with a cert label, ring id and room id; these three start
 * empty or at zero.
 */
package com.cydanix.core.common.data.keepsake

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class FriendAnnouncementDataBean : BaseBean() {
    var member: Member? = null
    var target: Member? = null
    var cert_label: String = ""
    var ring_id: Int = 0
    var room_id: String = ""
}
