/*
 * A kept data class for an emoji like on a comment, holding the like id, the emoji image URL and
 * the liking member from this package.
 */
package com.daltavia.feature.moment.common.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
data class MomentCommentEmoJinBean(
    var like_id: String? = null,
    var emoji_like_url: String? = null,
    var member: Member? = null,
) : BaseBean()
