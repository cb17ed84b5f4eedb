/*
 * Describes one game: several nullable ids, a name and icon, support version strings, share text,
 * a container background color and room modes.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class GameInfoBean : BaseBean() {

    var game_id: String? = null
    var zego_game_id: String? = null
    var tt_game_id: String? = null
    var mesh_game_id: String? = null
    var game_name: String? = null
    var game_icon: String? = null

    //游戏类型（接口字段无含义，仅服务端做排序使用，数值列表：101,201,301,401,501,601,701,801,901）（和UiKitGameType对应）
    var game_type: Int = 0
    var web_support_version: String? = null
    //是否支持玩玩
    var is_support_yr = true
    var game_support_version: String? = null
    var share_content: String? = null
    var game_containerview_bgcolor_hex: String? = null
    /**
     * Both the list and its elements are nullable, so readers must skip null entries as well as a
     * null list.
     */
    var show_room_mode: List<Int?>? = null
}
