/*
 * Links a room_id to sud_game_id, which defaults to 0 rather than null.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean

class SudInfo : BaseBean() {
    var room_id: String? = null
    var sud_game_id: Long? = 0L
}
