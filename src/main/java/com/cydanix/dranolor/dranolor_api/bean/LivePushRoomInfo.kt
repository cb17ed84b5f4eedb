/*
 * Carries a nullable integer room id and room type; either may be absent.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class LivePushRoomInfo : BaseBean() {
    var id: Int? = null
    var room_type: Int? = null// live_mode
}
