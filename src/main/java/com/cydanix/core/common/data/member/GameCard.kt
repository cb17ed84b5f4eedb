package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

/**
 * 卡片信息
 */
data class GameCard(
        var game_card: GameCardX?,
        var tag_id: Int?,
        var tag_type: Int?,
        var tt_card: TtCardBean?) : BaseBean()
