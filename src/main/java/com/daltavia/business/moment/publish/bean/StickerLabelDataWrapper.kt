/*
 * Pairs a nullable list of sticker label categories with bind_label, a nullable list of integers.
 */
package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.BaseBean

class StickerLabelDataWrapper : BaseBean() {
    var sticker_list: List<StickerLabelCategoryBean>? = null
    var bind_label: List<Int>? = null
}
