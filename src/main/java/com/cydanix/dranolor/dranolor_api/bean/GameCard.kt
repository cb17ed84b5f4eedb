/*
 * Describes a game tag card. None of the five constructor parameters has a default, so each must
 * be passed, though any may be null, as may items in sub_tags.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean
import com.cydanix.core.common.data.live.SubTag

data class GameCard(
    /**
     * 图标url
     */
    var game_icon: String?,
    var sub_tags: List<SubTag?>?,
    var tag_id: Int?,
    /**
     * 标签名
     */
    var tag_name: String?,
    /**
     * 文字图标
     */
    var text_icon: String?
) : BaseBean()
