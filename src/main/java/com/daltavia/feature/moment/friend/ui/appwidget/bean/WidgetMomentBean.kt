/*
 * Holds one widget entry: text content, poster nickname, a default image, an optional MomentImage
 * list and the moment id, all nullable.
 */
package com.daltavia.feature.moment.friend.ui.appwidget.bean

import com.daltavia.feature.moment.common.bean.MomentImage
import com.daltavia.core.common.bean.BaseBean

class WidgetMomentBean : BaseBean() {
    var content: String? = null
    var postor_nickname: String? = null
    var default_image: String? = null
    var images: List<MomentImage>? = null
    var moment_id: String? = null
}
