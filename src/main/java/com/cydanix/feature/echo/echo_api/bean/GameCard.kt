/*
 * Data class holding one game card: icon, tag and KTV-tag info, nickname, area and member counts,
 * which default to 0 and 6.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

data class GameCard(

    var game_icon: String?,

    var sub_tags: List<SubTag>?,

    var ktv_tags: KtvTags?,

    var tag_id: Int?,

    var tag_name: String?,

    var text_icon: String?,

    var nickname: String?,

    var member_cur_count: Int = 0,

    var member_up_count: Int = 6,

    var area: String?

) : BaseBean()
