/*
 * Holds one non-null counter for the group task goal, starting at 0.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class GroupTask : BaseBean() {
    /**
     * 目标达成
     */
    var room_add_new_playmate_times: Int = 0
}
