/*
 * A comment record with content, meta, an emoji URL and the posting member. @Keep stops shrinkers
 * from removing or renaming it.
 */
package com.daltavia.feature.moment.common.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
data class DynamicCommentBean(
    var id: String? = null,
    var emoji_like_url: String? = null,
    var content: String? = null,
    var meta: String? = null,
    var member: DynamicMember? = null
) : BaseBean()
