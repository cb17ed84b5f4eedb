/*
 * Holds one nullable league room id, null when not set.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class RainFloatRoomResult : BaseBean() {
    var league_room_id: Int? = null
}
