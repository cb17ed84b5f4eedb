/*
 * Combines a friend's user info, garden, relation and room, and derives a countdown and status
 * flags from them.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean
import time.TimeUtils

class TtFriendListItemBean : BaseBean() {
    var user_info: TtFriendUserInfo? = null
    var garden: TtGarden? = null

    var relation: TtFriendRelation? = null

    /**
     * ripening_time_s minus TimeUtils.currentTimeMillis() / 1000, so 1000 − 940 gives 60; the
     * result goes negative once that time has passed.
     */
    fun getCountDownSeconds() = (garden?.ripening_time_s ?: 0L) - TimeUtils.currentTimeMillis() / 1000

    val hasGardenTime: Boolean
        get() = (garden?.ripening_time_s ?: 0L) > 0L

    val hasRelation: Boolean
        get() = (relation?.intimacy_relation ?: 0) > 0

    /**
     * An apply_state of 3 counts as applying, and a null value is treated as 0.
     */
    fun isApplying() = (relation?.apply_state ?: 0) == 3

    var room: TtFriendRoom? = null
}
