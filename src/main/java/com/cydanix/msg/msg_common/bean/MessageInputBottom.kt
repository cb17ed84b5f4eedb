/*
 * Describes one input-bar entry. Its type starts at -1, which matches neither BOTTOM_TYPE constant
 * until it is assigned.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class MessageInputBottom : BaseBean() {
    var iconId: Int = 0
    var title: String? = null
    var show = true
    var isRed = false
    var type = -1

    companion object {
        const val BOTTOM_TYPE_PICTURE = 0
        const val BOTTOM_TYPE_CAMERA = 1
    }
}
