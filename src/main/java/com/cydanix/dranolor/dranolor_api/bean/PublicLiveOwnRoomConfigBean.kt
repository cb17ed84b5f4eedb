/*
 * Groups the current background and table decoration ids with their option lists, three permission
 * flags each paired with a required level, and the chat mute state.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveOwnRoomConfigBean : BaseBean() {
    var bg_id = 0 // 当前选择的背景ID
    /**
     * Each entry carries its own Int bg_id, the same type as the current selection above.
     */
    var bg_list: List<PublicLiveOwnRoomBgItemBean>? = null
    var table_decoration_id = 0 // 当前选择的桌子装饰ID
    var table_decoration_list: List<PublicLiveOwnRoomTableDecorationItemBean>? = null

    /**
     * Each can_* flag below has its own required level field; flags default to false and levels to
     * 0.
     */
    var can_change_background = false // 是否可以更换背景
    var background_required_level = 0 // 需要更换背景的等级

    var can_change_table_decoration = false // 是否可以更换桌面装饰
    var table_decoration_required_level = 0 // 需要更换桌面装饰的等级

    var can_mute_chat = false // 是否可以禁言
    var chat_mute_required_level = 0 // 需要禁言的等级

    var is_chat_muted = false // 是否开启禁言
}
