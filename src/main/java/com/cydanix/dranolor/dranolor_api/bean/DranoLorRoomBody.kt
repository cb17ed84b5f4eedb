/*
 * Request body for starting a broadcast, with room, mode, theme, tags, password and orientation;
 * all fields start null except ensure_join, which starts false.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 开播
 */
class DranoLorRoomBody : BaseBean() {

    var room_id: Int? = null
    var room_type: Int? = null
    var mode: Int? = null // 开播类型
    /**
     * Separate from theme_title below; nothing links the two.
     */
    var title_theme: String? = null
    var theme_title: String? = null
    var game_area: String? = null 
    var sub_tags: List<Int>? = null
    var password: String? = null
    var token: String? = null
    var come_from: String? = null
    var n_type: Int? = null // 横竖屏
    var ensure_join: Boolean? = false
    var tag: Int? = null // 主题标签 tag


}
