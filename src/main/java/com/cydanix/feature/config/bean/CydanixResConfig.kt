/*
 * Holds special resource entries: two crystal video URLs and three resource lists.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 特殊资源 配置
 */
class CydanixResConfig : BaseBean() {

    /**
     * Null means no URL was supplied, so callers must check before use.
     */
    var cp_box_crystal_mp4_url: String? = null
    var friend_box_crystal_mp4_url: String? = null

    var cp_sweet_decorate_resource_list: List<CPSweetDecorateResource>? = null

    var white_room_decorate_resource_list: List<WhiteRoomDecorateResource>? = null

    var ktv_room_bg_resource_list: List<KtvRoomBgResource>? = null
}
