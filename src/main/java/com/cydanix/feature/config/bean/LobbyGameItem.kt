/*
 * Holds one lobby game's settings: image addresses, seat counts and the game type used for
 * matching.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 游戏配置数据
 */
class LobbyGameItem : BaseBean() {
    var bottom_select_img: String? = null
    var bottom_unselect_img: String? = null
    var game_type: Int? = null
    var cell_normal_bg_img: String? = null
    var cell_gaming_bg_img: String? = null
    var main_bg_img: String? = null
    var virtual_start_seats: Int? = null
    var max_seats: Int? = null

    // 未配置时回退到 game_type
    var match_game_type: Int? = null
        get() = field ?: game_type

    /**
     * True when gameTy equals game_type or the effective match_game_type; e.g. with game_type 3
     * and match unset, gameTy 3 matches.
     */
    fun match(gameTy: Int) = gameTy == game_type || gameTy == match_game_type

}
