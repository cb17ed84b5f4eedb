/*
 * Describes one recommended entry in the moment feed, with name, images, links, join and moment
 * counts, a label, and hint and toast texts used when creating a moment.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 推荐动态瀑布流
 */

class RecommendEntity : BaseBean() {
    var name: String? = null
    var img: String? = null
    var href: String? = null
    /**
     * id is a non-null Int defaulting to 0, while moment_tag_id below is a nullable string.
     */
    var id: Int = 0
    var create_moment_hint: String? = null
    var desc: String? = null
    var moment_tag_id: String? = null
    var web_address: String? = null
    /**
     * Both counts are strings, so any arithmetic needs parsing first.
     */
    var join_count: String? = null
    var moments_count: String? = null
    var label: String? = null
    var share_href: String? = null
    var create_moment_toast: String? = null//发布弹框文本

    companion object {

        private const val serialVersionUID = 1L
    }
}
