/*
 * Pairs a member id with a target id; both start null.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

class IMMakeFriendPush : BaseBean() {
    var member_id: String? = null
    var target_id: String? = null
}
