/*
 * Holds a tag's id, name, two icon strings and optional nested sub-tags.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class GameCard(
    var game_icon: String?,
    var sub_tags: List<SubTag>?,
    var tag_id: Int?,
    var tag_name: String?,
    var text_icon: String?
) : BaseBean()
