/*
 * Holds one friend-application record: applicant, optional recommender, numeric source, action and
 * status codes, and creation time.
 */
package com.daltavia.feature.moment.friend.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class ApplyFriendBean : BaseBean() {
    var source: Int? = 0
    var recommend_user: Member? = null
    var user: Member? = null
    var apply_action: Int? = null
    var created_at: Long? = 0
    var id: String? = null
    var status: Int? = null
}
