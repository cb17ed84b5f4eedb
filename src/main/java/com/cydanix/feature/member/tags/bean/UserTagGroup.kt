package com.cydanix.feature.member.tags.bean

import androidx.annotation.Keep

/**
 * tag的列表模型
 */
@Keep
data class UserTagGroup(
    var maxSelectCount: Int?,
    var tag_type_id: Int?,
    var tag_type_name: String?,
	var tags: List<UserTag>?,
    var title_color: String?
)
