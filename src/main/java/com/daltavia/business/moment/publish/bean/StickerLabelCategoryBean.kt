/*
 * Groups a nullable list of sticker labels under a header name and integer id, with its own
 * selected flag kept apart from each label's.
 */
package com.daltavia.business.moment.publish.bean

import com.daltavia.core.common.bean.BaseBean

class StickerLabelCategoryBean : BaseBean() {
    var id: Int = 0
    var header_name: String? = null
    var item_list: List<StickerLabelBean>? = null
    var selected = false
}
