/*
 * Groups chat, room, source, mode and version fields; room_type defaults to 20001, and mode and
 * version default to 0.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class EchoQuickAddCpBean : BaseBean() {
    var chat_id: String? = null
    var mode: Int = 0
    var room_id: Int? = null
    var source: Int? = null
    var version: Int = 0
    var room_type: Int = 20001
}
