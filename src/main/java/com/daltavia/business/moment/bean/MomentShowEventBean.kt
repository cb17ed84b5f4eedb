/*
 * Show event data: the users involved, a timestamp, label ids, background and text, plus role and
 * intimacy fields.
 */
package com.daltavia.business.moment.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class MomentShowEventBean : BaseBean() {
    var event_id: String? = null
    var users_info: List<Member>? = null
    /**
     * time_stamp, model_type and intimacy_score are non-null and start at 0.
     */
    var time_stamp: Long = 0
    var label_list: IntArray? = null
    var back_pic: String? = null
    var text: String? = null
    var model_type = 0
    var cp_icon: String? = null
    var family_name: String? = null
    var role_name: String? = null
    var intimacy_level: String? = null
    var intimacy_score: Int = 0
}
