/*
 * Pairs a nullable list of picture URL strings with an ai_style that starts at 0.
 */
package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.BaseBean

class ImageAiCreateRequestBean : BaseBean() {
    var pic_urls: List<String>? = null
    var ai_style: Int? = 0
}
