/*
 * Describes one room entry: its ids, leader and member avatars, tag, room type, member count and
 * theme.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class LiveGroupListBean : BaseBean() {
    var room_id: String? = null
    var leader_avatar: String? = null
    var tag_id: Int = 0
    var tag_name: String? = null
    var room_type: Int = 0
    var room_type_name: String? = null
    /**
     * Defaults to 0 rather than null, as tag_id and room_type also do.
     */
    var current_count: Int = 0
    var member_id: String? = null
    var simple_members: List<SimpleMemberBean>? = null
    var nickname: String? = null
    var title_theme: String? = null
}
