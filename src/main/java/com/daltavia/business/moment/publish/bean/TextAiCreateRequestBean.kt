/*
 * Holds text, a mood name, a mood_label that starts at 0 and a nullable list of picture URLs.
 */
package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.BaseBean

class TextAiCreateRequestBean : BaseBean() {
    var mood_label: Int? = 0
    var text: String? = null
    var mood_name: String? = null
    var pic_urls: List<String>? = null
}
