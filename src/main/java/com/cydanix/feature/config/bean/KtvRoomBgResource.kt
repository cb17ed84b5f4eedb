/*
 * KTV room background: a nullable show type number and a background address.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class KtvRoomBgResource : BaseBean() {
    var show_type: Int? = null

    var background_url: String? = null
}
