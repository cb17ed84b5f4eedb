/*
 * Describes one play mode by id, name and icon resource id, with a shown flag that defaults to
 * false and game ids used by PK games.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PlayWaysBean(var playId: Int, var playName: String, var iconRes: Int, var show: Boolean = false) : BaseBean() {

    var game_id: String? = null
    var game_icon: String? = null
    var game_type: Int = 0
    var zego_game_id: String? = null // [zego pk 玩法id]
    var tt_game_id: String?= null // [tt pk 玩法 id]
}
