/*
 * Carries the latest friend-moment id, defaulting to 0 but still nullable.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MomentFriendStatus : BaseBean() {
    var latest_id: Long? = 0L
}
