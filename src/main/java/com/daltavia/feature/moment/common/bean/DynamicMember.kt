/*
 * The identity of a comment's member: id, avatar URL and nickname, all nullable.
 */
package com.daltavia.feature.moment.common.bean

import androidx.annotation.Keep

@Keep
data class DynamicMember(
    var id: String?,
    var avatar_url: String?,
    var nickname: String?,
)
