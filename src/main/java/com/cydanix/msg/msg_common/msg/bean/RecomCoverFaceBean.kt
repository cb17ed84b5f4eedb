/*
 * Flat data for one cover entry. room_type and rec_reason start at 0 and the strings start null.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class RecomCoverFaceBean : BaseBean() {
    var room_id: String? = null
    var avatar_url: String? = null
    var room_type = 0
    var title: String? = null
    var sub_title: String? = null
    var rec_reason = 0
}
