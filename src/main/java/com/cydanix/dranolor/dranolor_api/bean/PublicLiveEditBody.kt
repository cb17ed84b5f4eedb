/*
 * Request body for editing a room's category and title theme; every field stays null unless set.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.cydanix.feature.config.bean.PublicLiveCategoryBean
import com.daltavia.core.common.bean.BaseBean

class PublicLiveEditBody : BaseBean() {
    var card_info: PublicLiveCategoryBean? =
        null//	主分类
    var sub_tag_ids: List<Int>? =
        null//	子分类
    var tag_id: Int? = null
    var room_id: Int? = null
    var title_theme: String? = null
}
