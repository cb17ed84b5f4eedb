/*
 * Describes one like emoji with an id, name, image url and two svga urls, plus a big svga flag.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class MomentLikeEmojiBean : BaseBean() {
    var id: Int? = null
    var name: String? = null
    var url: String? = null
    var svga_url: String? = null
    var big_svga_url: String? = null
    var is_shouldShow_big_svga: Boolean? = false
}
