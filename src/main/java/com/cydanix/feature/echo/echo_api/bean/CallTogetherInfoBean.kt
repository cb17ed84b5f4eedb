/*
 * Describes one play-together room entry: its current and full headcount, game name, tag text and
 * nested room details.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

// 一起开黑房间信息
class CallTogetherInfoBean : BaseBean() {
    var cur_count: Int = 0  // 当前人数
    var full_limit: Int = 0 // 满员人数
    var game_name: String? = null // 正在玩的游戏名
    var room: CallTogetherRoom? = null // 房间信息
    var tag_string: String? = null // 房间标签
}
