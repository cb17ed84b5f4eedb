/*
 * Describes one song list with images, name, owner, click count and total; every field is
 * nullable.
 */
package com.cydanix.dranolor.dranolor_api.bean.music

import com.cydanix.feature.common.bean.bean.dranolor.Uploader
import com.daltavia.core.common.bean.BaseBean

/**
 * @Description: 歌单分类
 */
class SongListInfo : BaseBean() {
    var background: String? = null
    var category_id: String? = null
    var click_count: Int? = null
    var logo: String? = null
    var member_id: String? = null
    var name: String? = null
    var owner: Uploader? = null
    /**
     * Kept as a String, unlike click_count, so convert it before doing arithmetic.
     */
    var total: String? = null
}
