/*
 * Identifies a game by game_id and id within a room.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean

class DalnoNiaInfo : BaseBean() {
    var game_id: String? = null
    var id: Long? = null
    var room_id: String? = null
}
