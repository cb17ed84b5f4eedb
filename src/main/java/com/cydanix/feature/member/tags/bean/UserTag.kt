package com.cydanix.feature.member.tags.bean

import androidx.annotation.Keep

/**
 * 用户的每一个tag
 */
@Keep
data class UserTag(
    var tag_id: Int?,
    var tag_name: String?,
    var selected: Boolean?,
    var tag_color: String?
)
