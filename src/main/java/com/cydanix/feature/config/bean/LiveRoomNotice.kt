/*
 * Holds a single notice string that stays null until set.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

@Keep
class LiveRoomNotice {
    // 通话页弹框提示
    var one_notice: String? = null
}
