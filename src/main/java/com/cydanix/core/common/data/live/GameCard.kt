/*
 * Holds one game tag card: icon, name, sub tags and game type, plus room occupancy that defaults
 * to 0 of 6.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class GameCard(
    var game_icon: String?,
    var sub_tags: List<SubTag>?,
    var tag_id: Int?,
    var tag_name: String?,
    var text_icon: String?,
    var tag_type_name: String?,
    var game_ty: Int? = null, // 游戏类型 1-德扑，2-炸金花，3-其他
    var member_cur_count: Int = 0, // 当前房间人数
    var member_up_count: Int = 6, // 房间人数上限
    var area: String? = null, // 赛区
) : BaseBean()
