/*
 * Describes a send action with acceptance and success flags, an optional target id and optional
 * room details.
 */
package com.cydanix.core.common.data.keepsake

import com.daltavia.core.common.bean.BaseBean

data class KeepsakeDialogSendCpEvent(var action: Int = 0, var hasAccept: Boolean = false, var sendApplySuccess: Boolean = false, var targetId: String? = null) : BaseBean() {
    /**
     * mode, room_id and room_type are declared in the class body, so the data class's equals,
     * hashCode, copy and toString ignore them.
     */
    var mode: Int? = null
    var room_id: Int? = null
    var room_type: Int? = null
}
