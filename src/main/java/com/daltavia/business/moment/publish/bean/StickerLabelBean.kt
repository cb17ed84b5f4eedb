/*
 * One sticker label: an integer id defaulting to 0, nullable text and a selected flag.
 */
package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.BaseBean

class StickerLabelBean : BaseBean() {
    var label_id: Int = 0
    var label_text: String? = null
    var selected = false
}
