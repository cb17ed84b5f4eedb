/*
 * Holds two conversation icon counters; small_team_rounds is non-null, small_team_depth is
 * nullable, and both start at 0.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 会话图标状态（small_team_rounds、small_team_depth）。
 */
class IconStatus : BaseBean() {

    var small_team_rounds: Int = 0
    var small_team_depth: Int? = 0
}
