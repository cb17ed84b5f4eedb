/*
 * An emoticon entry counts as a long-click emoji when num exceeds 1; a null num counts as 0.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class ApiEmojiBean : BaseBean() {
    var emoticon_id: Int? = null
    var loopCount: Int? = null
    var num: Int? = null

    val isLongClickEmoji: Boolean get() = (num ?: 0) > 1
}
