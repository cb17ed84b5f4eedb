/*
 * Tracks the encounter match quota as used, remaining and maximum counts, each starting at zero.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class EncounterRemainCount : BaseBean() {
    // 已经使用的相遇匹配次数
    var used_num: Int = 0

    // 剩余相遇匹配次数
    var left_num: Int = 0

    // 最大匹配次数
    var max_num: Int = 0
}
