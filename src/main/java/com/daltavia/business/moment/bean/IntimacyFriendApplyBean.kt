/*
 * Holds a request's id, type, status, time and user; the numeric fields start at 0.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class IntimacyFriendApplyBean : BaseBean() {
    var created_at: Long? = 0
    var id: Int? = 0
    var intimacy_type: Int? = 0
    var status: Int? = 0
    var user: User? = null

    var showHighlight = false
}
