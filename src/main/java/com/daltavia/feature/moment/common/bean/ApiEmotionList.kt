/*
 * Wraps a nullable list of emoticon entries.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class ApiEmotionList : BaseBean() {
    var emoticons: List<ApiEmojiBean>? = null
}
