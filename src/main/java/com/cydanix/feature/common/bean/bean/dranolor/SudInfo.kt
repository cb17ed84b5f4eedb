/*
 * Holds a game id that starts at 0 rather than null, plus a room id.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

class SudInfo : BaseBean() {

    var sud_game_id: Long? = 0
    var room_id: String? = null
}
