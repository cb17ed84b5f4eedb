/*
 * is_live is a nullable Boolean that starts false, and room_id starts null.
 */
package com.cydanix.msg.msg_common.bean.net

import com.daltavia.core.common.bean.BaseBean

class MsgLiveStatusBean : BaseBean() {
    var is_live: Boolean? = false
    var room_id: String? = null
}
